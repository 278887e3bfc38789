package anywheresoftware.b4a.objects;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Replacement of the runtime's ContentResolver wrapper: only its Uri type is used. */
public class ContentResolverWrapper {
    public static class UriWrapper extends AbsObjectWrapper<Uri> {
        public void Parse(String uri) {
            setObject(Uri.parse(uri));
        }
    }
}
