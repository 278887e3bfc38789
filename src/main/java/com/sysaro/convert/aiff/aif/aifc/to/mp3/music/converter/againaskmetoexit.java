/*
 * Requires a second back press before leaving. Each call of _exitnow compares the current time
 * with the previous call's time, then either shows _message as a toast or finishes the activity.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4j.object.JavaObject;

public class againaskmetoexit {
    public BA ba;
    public String _message = "";
    /**
     * Zero at first, so the first call always shows the message.
     */
    public long _lastpress = 0L;

    public String _initialize(BA _ba, String _msg) throws Exception {
        ba = new BA(_ba, this);
        _message = _msg;
        return "";
    }

    // A second press within two seconds finishes the activity; the first one only shows the message.
    public String _exitnow() throws Exception {
        long _now = DateTime.getNow();
        // Presses at t and t + 1500 ms finish the activity; presses at t and t + 2500 ms show the
        // message again.
        if (_now - _lastpress < 2000) {
            // finish is called by reflection on the context of ba, so that context must be an
            // activity for the call to work.
            new JavaObject().InitializeContext(ba).RunMethod("finish", null);
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence(_message), false);
        }
        // Stored on every press, so a press that shows the message starts a new two-second window.
        _lastpress = _now;
        return "";
    }
}
