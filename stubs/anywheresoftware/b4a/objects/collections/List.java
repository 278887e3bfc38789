package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** Replacement of the runtime's List. */
public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Clear() {
        getObject().clear();
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    @Override
    public Object Get(int index) {
        return getObject().get(index);
    }

    @Override
    public int getSize() {
        return getObject().size();
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    /** Sorts items of a custom type by one of their fields. */
    public void SortType(final String field, final boolean ascending) {
        Collections.sort(getObject(), new Comparator<Object>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public int compare(Object a, Object b) {
                try {
                    Comparable x = (Comparable) a.getClass().getField(field).get(a);
                    Comparable y = (Comparable) b.getClass().getField(field).get(b);
                    return ascending ? x.compareTo(y) : y.compareTo(x);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
