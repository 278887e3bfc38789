package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Replacement of the AppCompat library's popup menu: a tapped item raises eventname_itemclicked(item). */
public class ACPopupMenuWrapper extends AbsObjectWrapper<PopupMenu> {
    /**
     * Only Clear is offered on this menu wrapper, unlike the AppCompat library's menu, which can
     * also add items.
     */
    public static class ACMenuWrapper extends AbsObjectWrapper<Menu> {
        public void Clear() {
            getObject().clear();
        }
    }

    public void Initialize(final BA ba, String eventName, View anchor) {
        final String e = eventName.toLowerCase(BA.cul) + "_itemclicked";
        setObject(new PopupMenu(ba.context, anchor));
        getObject().setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ACMenuItemWrapper w = new ACMenuItemWrapper();
                w.setObject(item);
                ba.raiseEvent(getObject(), e, w);
                return true;
            }
        });
    }

    public ACMenuWrapper GetMenu() {
        ACMenuWrapper m = new ACMenuWrapper();
        m.setObject(getObject().getMenu());
        return m;
    }

    public void AddMenuItem(int id, CharSequence title, Drawable icon) {
        getObject().getMenu().add(Menu.NONE, id, Menu.NONE, title).setIcon(icon);
    }

    public void Show() {
        getObject().show();
    }
}
