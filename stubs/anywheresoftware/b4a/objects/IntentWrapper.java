package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Replacement of the runtime's Intent wrapper. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        setObject(new Intent(action));
        if (uri.length() > 0)
            getObject().setData(Uri.parse(uri));
    }

    public void AddCategory(String category) {
        getObject().addCategory(category);
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof Boolean)
            getObject().putExtra(name, (Boolean) value);
        else if (value instanceof Integer)
            getObject().putExtra(name, (Integer) value);
        else
            getObject().putExtra(name, String.valueOf(value));
    }

    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type);
    }

    public String GetData() {
        return getObject().getDataString();
    }
}
