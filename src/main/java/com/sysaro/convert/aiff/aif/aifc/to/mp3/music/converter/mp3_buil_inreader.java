/*
 * Plays one converted MP3 file. The screen shows the file name and a play/pause button, plays
 * File.DirInternal/_currentmp3file from activity_create, and releases the player on pause. The
 * lifecycle is B4A's: onCreate makes the process BA once and finishes a leftover paused instance,
 * WaitForLayout polls until the layout has a size, and afterFirstLayout raises globals,
 * activity_create and activity_resume, which reach the underscore methods by name. _currentmp3file
 * must be set before the screen starts, and _mp exists only from activity_create to
 * activity_pause.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;

public class mp3_buil_inreader extends AppCompatActivity {
    /**
     * The live instance. It is null while the screen is paused and is checked before events are
     * raised, so a stale instance raises none.
     */
    public static mp3_buil_inreader mostCurrent;
    static boolean afterFirstLayout;
    static boolean isFirst = true;
    BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Held weakly so that a finished instance can be collected; onCreate finishes the referenced
     * instance if it is still alive.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * A name relative to File.DirInternal; _process_globals resets it to "" once per process.
     */
    public static String _currentmp3file = "";
    public static MediaPlayer _mp = null;
    public LabelWrapper _lblfilename = null;
    public LabelWrapper _lblplaypause = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "",
                    "com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter.mp3_buil_inreader");
            processBA.loadHtSubs(this.getClass());
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mp3_buil_inreader).");
                p.finish();
            }
        }
        // Events stay paused until the first layout is done, and the shared activity BA is dropped
        // until a new one exists.
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Polls every 5 ms, because the label width below depends on the activity width, which is
        // known only after layout.
        BA.handler.postDelayed(new WaitForLayout(), 5);
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the measured size into the layout params so that later views are placed against
            // it.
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
                "com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter.mp3_buil_inreader");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeGlobals();
        BA.LogInfo("** Activity (mp3_buil_inreader) Create, isFirst = " + isFirst + " **");
        // isFirst is true only on the first create of the process, and it is cleared right after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // A pause during activity_create clears mostCurrent, and the resume is then left to
        // onResume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mp3_buil_inreader) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }

    public static Class<?> getObject() {
        return mp3_buil_inreader.class;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        BA.LogInfo("** Activity (mp3_buil_inreader) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
        // activityBA is null before the first layout, when afterFirstLayout raises the resume
        // itself.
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
        _currentmp3file = "";
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._lblfilename = new LabelWrapper();
        mostCurrent._lblplaypause = new LabelWrapper();
        return "";
    }

    // Shows the file's name and a play/pause button, and plays File.DirInternal/_currentmp3file.
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.setColor(main._backgroundcolor);
        mostCurrent._lblfilename.Initialize(mostCurrent.activityBA, "");
        mostCurrent._lblfilename.setText(BA.ObjectToCharSequence(_currentmp3file));
        mostCurrent._lblfilename.setTextColor(Colors.White);
        mostCurrent._lblfilename.setTextSize(18.0F);
        // The name label sits at the top and is 64 dip high. The button sits below it at 16 + 64 +
        // 16 = 96 dip and measures 120 × 48 dip.
        mostCurrent._activity.AddView(mostCurrent._lblfilename.getObject(), Common.DipToCurrent(16),
                Common.DipToCurrent(16), Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(32),
                Common.DipToCurrent(64));
        mostCurrent._lblplaypause.Initialize(mostCurrent.activityBA, "lblplaypause");
        // The button shows the action a tap will take, so it starts as "Pause" because playback
        // starts at once.
        mostCurrent._lblplaypause.setText(BA.ObjectToCharSequence("Pause"));
        mostCurrent._lblplaypause.setColor(main._selecteditemcolor);
        mostCurrent._lblplaypause.setTextColor(Colors.Black);
        mostCurrent._lblplaypause.setGravity(Gravity.CENTER);
        mostCurrent._activity.AddView(mostCurrent._lblplaypause.getObject(), Common.DipToCurrent(16),
                Common.DipToCurrent(96), Common.DipToCurrent(120), Common.DipToCurrent(48));
        new AppCompatBase().SetClickEffect(mostCurrent.activityBA, mostCurrent._lblplaypause.getObject(), false);
        _mp = new MediaPlayer();
        _mp.setDataSource(File.Combine(File.getDirInternal(), _currentmp3file));
        // prepare is synchronous, so the file is opened and read before start is called.
        _mp.prepare();
        _mp.start();
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    // Leaving the player stops it.
    public static String _activity_pause(boolean _userclosed) throws Exception {
        if (_mp != null) {
            // The player is released and nulled, so the next activity_create builds a new one from
            // the start of the file.
            _mp.stop();
            _mp.release();
            _mp = null;
        }
        return "";
    }

    public static String _lblplaypause_click() throws Exception {
        // The label follows the state: pausing shows "Play" and starting shows "Pause".
        if (_mp.isPlaying()) {
            _mp.pause();
            mostCurrent._lblplaypause.setText(BA.ObjectToCharSequence("Play"));
        } else {
            _mp.start();
            mostCurrent._lblplaypause.setText(BA.ObjectToCharSequence("Pause"));
        }
        return "";
    }
}
