package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import anywheresoftware.b4a.BA;

/** Replacement of the runtime's RuntimePermissions; answers come as activity_permissionresult. */
public class RuntimePermissions {
    public boolean Check(String permission) {
        return ContextCompat.checkSelfPermission(BA.applicationContext, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission))
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
        else
            ActivityCompat.requestPermissions(ba.currentActivity(), new String[] {permission}, 1);
    }
}
