package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Replacement of the AppCompat library's menu item. */
public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
    public int getId() {
        return getObject().getItemId();
    }
}
