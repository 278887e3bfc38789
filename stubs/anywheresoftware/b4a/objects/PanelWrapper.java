package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.reflect.Field;

/**
 * Replacement of the runtime's Panel. LoadLayout inflates res/layout/NAME.xml; each view whose
 * android:tag names a field _tag of the module gets bound to it, with its events.
 */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected View createView(Context context) {
        return new BALayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper v = new ConcreteViewWrapper();
        v.setObject(getObject().getChildAt(index));
        return v;
    }

    /**
     * This inflates an Android XML layout instead of the runtime's designer file, so no designer
     * script runs and views are not scaled as the runtime's layouts are.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        loadLayout(getObject(), name, ba);
    }

    static void loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
        Context c = parent.getContext();
        int id = c.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", c.getPackageName());
        View root = LayoutInflater.from(c).inflate(id, parent, false);
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bind(root, ba);
    }

    @SuppressWarnings("unchecked")
    private static void bind(View v, BA ba) throws Exception {
        if (v.getTag() instanceof String) {
            String tag = (String) v.getTag();
            Object module = ba.activity;
            Field f = null;
            try {
                f = module.getClass().getField("_" + tag.toLowerCase(BA.cul));
            } catch (NoSuchFieldException e) {
                // a view that the module does not bind
            }
            if (f != null) {
                Object w = f.getType().getDeclaredConstructor().newInstance();
                if (w instanceof AbsObjectWrapper) {
                    ((AbsObjectWrapper<Object>) w).setObject(v);
                    if (w instanceof ViewWrapper)
                        ((ViewWrapper<?>) w).attachEvents(ba, tag);
                } else {
                    // a custom view class builds itself on its placeholder
                    w.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(w, ba,
                            module.getClass(), tag);
                    w.getClass().getMethod("_designercreateview", Object.class).invoke(w, v);
                }
                f.set(module, w);
            }
        }
        if (v instanceof ViewGroup && !(v instanceof androidx.viewpager.widget.ViewPager)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(g.getChildAt(i), ba);
        }
    }
}
