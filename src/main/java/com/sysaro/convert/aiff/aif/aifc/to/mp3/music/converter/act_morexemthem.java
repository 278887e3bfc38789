/*
 * An Android screen on the B4A runtime that shows three tappable rows, which lead to the privacy
 * policy address, main's more-apps dialog and main's feedback action. onCreate builds the
 * process-wide BA once and finishes any instance left paused. It then polls through WaitForLayout
 * until the root layout has a size. afterFirstLayout builds the activity BA and raises globals,
 * activity_create and activity_resume, which the runtime routes by name to the underscore methods
 * below. The statics mostCurrent and processBA are shared by all instances, and the lifecycle
 * methods check mostCurrent so that only the live instance raises events.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;

public class act_morexemthem extends AppCompatActivity {
    /**
     * The instance whose events are raised. It is set in onCreate and onResume and cleared in
     * onPause, so it is null while the screen is paused.
     */
    public static act_morexemthem mostCurrent;
    static boolean afterFirstLayout;
    /**
     * True only until the first activity_create of the process has been raised, so firsttime is
     * true for that one event.
     */
    static boolean isFirst = true;
    BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * A paused but unfinished instance, held weakly so that the next onCreate can finish it and
     * leave one live screen.
     */
    public static WeakReference<Activity> previousOne;

    public LabelWrapper _lblprivacy = null;
    public LabelWrapper _lblmoreapps = null;
    public LabelWrapper _lblfeedback = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process BA is made once per process; loadHtSubs indexes this class's methods so that
        // events raised by name can reach them.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "",
                    "com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter.act_morexemthem");
            processBA.loadHtSubs(this.getClass());
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_morexemthem).");
                p.finish();
            }
        }
        // Events stay paused until afterFirstLayout. Dropping the shared activity BA means nothing
        // reaches the previous instance's views in the meantime.
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Rows are added only after the layout knows its size, because they are placed with
        // PerXToCurrent against the activity width.
        BA.handler.postDelayed(new WaitForLayout(), 5);
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of zero means Android has not laid out the view yet, so the check is retried
            // every 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the measured size into the layout params, so the views added later keep the
            // size they were placed against.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "",
                "com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter.act_morexemthem");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for each new view tree.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeGlobals();
        BA.LogInfo("** Activity (act_morexemthem) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // A handler of activity_create can lead to a pause that clears mostCurrent; in that case
        // resume is left to onResume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_morexemthem) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }

    public static Class<?> getObject() {
        return act_morexemthem.class;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        BA.LogInfo("** Activity (act_morexemthem) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is true when the activity is finishing, and false when the system only paused
        // it.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is kept for the next onCreate to close.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        // Before the first layout activityBA is null, and afterFirstLayout raises the resume
        // itself; this branch covers later returns to the screen.
        if (activityBA != null) {
            processBA.setActivityPaused(false);
            processBA.raiseEvent(_activity, "activity_resume");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._lblprivacy = new LabelWrapper();
        mostCurrent._lblmoreapps = new LabelWrapper();
        mostCurrent._lblfeedback = new LabelWrapper();
        return "";
    }

    // One entry a row: its word, its event, its place.
    public static String _addentry(LabelWrapper _lbl, String _eventname, String _text, int _row) throws Exception {
        // The event name makes a tap raise <name>_click, which reaches the matching method below,
        // for example _lblprivacy_click for lblprivacy.
        _lbl.Initialize(mostCurrent.activityBA, _eventname);
        _lbl.setText(BA.ObjectToCharSequence(_text));
        _lbl.setTextColor(Colors.White);
        _lbl.setTextSize(18.0F);
        _lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        // Rows are 56 dip apart and 48 dip high, which leaves 8 dip between them; row 2 starts at
        // 16 + 2 × 56 = 128 dip. Each row spans the full width less 16 dip on each side.
        mostCurrent._activity.AddView(_lbl.getObject(), Common.DipToCurrent(16),
                Common.DipToCurrent(16) + _row * Common.DipToCurrent(56),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(32),
                Common.DipToCurrent(48));
        new AppCompatBase().SetClickEffect(mostCurrent.activityBA, _lbl.getObject(), false);
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.setColor(main._backgroundcolor);
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence("See more"));
        // The labels must already exist from _globals; the row numbers set their order from the
        // top.
        _addentry(mostCurrent._lblprivacy, "lblprivacy", "Privacy policy", 0);
        _addentry(mostCurrent._lblmoreapps, "lblmoreapps", "More apps", 1);
        _addentry(mostCurrent._lblfeedback, "lblfeedback", "Send feedback", 2);
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _lblprivacy_click() throws Exception {
        IntentWrapper _i = new IntentWrapper();
        // Opens the address held in main._urlpoprivacy with whatever app handles ACTION_VIEW for
        // it.
        _i.Initialize("android.intent.action.VIEW", main._urlpoprivacy);
        Common.StartActivity(processBA, _i.getObject());
        return "";
    }

    public static String _lblmoreapps_click() throws Exception {
        main._moreappdialog_click();
        return "";
    }

    public static String _lblfeedback_click() throws Exception {
        main._guifbtosualoinao();
        return "";
    }
}
