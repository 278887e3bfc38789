package anywheresoftware.b4a;

import android.content.Intent;

/** Replacement of the runtime's activity-result callback. */
public interface IOnActivityResult {
    void ResultArrived(int resultCode, Intent intent);
}
