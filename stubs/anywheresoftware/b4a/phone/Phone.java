package anywheresoftware.b4a.phone;

import android.content.Intent;

import anywheresoftware.b4a.objects.collections.List;

/** Replacement of the runtime's Phone library: only Email is used. */
public class Phone {
    public static class Email {
        public List To = new List();
        public String Subject = "";

        public Email() {
            To.Initialize();
        }

        /**
         * Only To, Subject; the library also has Body, CC, BCC.
         */
        public Intent GetIntent() {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, To.getObject().toArray(new String[0]));
            i.putExtra(Intent.EXTRA_SUBJECT, Subject);
            return i;
        }
    }
}
