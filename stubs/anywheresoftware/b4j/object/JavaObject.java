package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Replacement of the JavaObject library: reflection on any object. A wrapped Class is used for static
 * members; methods are found by name and by arguments that fit (boxed numbers and booleans included).
 */
public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.currentActivity() != null ? ba.currentActivity() : ba.context);
        return this;
    }

    /** Nested classes may be written with dots ("android.os.Build.VERSION"). */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : classFor(className).getConstructors()) {
            if (fits(c.getParameterTypes(), a)) {
                setObject(c.newInstance(a));
                return this;
            }
        }
        throw new NoSuchMethodException(className);
    }

    private static Class<?> classFor(String name) throws ClassNotFoundException {
        while (true) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                int dot = name.lastIndexOf('.');
                if (dot < 0)
                    throw e;
                name = name.substring(0, dot) + "$" + name.substring(dot + 1);
            }
        }
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (a == null ? t.isPrimitive() : !box(t).isInstance(a))
                return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive())
            return t;
        if (t == int.class)
            return Integer.class;
        if (t == boolean.class)
            return Boolean.class;
        if (t == long.class)
            return Long.class;
        if (t == float.class)
            return Float.class;
        if (t == double.class)
            return Double.class;
        return t == char.class ? Character.class : t == short.class ? Short.class : Byte.class;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Object target = getObject();
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && fits(m.getParameterTypes(), a)) {
                try {
                    return m.invoke(target instanceof Class ? null : target, a);
                } catch (InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    public Object GetField(String name) throws Exception {
        Object target = getObject();
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        return cls.getField(name).get(target instanceof Class ? null : target);
    }

    /** An instance of the interface whose calls raise eventname_event(methodName, args). */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultValue)
            throws ClassNotFoundException {
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        Class<?> i = classFor(interfaceName);
        return Proxy.newProxyInstance(i.getClassLoader(), new Class<?>[] {i}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class)
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : event;
                Object r = ba.raiseEvent(proxy, event, method.getName(), args == null ? new Object[0] : args);
                return method.getReturnType() == void.class ? null : r != null ? r : defaultValue;
            }
        });
    }
}
