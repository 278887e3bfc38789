/*
 * Builds the system document picker intent for audio files; _open_file only returns it, and the
 * caller starts it for a result.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class openaifffile_class {
    public BA ba;

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this);
        return "";
    }

    // The system document picker: openable audio files, several at once.
    public IntentWrapper _open_file() throws Exception {
        IntentWrapper _i = new IntentWrapper();
        _i.Initialize("android.intent.action.OPEN_DOCUMENT", "");
        _i.AddCategory("android.intent.category.OPENABLE");
        _i.SetType("audio/*");
        // When several files are picked, the URIs come back in the result's ClipData.
        _i.PutExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        return _i;
    }
}
