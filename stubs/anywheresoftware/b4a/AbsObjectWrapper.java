package anywheresoftware.b4a;

/** Replacement of the runtime's base wrapper: an object held by a wrapper type. */
public class AbsObjectWrapper<T> {
    private Object object;

    public T getObject() {
        @SuppressWarnings("unchecked")
        T t = (T) object;
        return t;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static AbsObjectWrapper<?> ConvertToWrapper(AbsObjectWrapper<?> wrapper, Object o) {
        if (o instanceof AbsObjectWrapper)
            o = ((AbsObjectWrapper<?>) o).getObject();
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
