package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.objects.collections.List;

/** Replacement of the runtime's Spinner: a list of strings. */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> adapter() {
        if (getObject().getAdapter() == null) {
            ArrayAdapter<String> a = new ArrayAdapter<String>(getObject().getContext(),
                    android.R.layout.simple_spinner_item);
            a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getObject().setAdapter(a);
        }
        return (ArrayAdapter<String>) getObject().getAdapter();
    }

    public void Clear() {
        adapter().clear();
    }

    public void AddAll(List items) {
        for (Object o : items.getObject())
            adapter().add(String.valueOf(o));
    }

    public void setSelectedIndex(int index) {
        getObject().setSelection(index);
    }

    public String getSelectedItem() {
        return adapter().getItem(getObject().getSelectedItemPosition());
    }
}
