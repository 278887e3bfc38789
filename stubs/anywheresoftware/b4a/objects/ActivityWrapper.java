package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Replacement of the runtime's Activity object: the activity's root panel. */
public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String eventName) {
        setObject(ba.vg);
        this.ba = ba;
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }
}
