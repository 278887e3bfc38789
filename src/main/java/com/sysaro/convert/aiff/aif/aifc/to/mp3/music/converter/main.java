/*
 * Runs an AIFF-to-MP3 converter screen with two pages: one gathers picked input files into a
 * multi-select list and hands them to the util_bgconverting service, the other shows converted
 * files from the internal folder as cards with open, share, delete and save-as actions. Lifecycle
 * callbacks forward to processBA, which dispatches by event name to the static underscore methods;
 * these reach the live instance's views through mostCurrent. Process-wide state lives in static
 * fields set by _process_globals, and per-instance views are made in _globals before
 * activity_create. Each ResumableSub_ class is a state machine that returns at every Wait For or
 * Sleep and resumes with the event's arguments in result.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.RippleViewWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;

import com.aghajari.rv.Amir_RVAdapter;
import com.aghajari.rv.Amir_RVUtils;
import com.aghajari.rv.Amir_RecyclerView;
import com.aghajari.rvplugins.Amir_RVMultiSelection;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACPopupMenuWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;
import de.donmanfred.NumberProgressBarWrapper;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements B4AActivity so the runtime can push menu items in through addMenuItem and drive the
 * activity through processBA; the static fields below are shared by every instance in the process,
 * while the instance fields belong to whichever instance mostCurrent points at.
 */
public class main extends AppCompatActivity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause unless dontPause is set; static subs
     * reach views only through it, so code running while the activity is paused sees null here.
     */
    public static main mostCurrent;
    /**
     * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate resets it to false
     * before polling starts.
     */
    static boolean afterFirstLayout;
    /**
     * Stays true until the first activity_create event has been raised in this process, then is
     * passed as the first-time flag to later creations as false.
     */
    static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the module initializers only once per process, even when
     * the activity is recreated.
     */
    private static boolean processGlobalsRun;
    BALayout layout;
    /**
     * Created by the first onCreate in the process and kept across recreations; every event in
     * this file is raised through it.
     */
    public static BA processBA;
    /**
     * Per-instance runtime context, built only after the first layout pass, so it is null during
     * the early part of creation; onResume relies on that to tell a first start from a return.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so two instances never stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the process
     * not marked paused.
     */
    public static boolean dontPause;
    /**
     * Cached result of looking up the activity_keypress sub; null means the lookup has not
     * happened yet, so it is done at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * Folder whose files are listed, opened and deleted on the output page; _activity_create sets
     * it to the internal files directory.
     */
    public static String _thumucluu = "";
    /**
     * Holds the result-event proxy made in _startactivityforresult, keeping it referenced while
     * the launched activity is open.
     */
    public static Object _ion;
    /**
     * Set just before an interstitial is shown so the resume that follows its closing skips the
     * open ad; _activity_resume clears it every time.
     */
    public static boolean _isfrominterads;
    public static String _banner_unit_id = "";
    public static String _inter_unit_id = "";
    public static String _open_unit_id = "";
    /**
     * Color used for the enabled, unselected state of a row in the selection list by
     * _hideselectionview.
     */
    public static int _defualt_color;
    public static int _selected_color;
    public static RuntimePermissions _rp;
    /**
     * This field and the five after it are filled from the downloaded config text by
     * _napgiatrionlinetuconfig, one line each in order.
     */
    public static boolean _hasnewversion;
    public static String _noticetoupdate = "";
    public static String _idtoupdate = "";
    public static boolean _hasapptoads;
    public static String _noticetoads = "";
    public static String _idapptoads = "";
    /**
     * Passed through starter._decryptidads before being downloaded as the config file.
     */
    public static String _urlconfigload = "";
    public static String _urlpoprivacy = "";
    /**
     * Recipient address placed in the feedback email built by _guifbtosualoinao.
     */
    public static String _guifeedbackvaoday = "";
    /**
     * Publisher search term appended to the store search intent in _moreappdialog_click.
     */
    public static String _themungdungstore = "";
    public static int _loadingindicator_color;
    public static int _ripple_color;
    public static stringfunctions2 _sf2;
    /**
     * Fill for output cards and the bottom navigation bar; _itemcolor and _selecteditemcolor color
     * its unselected and selected entries.
     */
    public static int _backgroundcolor;
    public static int _itemcolor;
    public static int _selecteditemcolor;
    /**
     * Theme colorPrimary, read again in _activity_create after each layout load.
     */
    public static int _background_color;
    /**
     * Path strings of the files chosen for conversion, backing the multi-select list;
     * _initializerecyclerview replaces it with whatever list it receives, and _cmdrunconvert_click
     * copies it into the service's list.
     */
    public static List _adapter;
    /**
     * Popup menu titles; an entry's index plus one is the action number encoded in its menu id, so
     * Open is 1, Share 2, Delete 3 and Save as 4, matching the branches in
     * ResumableSub_AcMenu_ItemClicked.
     */
    public static String[] _menuitems;
    public Common __c = null;
    public fileutils _myfile = null;
    public JavaObject _nt = null;
    public adsutils _mymainads = null;
    public AdViewWrapper _mybannerads = null;
    public AdViewWrapper.InterstitialAdWrapper _myiad_main = null;
    public openaifffile_class _openfile = null;
    /**
     * List of selected input files shown inside _pnlselectfiles; torn down and rebuilt by
     * _initializerecyclerview each time the selection changes.
     */
    public Amir_RecyclerView _recycler_multiselect = null;
    /**
     * Wraps the list adapter to add long-press multi-selection and raises the Recycler_MultiSelect
     * events handled further down.
     */
    public Amir_RVMultiSelection _multiselection = null;
    public ButtonWrapper _button1 = null;
    public PanelWrapper _pnlfilesaved = null;
    /**
     * Back-key helper initialized with the prompt text; _activity_keypress calls its _exitnow when
     * the back key is not leaving multi-selection.
     */
    public againaskmetoexit _dbq = null;
    public TabStripViewPager _tabmain = null;
    public LabelWrapper _lbltile_app = null;
    /**
     * Two-column grid of output files inside _pnlfilesaved, rebuilt from scratch by
     * ResumableSub_DisplayAfterConvertingmp3.
     */
    public Amir_RecyclerView _recycler = null;
    /**
     * Output file records sorted newest first; card positions in _recycler index into this list,
     * and menu ids carry position plus one back to it.
     */
    public List _root = null;
    public swiftbutton _cmdopenfolder = null;
    public swiftbutton _cmd_openfiles = null;
    public PanelWrapper _pnlselectfiles = null;
    public ButtonWrapper _cmdremoveall = null;
    public ButtonWrapper _cmdremoveselected = null;
    public ButtonWrapper _cmdconverthere = null;
    public PanelWrapper _pnl_mainconverting = null;
    public NumberProgressBarWrapper _processbarvalue = null;
    public swiftbutton _cmdrunconvert = null;
    public LabelWrapper _lblcurrentconverting = null;
    public LabelWrapper _lblphantram = null;
    public SpinnerWrapper _spnaudiorate = null;
    public SpinnerWrapper _spnaudiobitrate = null;
    public ButtonWrapper _cmdcloseconvert = null;
    public swiftbutton _cmd_gohome = null;
    public dateutils _dateutils = null;
    public util_bgconverting _util_bgconverting = null;
    public act_morexemthem _act_morexemthem = null;
    public starter _starter = null;
    public mp3_buil_inreader _mp3_buil_inreader = null;
    public utils _utils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Record of one output file: its name inside _thumucluu, last-modified time in milliseconds
     * and size in bytes; built by ResumableSub_SortAndDisPlayListFiles and stored as a card's
     * ItemAction tag.
     */
    public static class _filetypetosapxepmoinhat {
        public boolean IsInitialized;
        public String FileNameStr;
        public long DateValue;
        public long Size;

        /**
         * Resets the record to blank values and marks it initialized.
         */
        public void Initialize() {
            IsInitialized = true;
            FileNameStr = "";
            DateValue = 0L;
            Size = 0L;
        }

        @Override
        public String toString() {
            // Formats the fields through the runtime's generic type printer.
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Groups one setting per parameter of createOpenFileIntent, with the same names as that
     * method's picker configuration calls.
     */
    public static class _caidatfilenicepicker {
        public boolean IsInitialized;
        public boolean setShowImages;
        public boolean setShowVideos;
        public boolean setShowAudios;
        public boolean setShowFiles;
        public boolean enableImageCapture;
        public boolean enableVideoCapture;
        public boolean setCheckPermission;
        public String[] setSuffixes;
        public int setMaxSelection;
        public boolean setSingleChoiceMode;
        public boolean setSingleClickSelection;
        public boolean setSkipZeroSizeFiles;
        public int setLandscapeSpanCount;
        public int setPortraitSpanCount;
        public String setRootPath;
        public boolean setIgnoreNoMedia;
        public boolean setIgnoreHiddenFile;

        /**
         * Resets every picker option to false, zero or empty.
         */
        public void Initialize() {
            IsInitialized = true;
            setShowImages = false;
            setShowVideos = false;
            setShowAudios = false;
            setShowFiles = false;
            enableImageCapture = false;
            enableVideoCapture = false;
            setCheckPermission = false;
            setSuffixes = new String[0];
            Arrays.fill(setSuffixes, "");
            setMaxSelection = 0;
            setSingleChoiceMode = false;
            setSingleClickSelection = false;
            setSkipZeroSizeFiles = false;
            setLandscapeSpanCount = 0;
            setPortraitSpanCount = 0;
            setRootPath = "";
            setIgnoreNoMedia = false;
            setIgnoreHiddenFile = false;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Creates processBA only for the first instance in the process; later instances reuse it and
     * finish an older instance that paused without finishing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is null only on the first creation in this process, so the sub index and
        // device scale are set up once.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "",
                    "com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter.main");
            processBA.loadHtSubs(this.getClass());
            // Stores the screen density so dip values passed to layout calls scale to pixels.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            // The earlier instance is finished here so only this one stays alive; the p != this
            // check keeps a recreated instance from finishing itself.
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Keeps events queued as paused until afterFirstLayout unpauses the process.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Removes the title bar; this request has to come before setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the old activity context until afterFirstLayout builds a new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // wl is also handed to startFromActivity; it is posted here only when that call returns
        // true, and then polls every 5 ms until the layout has a size.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5);
        }
    }

    /**
     * Polls until the root layout has been measured, pins the measured width and height into its
     * layout params, and starts afterFirstLayout once.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops polling once the layout step has run or the instance has gone away.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // Width 0 means no measure pass yet; reposting every 5 ms means a layout that is ready
            // on the third poll starts creation after about 15 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds activityBA, resets view ids, runs the process and instance globals, raises
     * activity_create and then activity_resume; process globals must come before _globals and
     * activity_create because _activity_create uses _sf2 and _adapter from the former and _myfile
     * and _dbq from the latter.
     */
    private void afterFirstLayout() {
        // Another instance may have become current while this one waited for its layout.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "",
                "com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
        // reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true,
                    "com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter.main", processBA, activityBA, _activity,
                    Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Later creations in this process pass false to activity_create.
        isFirst = false;
        // activity_create may have let another instance take over, so resume is raised only if
        // this one is still current.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection so items added during activity_create
        // appear.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items the runtime adds; they become menu entries the next time the options menu is
     * created.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<B4AMenuItem>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false shows no menu when nothing was added.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go
                        // into the action bar when space allows.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lowercased so the click is raised as <name>_click, matching the
            // runtime's lowercase sub names.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button maps to activity_actionbarhomeclick; everything else goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when a handler sub exists, so the lookup avoids dispatching an event nobody
        // handles.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises <eventname>_click for the tapped item, with the item title as the sender, and always
     * consumes the click.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Class handle used as the target of StartActivity and CallSub calls; _getba relies on its
     * string form being "class " followed by the full class name.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * A registered hook may consume the key first; when an activity_keypress sub exists, back on
     * SDK 18 and above is posted to the handler and consumed at once, and other keys run the sub
     * inline, falling back to default handling when it declines.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            // Runs the key sub synchronously so its answer decides whether the event is consumed.
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Raises activity_keypress and reads its Boolean: false on back finishes the activity, false
     * on any other key lets default handling run, and true or null consumes the key.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // With _activity_keypress in this file back always returns true, so the activity never
            // finishes from here; it closes through _dbq instead.
            if (res != null && !res) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * A null or true answer from activity_keyup consumes the release; only an explicit false falls
     * through to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Skips everything if creation has not finished or another instance is current; otherwise
     * dismisses open message boxes, raises activity_pause with isFinishing as UserClosed, and
     * clears mostCurrent unless dontPause is set.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance paused without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed instance must not be finished again by the next onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Makes this instance current; the resume event is posted only when activityBA exists, because
     * on first creation afterFirstLayout raises it itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Posted resume event that runs only if the instance it was created for is still current; it
     * checks again after unpausing because that step can let queued events change mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets processBA route the result to the proxy registered by _startactivityforresult,
        // which arrives as ion_event.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which runs _globals to create this instance's view and helper
     * objects.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult per permission, with granted true when the result code
     * is 0 (PERMISSION_GRANTED); a request for two permissions therefore raises two events, and
     * ResumableSub_Check_EXTERNAL_STORAGE waits on that event.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * True when any of the three activities in the app is current, found by checking each one's
     * mostCurrent.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        vis = vis | (act_morexemthem.mostCurrent != null);
        vis = vis | (mp3_buil_inreader.mostCurrent != null);
        return vis;
    }

    /**
     * Handles a tap on a card's popup menu item; the item id carries both the action and the card
     * position.
     */
    public static void _acmenu_itemclicked(ACMenuItemWrapper _item) throws Exception {
        ResumableSub_AcMenu_ItemClicked rsub = new ResumableSub_AcMenu_ItemClicked(null, _item);
        rsub.resume(processBA, null);
    }

    /**
     * Decodes the menu id into an action number and a 1-based position, then opens (1), shares
     * (2), asks to delete (3) or saves a copy through the system document picker (4) for the
     * record at that position in _root.
     */
    public static class ResumableSub_AcMenu_ItemClicked extends BA.ResumableSub {
        main parent;
        ACMenuItemWrapper _item;
        int _ketqua = 0;
        String _giatri = "";
        _filetypetosapxepmoinhat _onefiletoopen = null;
        boolean _success = false;

        public ResumableSub_AcMenu_ItemClicked(main parent, ACMenuItemWrapper _item) {
            this.parent = parent;
            this._item = _item;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // _getitemmenuvalues is called twice for the same id; for id 304 it yields
                        // action 3 and position 4.
                        _ketqua = _getitemmenuvalues(_item.getId())[0];
                        // The position makes a round trip through a string and is parsed back
                        // below; for 304 it becomes "4" and then index 3.
                        _giatri = BA.NumberToString(_getitemmenuvalues(_item.getId())[1]);
                        continue;
                    case 1:
                        state = 4;
                        if (_ketqua == 1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Position minus one gives the _root index, since _makeitemmenu stored
                        // position plus one.
                        _onefiletoopen = (_filetypetosapxepmoinhat) mostCurrent._root
                                .Get((int) (Double.parseDouble(_giatri) - 1.0));
                        // true asks _opensharefile to open the file; action 2 below passes false
                        // to share it.
                        mostCurrent._myfile._opensharefile(true, _onefiletoopen.FileNameStr);
                        continue;
                    case 4:
                        state = 7;
                        if (_ketqua == 2) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _onefiletoopen = (_filetypetosapxepmoinhat) mostCurrent._root
                                .Get((int) (Double.parseDouble(_giatri) - 1.0));
                        mostCurrent._myfile._opensharefile(false, _onefiletoopen.FileNameStr);
                        continue;
                    case 7:
                        state = 10;
                        if (_ketqua == 3) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _onefiletoopen = (_filetypetosapxepmoinhat) mostCurrent._root
                                .Get((int) (Double.parseDouble(_giatri) - 1.0));
                        // Only shows the confirmation dialog; the deletion happens in
                        // _deletefile_click once OK is pressed.
                        _delete(_onefiletoopen.FileNameStr);
                        continue;
                    case 10:
                        state = 13;
                        if (_ketqua == 4) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        _onefiletoopen = (_filetypetosapxepmoinhat) mostCurrent._root
                                .Get((int) (Double.parseDouble(_giatri) - 1.0));
                        // The file is read from the internal directory, the folder _thumucluu
                        // points at, and the sub waits for _saveas to complete before reaching
                        // state 14 with its result.
                        Common.WaitFor("complete", processBA, this,
                                _saveas(File.OpenInput(File.getDirInternal(), _onefiletoopen.FileNameStr),
                                        "application/octet-stream", _onefiletoopen.FileNameStr));
                        state = 14;
                        return;
                    case 13:
                        state = -1;
                        continue;
                    case 14:
                        state = 13;
                        // _success holds the Boolean _saveas returned: true after a copy, false
                        // when the picker was cancelled.
                        _success = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Sets up helpers, loads the two tab pages (convert first, then output files), styles views,
     * fills the spinners and then starts the permission check and config download without waiting
     * for either; it needs _globals and _process_globals to have run already.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._myfile._initialize(processBA);
        mostCurrent._nt.InitializeContext(processBA);
        _thumucluu = File.getDirInternal();
        _sf2._initialize(processBA);
        _adapter.Initialize();
        mostCurrent._dbq._initialize(processBA, "Press back again to exit");
        _modedistrictwc();
        _banner_unit_id = _sf2._decrypt("");
        _inter_unit_id = _sf2._decrypt("");
        _open_unit_id = _sf2._decrypt("");
        mostCurrent._openfile._initialize(processBA);
        // _laymautumanigestdedoc returns the color as a number string, so it is parsed back to an
        // int before use.
        mostCurrent._activity.setColor((int) Double.parseDouble(_laymautumanigestdedoc("colorPrimary")));
        mostCurrent._activity.LoadLayout("ui_mainxml", mostCurrent.activityBA);
        // Page 0 of the tab strip is the convert page; page 1, loaded next, is the output list
        // that _tabmain_pageselected refreshes.
        mostCurrent._tabmain.LoadLayout("ui_convertxml", BA.ObjectToCharSequence(""));
        _background_color = (int) Double.parseDouble(_laymautumanigestdedoc("colorPrimary"));
        mostCurrent._activity.setColor(_background_color);
        mostCurrent._tabmain.LoadLayout("ui_outputfiles", BA.ObjectToCharSequence(""));
        _background_color = (int) Double.parseDouble(_laymautumanigestdedoc("colorPrimary"));
        mostCurrent._pnlfilesaved.setColor(Colors.White);
        ColorDrawable _cd = new ColorDrawable();
        _cd.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.Gray);
        mostCurrent._lbltile_app.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
        RippleViewWrapper _rippleview1 = new RippleViewWrapper();
        _rippleview1.Initialize(mostCurrent.activityBA, mostCurrent._button1.getObject(), _ripple_color, 200, true);
        RippleViewWrapper _rippleview2 = new RippleViewWrapper();
        _rippleview2.Initialize(mostCurrent.activityBA, (View) mostCurrent._cmd_openfiles._mbase.getObject(),
                _ripple_color, 200, true);
        RippleViewWrapper _rippleview3 = new RippleViewWrapper();
        _rippleview3.Initialize(mostCurrent.activityBA, (View) mostCurrent._cmdopenfolder._mbase.getObject(),
                _ripple_color, 200, true);
        // Starts ad setup, which waits for the ads SDK in the background, and draws the bottom bar
        // with item 0 highlighted.
        _setup_initmyads();
        _taobottomnavmenu(0);
        mostCurrent._spnaudiorate.Clear();
        mostCurrent._spnaudiorate.AddAll(Common.ArrayToList(new String[] {"", "", "", "", "", ""}));
        // Index 1 is selected by default; _getaudiorate reads the first space-separated word of
        // the selected entry.
        mostCurrent._spnaudiorate.setSelectedIndex(1);
        mostCurrent._spnaudiobitrate.Clear();
        mostCurrent._spnaudiobitrate.AddAll(Common.ArrayToList(new String[] {"32 kbit/s", "64 kbit/s", "96 kbit/s",
                "128 kbit/s", "192 kbits/s", "256 kbit/s", "320 kbit/s"}));
        // Index 3 selects "128 kbit/s", which _getaudiobitrate turns into "128".
        mostCurrent._spnaudiobitrate.setSelectedIndex(3);
        _chotoixincapquyenvoi();
        _napgiatrionlinetuconfig();
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Leaving multi-selection takes precedence over the exit prompt.
        if (_keycode == KeyCodes.KEYCODE_BACK && mostCurrent._multiselection.getIsMultiSelection()) {
            mostCurrent._multiselection.StopMultiSelection(true);
            return true;
        }
        // Back outside multi-selection goes to _dbq's press-again-to-exit logic; returning true
        // stops HandleKeyDelayed from finishing the activity itself.
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            mostCurrent._dbq._exitnow();
            return true;
        }
        // false for any other key lets HandleKeyDelayed fall through to the default key handling.
        return false;
    }

    /**
     * Only when the user closed the activity is the ads helper told the app went to the
     * background; a failure there is recorded, not thrown.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        if (_userclosed) {
            try {
                mostCurrent._mymainads._background();
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
        return "";
    }

    /**
     * Shows an open-app ad on resume unless the resume comes from closing an interstitial; for
     * example, after _main_fads_show sets the flag, the next resume skips the ad and clears the
     * flag so the one after shows it again.
     */
    public static String _activity_resume() throws Exception {
        try {
            if (!_isfrominterads && mostCurrent._mymainads.IsInitialized()) {
                mostCurrent._mymainads._showopenadifavailable(0);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        _isfrominterads = false;
        return "";
    }

    /**
     * Starts a sub that, when storage permission is missing, shows a one-button explanation dialog
     * and then runs _check_external_storage with the same callback.
     */
    public static void _allowpermissiontostorage(String _callback) throws Exception {
        ResumableSub_AllowPermissionToStorage rsub = new ResumableSub_AllowPermissionToStorage(null, _callback);
        rsub.resume(processBA, null);
    }

    /**
     * Waits for requestruntime_click, which DisplayDialogBeauty raises when its OK button is
     * pressed because the dialog is opened with event name "requestruntime"; when permission is
     * already held it ends at once.
     */
    public static class ResumableSub_AllowPermissionToStorage extends BA.ResumableSub {
        main parent;
        String _callback;
        JavaObject _na = null;

        public ResumableSub_AllowPermissionToStorage(main parent, String _callback) {
            this.parent = parent;
            this._callback = _callback;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        if (Common.Not(_rp.Check("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _na = new JavaObject();
                        _na.InitializeContext(processBA);
                        // DisplayDialogBeauty is an instance method of this activity, reached by
                        // reflection through the context JavaObject; the argument order must match
                        // its parameters.
                        _na.RunMethod("DisplayDialogBeauty", new Object[] {"requestruntime",
                                "App need read files on your phone, so please allow to continue!",
                                "Allow to read files on your phone", "Allow Permission",
                                _hamchuyendoisanganhtukytu(BA.ObjectToString(Common.Chr(61707)), 30.0F).getObject(),
                                Colors.RGB(246, 43, 43), Colors.White});
                        Common.WaitFor("requestruntime_click", processBA, this, null);
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 4;
                        // After OK the request itself is made, which may loop back here through
                        // the rationale branch.
                        _check_external_storage(_callback);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Opens act_morexemthem.
     */
    public static String _button1_click() throws Exception {
        Common.StartActivity(processBA, act_morexemthem.getObject());
        return "";
    }

    /**
     * Shows the given name in the label of the converting panel.
     */
    public static String _capnhatlbl_dangchuyen(String _filename) throws Exception {
        mostCurrent._lblcurrentconverting.setText(BA.ObjectToCharSequence(_filename));
        return "";
    }

    /**
     * Lays out one output card from top to bottom: name at least 32dip high, a 16:9 image, date,
     * size, then the open, share and delete icons, and finally grows the card to fit; child
     * indexes must match the order _card_mobile_oncreate adds views in.
     */
    public static String _card_mobile_onbind(PanelWrapper _items, _filetypetosapxepmoinhat _onefile, int _position,
            int _layouttype) throws Exception {
        PanelWrapper _pnldetail = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _items.GetView(0).getObject());
        ImageViewWrapper _img = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) _pnldetail.GetView(0).getObject());
        LabelWrapper _lblmenu = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _pnldetail.GetView(1).getObject());
        LabelWrapper _lblname = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _pnldetail.GetView(2).getObject());
        LabelWrapper _lbldate = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _pnldetail.GetView(3).getObject());
        LabelWrapper _lblsize = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _pnldetail.GetView(4).getObject());
        LabelWrapper _lblopen = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _pnldetail.GetView(5).getObject());
        LabelWrapper _lblshare = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _pnldetail.GetView(6).getObject());
        LabelWrapper _lbldelete = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _pnldetail.GetView(7).getObject());
        // Menu items are rebuilt on every bind because view holders are reused for different
        // positions.
        _makeitemmenu((ACPopupMenuWrapper) _lblmenu.getTag(), _position);
        PanelWrapper _pnlitemaction = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _pnldetail.GetView(9).getObject());
        // _itemaction_click reads this record back to know which file to open in the reader.
        _pnlitemaction.setTag(_onefile);
        _lblname.setText(BA.ObjectToCharSequence(_onefile.FileNameStr));
        String _datevipice = _formatngaythangnice(_onefile.DateValue);
        _lblsize.setText(BA.ObjectToCharSequence("Size: " + _formatsizenicesub(_onefile.Size)));
        _lbldate.setText(BA.ObjectToCharSequence(_datevipice));
        _lblname.SetLayout(Common.DipToCurrent(2), Common.DipToCurrent(2),
                _pnldetail.getWidth() - Common.DipToCurrent(24), Common.DipToCurrent(32));
        // Text taller than 32dip grows the name label; shorter text keeps 32dip.
        _lblname.setHeight((int) Common.Max(_gettextheight(_lblname), Common.DipToCurrent(32)));
        // Image keeps a 16:9 ratio below the name.
        _img.SetLayout(Common.DipToCurrent(2), Common.DipToCurrent(2) + _lblname.getTop() + _lblname.getHeight(),
                _pnldetail.getWidth() - Common.DipToCurrent(4),
                (int) (((_pnldetail.getWidth() - Common.DipToCurrent(4)) * 9) / 16.0));
        _lblmenu.SetLayout(_pnldetail.getWidth() - Common.DipToCurrent(32), Common.DipToCurrent(2),
                Common.DipToCurrent(32), Common.DipToCurrent(32));
        _lblmenu.setHeight((int) _gettextheight(_lblmenu));
        _lbldate.SetLayout(Common.DipToCurrent(2), _img.getTop() + _img.getHeight(),
                _pnldetail.getWidth() - Common.DipToCurrent(4), Common.DipToCurrent(32));
        _lbldate.setHeight((int) _gettextheight(_lbldate));
        _lblsize.SetLayout(_lblname.getLeft(), _lbldate.getTop() + _lbldate.getHeight(), _lbldate.getWidth(),
                Common.DipToCurrent(30));
        _lblsize.setHeight((int) _gettextheight(_lblsize));
        _lblopen.SetLayout(Common.DipToCurrent(2), _lblsize.getTop() + _lblsize.getHeight() + Common.DipToCurrent(2),
                Common.DipToCurrent(32), Common.DipToCurrent(32));
        _lblopen.setHeight((int) _gettextheight(_lblopen));
        // Each icon label carries the bare file name so its click handler knows which file to act
        // on.
        _lblopen.setTag(_onefile.FileNameStr);
        _lblshare.SetLayout(_lblopen.getLeft() + _lblopen.getWidth() + Common.DipToCurrent(2),
                _lblsize.getTop() + _lblsize.getHeight() + Common.DipToCurrent(2), Common.DipToCurrent(32),
                Common.DipToCurrent(32));
        _lblshare.setHeight((int) _gettextheight(_lblshare));
        _lblshare.setTag(_onefile.FileNameStr);
        _lbldelete.SetLayout(_pnldetail.getWidth() - Common.DipToCurrent(34),
                _lblsize.getTop() + _lblsize.getHeight() + Common.DipToCurrent(2), Common.DipToCurrent(32),
                Common.DipToCurrent(32));
        _lbldelete.setHeight((int) _gettextheight(_lbldelete));
        _lbldelete.setTag(_onefile.FileNameStr);
        // The inner panel ends 8dip below the delete icon, and the outer item 6dip below the inner
        // panel.
        _pnldetail.setHeight(_lbldelete.getTop() + _lbldelete.getHeight() + Common.DipToCurrent(8));
        // The clickable overlay starts 32dip down and so ends 32dip above the panel's bottom edge.
        _pnlitemaction.setHeight(_pnldetail.getHeight() - Common.DipToCurrent(32) - Common.DipToCurrent(32));
        _items.setHeight(_pnldetail.getTop() + _pnldetail.getHeight() + Common.DipToCurrent(6));
        return "";
    }

    /**
     * Builds one card's views in a fixed order: image, menu, title, date, description, open,
     * share, delete, a hidden editor icon, then the ItemAction overlay; _card_mobile_onbind finds
     * them by these indexes and sets the real sizes, so the sizes here are starting values.
     */
    public static String _card_mobile_oncreate(PanelWrapper _items, int _layouttype) throws Exception {
        _items.setHeight(Common.DipToCurrent(124));
        PanelWrapper _pnl = new PanelWrapper();
        // The event prefixes given to these views select their handlers, such as lblopen to
        // _lblopen_click, Menu to _menu_click and ItemAction to _itemaction_click.
        _pnl.Initialize(mostCurrent.activityBA, "SectionHolder");
        _items.AddView(_pnl.getObject(), Common.DipToCurrent(3), Common.DipToCurrent(3),
                _items.getWidth() - Common.DipToCurrent(6), Common.DipToCurrent(118));
        GradientDrawable _xg = new GradientDrawable();
        android.graphics.drawable.GradientDrawable.Orientation _orientation = BA.getEnumFromString(
                android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM");
        // Both gradient stops use the same color, giving a flat fill with 4dip rounded corners.
        _xg.Initialize(_orientation, new int[] {_backgroundcolor, _backgroundcolor});
        _xg.setCornerRadius(Common.DipToCurrent(4));
        _pnl.setBackground(_xg.getObject());
        _pnl.setElevation(Common.DipToCurrent(2));

        ImageViewWrapper _img = new ImageViewWrapper();
        _img.Initialize(mostCurrent.activityBA, "Image");
        _img.setGravity(Gravity.FILL);
        _img.setBitmap(Common.LoadBitmap(File.getDirAssets(), "outputfilemp3.png").getObject());
        _pnl.AddView(_img.getObject(), Common.DipToCurrent(2), Common.DipToCurrent(32), Common.DipToCurrent(122),
                Common.DipToCurrent(122));

        LabelWrapper _lblmenu = new LabelWrapper();
        _lblmenu.Initialize(mostCurrent.activityBA, "Menu");
        _lblmenu.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _lblmenu.setTextColor(Colors.White);
        _lblmenu.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lblmenu.setText(BA.ObjectToCharSequence(Common.Chr(58836)));
        _lblmenu.setTextSize(25.0F);
        ACPopupMenuWrapper _m = new ACPopupMenuWrapper();
        // The popup raises AcMenu events and is kept in the menu label's tag so _menu_click and
        // _card_mobile_onbind can reach it.
        _m.Initialize(mostCurrent.activityBA, "AcMenu", _lblmenu.getObject());
        _lblmenu.setTag(_m);
        _pnl.AddView(_lblmenu.getObject(), _pnl.getWidth() - Common.DipToCurrent(32), Common.DipToCurrent(2),
                Common.DipToCurrent(32), Common.DipToCurrent(32));

        LabelWrapper _lbltitle = new LabelWrapper();
        _lbltitle.Initialize(mostCurrent.activityBA, "Title");
        _lbltitle.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _lbltitle.setTextColor(Colors.White);
        _lbltitle.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lbltitle.setTextSize(14.0F);
        _pnl.AddView(_lbltitle.getObject(), Common.DipToCurrent(2), Common.DipToCurrent(2),
                _pnl.getWidth() - Common.DipToCurrent(32), Common.DipToCurrent(32));

        LabelWrapper _lbldatetimelbl = new LabelWrapper();
        _lbldatetimelbl.Initialize(mostCurrent.activityBA, "Datetimelbl");
        _lbldatetimelbl.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _lbldatetimelbl.setTextColor(Colors.White);
        _lbldatetimelbl.setTextSize(12.0F);
        _pnl.AddView(_lbldatetimelbl.getObject(), Common.DipToCurrent(2), Common.DipToCurrent(8),
                _pnl.getWidth() - Common.DipToCurrent(32), Common.DipToCurrent(32));

        LabelWrapper _lbldescription = new LabelWrapper();
        _lbldescription.Initialize(mostCurrent.activityBA, "Description");
        _lbldescription.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _lbldescription.setTextColor(Colors.White);
        _lbldescription.setTextSize(12.0F);
        _lbldescription.setEllipsize("END");
        _pnl.AddView(_lbldescription.getObject(), _lbldatetimelbl.getLeft(),
                _lbldatetimelbl.getTop() + _lbldatetimelbl.getHeight(), _lbldatetimelbl.getWidth(),
                Common.DipToCurrent(32));

        LabelWrapper _lbllbl_open = new LabelWrapper();
        _lbllbl_open.Initialize(mostCurrent.activityBA, "lblopen");
        _lbllbl_open.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _lbllbl_open.setTextColor(Colors.White);
        _lbllbl_open.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lbllbl_open.setText(BA.ObjectToCharSequence(Common.Chr(59550)));
        _lbllbl_open.setTextSize(23.0F);
        _pnl.AddView(_lbllbl_open.getObject(), Common.DipToCurrent(2),
                _lbldescription.getTop() + _lbldescription.getHeight(), Common.DipToCurrent(32),
                Common.DipToCurrent(32));

        LabelWrapper _lbllbl_share = new LabelWrapper();
        _lbllbl_share.Initialize(mostCurrent.activityBA, "lblshare");
        _lbllbl_share.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _lbllbl_share.setTextColor(Colors.White);
        _lbllbl_share.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lbllbl_share.setText(BA.ObjectToCharSequence(Common.Chr(59405)));
        _lbllbl_share.setTextSize(23.0F);
        _pnl.AddView(_lbllbl_share.getObject(), Common.DipToCurrent(34),
                _lbldescription.getTop() + _lbldescription.getHeight(), Common.DipToCurrent(32),
                Common.DipToCurrent(32));

        LabelWrapper _lbllbl_delete = new LabelWrapper();
        _lbllbl_delete.Initialize(mostCurrent.activityBA, "lbldelete");
        _lbllbl_delete.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _lbllbl_delete.setTextColor(Colors.Cyan);
        _lbllbl_delete.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lbllbl_delete.setText(BA.ObjectToCharSequence(Common.Chr(59691)));
        _lbllbl_delete.setTextSize(23.0F);
        _pnl.AddView(_lbllbl_delete.getObject(), _pnl.getWidth() - Common.DipToCurrent(32), Common.DipToCurrent(2),
                Common.DipToCurrent(32), Common.DipToCurrent(32));

        LabelWrapper _lbllbl_editor = new LabelWrapper();
        _lbllbl_editor.Initialize(mostCurrent.activityBA, "lbleditor");
        _lbllbl_editor.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        _lbllbl_editor.setTextColor(Colors.DarkGray);
        _lbllbl_editor.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lbllbl_editor.setText(BA.ObjectToCharSequence(Common.Chr(58313)));
        _lbllbl_editor.setTextSize(23.0F);
        _lbllbl_editor.setVisible(false);
        _pnl.AddView(_lbllbl_editor.getObject(), Common.DipToCurrent(34) + Common.DipToCurrent(34),
                _lbldescription.getTop() + _lbldescription.getHeight(), Common.DipToCurrent(32),
                Common.DipToCurrent(32));

        PanelWrapper _pnlbottom = new PanelWrapper();
        _pnlbottom.Initialize(mostCurrent.activityBA, "ItemAction");
        // With the panel 118dip high at this point the overlay starts 22dip high;
        // _card_mobile_onbind resizes it.
        _pnl.AddView(_pnlbottom.getObject(), 0, Common.DipToCurrent(32), _pnl.getWidth(),
                _pnl.getHeight() - Common.DipToCurrent(32) - Common.DipToCurrent(32) - Common.DipToCurrent(32));
        new AppCompatBase().SetClickEffect(mostCurrent.activityBA, _pnlbottom.getObject(), true);
        return "";
    }

    /**
     * Starts a sub that requests storage permission and, once it is granted by that request, calls
     * the named sub of this activity.
     */
    public static void _check_external_storage(String _callback) throws Exception {
        ResumableSub_Check_EXTERNAL_STORAGE rsub = new ResumableSub_Check_EXTERNAL_STORAGE(null, _callback);
        rsub.resume(processBA, null);
    }

    /**
     * Ends at once when permission is already held, without calling the callback; otherwise
     * requests it and waits for activity_permissionresult, then on a grant calls _callback, on a
     * denial that may still be asked again shows a dialog and asks again, and on a denial that may
     * not shows a dialog and opens the app settings.
     */
    public static class ResumableSub_Check_EXTERNAL_STORAGE extends BA.ResumableSub {
        main parent;
        String _callback;
        String _permission = "";
        boolean _result = false;
        JavaObject _na = null;

        public ResumableSub_Check_EXTERNAL_STORAGE(main parent, String _callback) {
            this.parent = parent;
            this._callback = _callback;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 16;
                        if (Common.Not(_rp.Check("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // The wait that follows resumes in state 17 with the permission name and
                        // granted flag.
                        _rp.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        state = 17;
                        return;
                    case 4:
                        state = 15;
                        if (!_result) {
                            state = 6;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
                        // After a denial, a false here means the system will no longer show the
                        // request dialog, so only the settings screen can grant it.
                        if (_shouldshowrequestpermissionrationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        _na = new JavaObject();
                        _na.InitializeContext(processBA);
                        _na.RunMethod("DisplayDialogBeauty", new Object[] {"requestruntime",
                                "You have denied access to photos, media and files! \nApp need read files on your phone, so please allow to continue!",
                                "Allow to read files on your phone", "Allow Permission",
                                _hamchuyendoisanganhtukytu(BA.ObjectToString(Common.Chr(61707)), 30.0F).getObject(),
                                Colors.RGB(246, 43, 43), Colors.White});
                        Common.WaitFor("requestruntime_click", processBA, this, null);
                        state = 18;
                        return;
                    case 11:
                        state = 12;
                        _na = new JavaObject();
                        _na.InitializeContext(processBA);
                        _na.RunMethod("DisplayDialogBeauty", new Object[] {"requestruntime",
                                "You have denied access to photos, media and files. Without this access, the app cannot save files! \nThese setting can now only be changed in the app setting!!",
                                "Allow to read files on your phone", "Allow Permission",
                                _hamchuyendoisanganhtukytu(BA.ObjectToString(Common.Chr(61707)), 30.0F).getObject(),
                                Colors.RGB(246, 43, 43), Colors.White});
                        Common.WaitFor("requestruntime_click", processBA, this, null);
                        state = 19;
                        return;
                    case 12:
                        state = 15;
                        continue;
                    case 14:
                        state = 15;
                        // Calls the callback by name on this activity class.
                        Common.CallSubNew(processBA, main.getObject(), _callback);
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 4;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        continue;
                    case 18:
                        state = 12;
                        // Starts a fresh check after the user pressed OK, asking again.
                        _check_external_storage(_callback);
                        continue;
                    case 19:
                        state = 12;
                        _getpermissionsetting();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Shows the explanation dialog only when storage permission is missing.
     */
    public static String _chotoixincapquyenvoi() throws Exception {
        if (!_rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
            _allowpermissiontostorage("");
        }
        return "";
    }

    /**
     * Clears the selection, empties the shared list and rebuilds the list view over it, then
     * restores the title and hides the two remove buttons.
     */
    public static String _clearfilesselection() throws Exception {
        mostCurrent._multiselection.ClearSelectionItems(true);
        _adapter.Clear();
        _initializerecyclerview(_adapter);
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
        mostCurrent._cmdremoveall.setVisible(false);
        mostCurrent._cmdremoveselected.setVisible(false);
        return "";
    }

    /**
     * Highlights the first bottom-bar item and scrolls to the convert page with animation.
     */
    public static String _cmd_gohome_click() throws Exception {
        _taobottomnavmenu(0);
        mostCurrent._tabmain.ScrollTo(0, true);
        return "";
    }

    public static void _cmd_openfiles_click() throws Exception {
        ResumableSub_cmd_openfiles_Click rsub = new ResumableSub_cmd_openfiles_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Explains long-press multi-selection, opens the file picker after OK, and waits for
     * openfile_result with success, directory and full name; a success whose display name comes
     * back as the "ERROR-ERROR" sentinel shows an error, otherwise the values are logged.
     */
    public static class ResumableSub_cmd_openfiles_Click extends BA.ResumableSub {
        main parent;
        int _result = 0;
        boolean _success = false;
        String _dir = "";
        String _fullfilename = "";
        ContentResolverWrapper.UriWrapper _uri1 = null;
        String _file_name_input = "";
        Map _mapluu = null;

        public ResumableSub_cmd_openfiles_Click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Long click to select multi AIFF files"), true);
                        Common.Msgbox2Async(
                                BA.ObjectToCharSequence("If you want to select multi files AIFF. Please long click to select multi files"),
                                BA.ObjectToCharSequence("How to select multi files"), "OK", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 15;
                        return;
                    case 1:
                        state = 14;
                        // Only the OK button starts the picker; dismissing the box ends the sub.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // The intent from _openfile is started through the result proxy, so its
                        // result comes back as ion_event and is then turned into openfile_result.
                        _startactivityforresult(mostCurrent._openfile._open_file());
                        Common.WaitFor("openfile_result", processBA, this, null);
                        state = 16;
                        return;
                    case 4:
                        state = 13;
                        if (_success) {
                            state = 6;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 6:
                        state = 7;
                        Common.LogImpl("", _fullfilename, 0);
                        _uri1 = new ContentResolverWrapper.UriWrapper();
                        _uri1.Parse(_fullfilename);
                        // The display name comes from the URI through the starter's file-info
                        // helper; "ERROR-ERROR" is its failure marker.
                        _file_name_input = starter._fileinfo._getdisplayname(
                                (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _uri1.getObject()));
                        continue;
                    case 7:
                        state = 10;
                        if (_file_name_input.equals("ERROR-ERROR")) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        Common.Msgbox(BA.ObjectToCharSequence("Can not select file. Please try again with other picker !!"),
                                BA.ObjectToCharSequence("Can not select file"), mostCurrent.activityBA);
                        // Returns without reaching the end state; nothing waits any more, so the
                        // sub is simply left.
                        return;
                    case 10:
                        state = 13;
                        Common.LogImpl("", "Check them co phai la dinh dang file can ko nua nhe", 0);
                        _mapluu = new Map();
                        _mapluu.Initialize();
                        _mapluu.Put("Dir", _dir);
                        _mapluu.Put("file_name_input", _file_name_input);
                        _mapluu.Put("FullFileName", _fullfilename);
                        Common.LogImpl("", BA.ObjectToString(_mapluu), 0);
                        continue;
                    case 12:
                        state = 13;
                        Common.LogImpl("", "", 0);
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Please select file to convert!"), false);
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = -1;
                        continue;
                    case 15:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    case 16:
                        state = 4;
                        _success = (Boolean) result[0];
                        _dir = (String) result[1];
                        _fullfilename = (String) result[2];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Goes back from the converting panel to the file selection panel.
     */
    public static String _cmdcloseconvert_click() throws Exception {
        mostCurrent._pnlselectfiles.setVisible(true);
        mostCurrent._pnl_mainconverting.setVisible(false);
        return "";
    }

    /**
     * Switches to the converting panel and shows how many files are queued, such as "Ready to
     * convert 3 files" for three paths in _adapter.
     */
    public static String _cmdconverthere_click() throws Exception {
        mostCurrent._pnlselectfiles.setVisible(false);
        mostCurrent._pnl_mainconverting.setVisible(true);
        mostCurrent._lblcurrentconverting.setText(BA.ObjectToCharSequence("Ready to convert "
                + BA.NumberToString(_adapter.getSize()) + " files"));
        return "";
    }

    /**
     * Behaves exactly like the convert-here button.
     */
    public static String _cmdopenfolder_click() throws Exception {
        _cmdconverthere_click();
        return "";
    }

    public static String _cmdremoveall_click() throws Exception {
        _clearfilesselection();
        return "";
    }

    public static String _cmdremoveselected_click() throws Exception {
        _deleteselectedfiles();
        return "";
    }

    /**
     * Disables the run button until _ket_thuc_chuyen_doi re-enables it, starts the conversion
     * service, copies every selected path into its list, sets the bitrate and rate, and asks the
     * service to run its conversion with this class as argument.
     */
    public static String _cmdrunconvert_click() throws Exception {
        mostCurrent._cmdrunconvert._setenabled(false);
        Common.StartService(processBA, util_bgconverting.getObject());
        // Initialize and Clear make the service list empty before the copy, so files from an
        // earlier run are not converted again.
        util_bgconverting._listfiletoconvert.Initialize();
        util_bgconverting._listfiletoconvert.Clear();
        final int limit = _adapter.getSize();
        for (int _i = 0; _i < limit; _i++) {
            // Copying each path means later edits to _adapter do not change the running job's
            // list.
            String _tmp1 = BA.ObjectToString(_adapter.Get(_i));
            util_bgconverting._listfiletoconvert.Add(_tmp1);
        }
        util_bgconverting._audiobitrate = _getaudiobitrate();
        util_bgconverting._audiorate = _getaudiorate();
        // CallSubDelayed2 queues the call so it runs once the service just started is ready.
        Common.CallSubDelayed2(processBA, util_bgconverting.getObject(), "ChuyenDoiListFileHere", getObject());
        return "";
    }

    /**
     * Shows a confirmation dialog for deleting a file; the name is kept in the activity tag
     * because the dialog's click event carries no arguments, and OK raises deletefile_click.
     */
    public static String _delete(String _file) throws Exception {
        JavaObject _na = new JavaObject();
        _na.InitializeContext(processBA);
        mostCurrent._activity.setTag(_file);
        _na.RunMethod("DisplayDialogBeautyMoreApp", new Object[] {"deletefile",
                "Do you want to delete file?\n" + _file, "Delete file?", "Delete file?",
                _hamchuyendoisanganhtukytu(BA.ObjectToString(Common.Chr(61453)), 30.0F).getObject(),
                Colors.RGB(200, 71, 71), Colors.White});
        return "";
    }

    /**
     * Deletes the file named in the activity tag from _thumucluu and refreshes the output list;
     * errors are logged and swallowed.
     */
    public static String _deletefile_click() throws Exception {
        try {
            File.Delete(_thumucluu, BA.ObjectToString(mostCurrent._activity.getTag()));
            _displayafterconvertingmp3();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Removes the selected rows from _adapter, rebuilds the list, and updates the title and remove
     * buttons from the selection count.
     */
    public static String _deleteselectedfiles() throws Exception {
        try {
            BA.IterableList _listobjectselected = mostCurrent._multiselection.getSelectedItems();
            int size = _listobjectselected.getSize();
            int[] positions = new int[size];
            for (int _i = 0; _i < size; _i++) {
                positions[_i] = (int) BA.ObjectToNumber(_listobjectselected.Get(_i));
            }
            // Remove from the highest position down so earlier removals don't shift later ones.
            Arrays.sort(positions);
            // For positions [4, 1, 2] sorting gives [1, 2, 4] and removal runs 4, 2, 1, so each
            // index still points at the row it named.
            for (int _i = size - 1; _i >= 0; _i--) {
                _adapter.RemoveAt(positions[_i]);
            }
            _initializerecyclerview(_adapter);
            mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Selected Count : "
                    + BA.NumberToString(mostCurrent._multiselection.getSelectedCount())));
            if (mostCurrent._multiselection.getSelectedCount() == 0) {
                mostCurrent._activity.setTitle(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
                mostCurrent._cmdremoveall.setVisible(false);
                mostCurrent._cmdremoveselected.setVisible(false);
            } else {
                mostCurrent._cmdremoveall.setVisible(true);
                mostCurrent._cmdremoveselected.setVisible(true);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Starts the refresh of the output page and returns a wrapper so callers can wait for it to
     * finish.
     */
    public static Common.ResumableSubWrapper _displayafterconvertingmp3() throws Exception {
        ResumableSub_DisplayAfterConvertingmp3 rsub = new ResumableSub_DisplayAfterConvertingmp3(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Waits for the sorted file records, replaces _root with them, shows the go-home button
     * instead of the grid when the list is empty, then removes any old grid and builds a new
     * two-column staggered grid filling the panel.
     */
    public static class ResumableSub_DisplayAfterConvertingmp3 extends BA.ResumableSub {
        main parent;
        List _files = null;

        public ResumableSub_DisplayAfterConvertingmp3(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        // Resumes in state 12 with the list returned by _sortanddisplaylistfiles.
                        Common.WaitFor("complete", processBA, this, _sortanddisplaylistfiles(_thumucluu));
                        state = 12;
                        return;
                    case 1:
                        state = 6;
                        if (mostCurrent._root.getSize() == 0) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        mostCurrent._cmd_gohome._mbase.setVisible(true);
                        mostCurrent._pnlfilesaved.setVisible(false);
                        continue;
                    case 5:
                        state = 6;
                        mostCurrent._cmd_gohome._mbase.setVisible(false);
                        mostCurrent._pnlfilesaved.setVisible(true);
                        continue;
                    case 6:
                        state = 11;
                        if (mostCurrent._recycler.IsInitialized()) {
                            state = 8;
                        }
                        continue;
                    case 8:
                        state = 11;
                        mostCurrent._recycler.RemoveView();
                        continue;
                    case 11:
                        state = -1;
                        // The "Recycler" prefix wires the grid to _recycler_getitemcount,
                        // _recycler_oncreateviewholder and _recycler_onbindviewholder.
                        mostCurrent._recycler.Initializer(mostCurrent.activityBA, "Recycler").StaggeredGridView(2)
                                .Build();
                        // Height is the screen minus 160dip; at density 2 on a 1600px-high
                        // activity that is 1600 - 220 - 100 = 1280px.
                        mostCurrent._pnlfilesaved.AddView(mostCurrent._recycler.getObject(), Common.DipToCurrent(0),
                                Common.DipToCurrent(0), Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(110)
                                        - Common.DipToCurrent(50));
                        mostCurrent._recycler.DefaultAdapter();
                        continue;
                    case 12:
                        state = 1;
                        _files = (List) result[0];
                        mostCurrent._root.Initialize();
                        mostCurrent._root.Clear();
                        // _root now refers to the list the sort returned.
                        mostCurrent._root = _files;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * The tapped footer label's tag is its index, 0 or 1, used both to recolor the bar and to jump
     * to that page without animation.
     */
    public static String _footeritem_click() throws Exception {
        LabelWrapper _item = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        Common.LogImpl("", BA.ObjectToString(_item.getTag()), 0);
        _taobottomnavmenu((int) BA.ObjectToNumber(_item.getTag()));
        mostCurrent._tabmain.ScrollTo((int) BA.ObjectToNumber(_item.getTag()), false);
        return "";
    }

    /**
     * Joins time and date in the runtime's current formats with a dash, time first.
     */
    public static String _formatngaythangnice(long _timeinputlaffolder) throws Exception {
        return DateTime.Time(_timeinputlaffolder) + "-" + DateTime.Date(_timeinputlaffolder);
    }

    /**
     * Scales a byte count by the largest power of 1024 that fits and appends the suffix at that
     * index; zero returns early because its logarithm is undefined.
     */
    public static String _formatsizenicesub(float _sizetoformat) throws Exception {
        String[] _ext = {"", "", "", "", "", "", "", "", ""};
        if (_sizetoformat == 0.0F) {
            return "";
        }
        double _res = Common.Abs(_sizetoformat);
        // Unit index from the base-1024 logarithm of the size.
        int _index = (int) Common.Floor(Common.Logarithm(_res, 1024.0));
        return Common.NumberFormat(_res / Common.Power(1024.0, _index), 2, 2) + _ext[_index];
    }

    /**
     * Returns the first space-separated word of the chosen entry, so "128 kbit/s" gives "128".
     */
    public static String _getaudiobitrate() throws Exception {
        return Regex.Split(" ", mostCurrent._spnaudiobitrate.getSelectedItem())[0];
    }

    /**
     * Same first-word rule as the bitrate, applied to the rate spinner.
     */
    public static String _getaudiorate() throws Exception {
        return Regex.Split(" ", mostCurrent._spnaudiorate.getSelectedItem())[0];
    }

    /**
     * Reads this class's static processBA by reflection; substring(6) strips the six characters of
     * "class ".
     */
    public static Object _getba() throws Exception {
        JavaObject _jo = new JavaObject();
        // "class <name>" without the "class " prefix.
        _jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
        return _jo.GetField("processBA");
    }

    /**
     * Drops the extension, so "song.aiff" becomes "song"; a name without a dot makes substring
     * throw, since lastIndexOf returns -1.
     */
    public static String _getbasename(String _path) throws Exception {
        String _name = _getfilename(_path);
        return _name.substring(0, _name.lastIndexOf("."));
    }

    /**
     * Returns the text after the last slash, or the whole string when there is none, because
     * lastIndexOf -1 plus one is 0.
     */
    public static String _getfilename(String _path) throws Exception {
        return _path.substring(_path.lastIndexOf("/") + 1);
    }

    // Menu item ids are built by _makeitemmenu as <item number>0<position + 1>.
    public static int[] _getitemmenuvalues(int _idcurent) throws Exception {
        Common.LogImpl("", BA.NumberToString(_idcurent), 0);
        String _stridcurent = BA.NumberToString(_idcurent);
        // The first digit is the action, which has one digit since there are four menu titles;
        // index 1 is the "0" separator and the rest is position plus one, so 2012 gives [2, 12].
        String _sectionstr = _stridcurent.substring(0, 1);
        String _positionset = _stridcurent.substring(2, _stridcurent.length());
        return new int[] {(int) Double.parseDouble(_sectionstr), (int) Double.parseDouble(_positionset)};
    }

    /**
     * Returns the part of the path before its last slash; for "/a/b/c.aiff" the last slash is at
     * index 4, giving "/a/b", and a file directly under the root such as "/x" gives "/" because k
     * is 0.
     */
    public static String _getpath(String _path) throws Exception {
        if (_path.equals("/")) {
            return "/";
        }
        int _i = _path.lastIndexOf("/");
        String _trimmed = _i == _path.length() - 1 ? _path.substring(0, _i) : _path;
        int _k = _path.lastIndexOf("/");
        return _trimmed.substring(0, _k != 0 ? _k : 1);
    }

    /**
     * Opens this app's system settings page, the only place a permanently denied permission can
     * still be granted.
     */
    public static String _getpermissionsetting() throws Exception {
        IntentWrapper _in = new IntentWrapper();
        _in.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS", "package:" + B4AApplication.getPackageName());
        Common.StartActivity(processBA, _in.getObject());
        return "";
    }

    /**
     * Measures how tall the label's current text needs to be at its present width.
     */
    public static float _gettextheight(LabelWrapper _lbl) throws Exception {
        return new Amir_RVUtils().GetTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_lbl.getText()));
    }

    /**
     * Runs on every activity creation, through the globals event, so each instance starts with
     * fresh wrappers and helpers before activity_create uses them.
     */
    public static String _globals() throws Exception {
        mostCurrent._myfile = new fileutils();
        mostCurrent._nt = new JavaObject();
        mostCurrent._mymainads = new adsutils();
        mostCurrent._mybannerads = new AdViewWrapper();
        mostCurrent._myiad_main = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._openfile = new openaifffile_class();
        mostCurrent._recycler_multiselect = new Amir_RecyclerView();
        mostCurrent._multiselection = new Amir_RVMultiSelection();
        mostCurrent._button1 = new ButtonWrapper();
        mostCurrent._pnlfilesaved = new PanelWrapper();
        mostCurrent._dbq = new againaskmetoexit();
        mostCurrent._tabmain = new TabStripViewPager();
        mostCurrent._lbltile_app = new LabelWrapper();
        mostCurrent._recycler = new Amir_RecyclerView();
        mostCurrent._root = new List();
        _menuitems = new String[] {"Open", "Share", "Delete", "Save as"};
        mostCurrent._cmdopenfolder = new swiftbutton();
        mostCurrent._cmd_openfiles = new swiftbutton();
        mostCurrent._pnlselectfiles = new PanelWrapper();
        mostCurrent._cmdremoveall = new ButtonWrapper();
        mostCurrent._cmdremoveselected = new ButtonWrapper();
        mostCurrent._cmdconverthere = new ButtonWrapper();
        mostCurrent._pnl_mainconverting = new PanelWrapper();
        mostCurrent._processbarvalue = new NumberProgressBarWrapper();
        mostCurrent._cmdrunconvert = new swiftbutton();
        mostCurrent._lblcurrentconverting = new LabelWrapper();
        mostCurrent._lblphantram = new LabelWrapper();
        mostCurrent._spnaudiorate = new SpinnerWrapper();
        mostCurrent._spnaudiobitrate = new SpinnerWrapper();
        mostCurrent._cmdcloseconvert = new ButtonWrapper();
        mostCurrent._cmd_gohome = new swiftbutton();
        return "";
    }

    /**
     * Opens an email to the feedback address with the app name in the subject; when no app can
     * handle it, a toast is shown instead.
     */
    public static String _guifbtosualoinao() throws Exception {
        try {
            Phone.Email _email = new Phone.Email();
            _email.To.Add(_guifeedbackvaoday);
            _email.Subject = "Feedback for " + B4AApplication.getLabelName();
            Common.StartActivity(processBA, _email.GetIntent());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("No mail apps"), true);
        }
        return "";
    }

    /**
     * Draws one FontAwesome glyph in white, centred on a 32dip square canvas, and returns the
     * bitmap for use as a dialog icon.
     */
    public static B4XViewWrapper.B4XBitmapWrapper _hamchuyendoisanganhtukytu(String _ikytudauvao,
            float _textsizedauvao) throws Exception {
        PanelWrapper _pnlb = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(processBA, "").getObject());
        _pnlb.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        B4XCanvas _cvs = new B4XCanvas();
        _cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlb.getObject()));
        B4XViewWrapper.B4XFont _f = B4XViewWrapper.XUI.CreateFontAwesome(_textsizedauvao);
        B4XCanvas.B4XRect _r = _cvs.MeasureText(_ikytudauvao, _f);
        // Vertically center the glyph inside the canvas.
        _cvs.DrawText(processBA, _ikytudauvao, _cvs.getTargetRect().getCenterX(),
                (int) (_cvs.getTargetRect().getCenterY() - _r.getHeight() / 2.0 - _r.getTop()), _f, Colors.White,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XViewWrapper.B4XBitmapWrapper _bmp1 = _cvs.CreateBitmap();
        // The canvas is released after the bitmap is taken, since only the bitmap is returned.
        _cvs.Release();
        return _bmp1;
    }

    /**
     * Restores an unselected row: the panel gets a state list that shows _selected_color when
     * pressed or selected and _defualt_color otherwise, and the tick label is hidden with its
     * text, background and tag cleared.
     */
    public static String _hideselectionview(LabelWrapper _lbl, PanelWrapper _pnl) throws Exception {
        ColorDrawable _cd = new ColorDrawable();
        _cd.Initialize(_selected_color, 0);
        StateListDrawable _sp = new StateListDrawable();
        _sp.Initialize();
        // State lists use the first matching entry, so pressed and selected are added before the
        // plain enabled state.
        _sp.AddState(android.R.attr.state_pressed, _cd.getObject());
        _sp.AddState(android.R.attr.state_selected, _cd.getObject());
        _cd.Initialize(_defualt_color, 0);
        _sp.AddState(android.R.attr.state_enabled, _cd.getObject());
        _pnl.setBackground(_sp.getObject());
        _lbl.setVisible(false);
        _lbl.setText(BA.ObjectToCharSequence(""));
        _lbl.setBackground((Drawable) Common.Null);
        _lbl.setTag(Common.Null);
        return "";
    }

    /**
     * Replaces the selection list view with a new vertical list 90dip from the top, makes the
     * given list the shared _adapter, and wraps a fresh adapter in _multiselection so a click can
     * start selection and emptying the selection ends it.
     */
    public static String _initializerecyclerview(List _listfiles) throws Exception {
        int _heigthatbottom = Common.DipToCurrent(90);
        // At density 2 on a 1600px-high activity, 90dip is 180px and the list gets 1420px.
        int _heigthview = Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _heigthatbottom;
        if (mostCurrent._recycler_multiselect.IsInitialized()) {
            mostCurrent._recycler_multiselect.RemoveView();
        }
        mostCurrent._recycler_multiselect.Initializer(mostCurrent.activityBA, "Recycler").ListView().Vertical().Build();
        mostCurrent._pnlselectfiles.AddView(mostCurrent._recycler_multiselect.getObject(), Common.DipToCurrent(2),
                _heigthatbottom, Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(4),
                _heigthview);
        // The passed list becomes the selection, replacing any earlier one; _clearfilesselection
        // passes _adapter itself.
        _adapter = _listfiles;
        mostCurrent._recycler_multiselect.getItemAnimatorManager().setChangeDuration(0L);
        Amir_RVAdapter _rvadapter = new Amir_RVAdapter();
        // The "Recycler_MultiSelect" prefix routes item-count, create and bind calls to the
        // _recycler_multiselect_ subs below.
        _rvadapter.Initialize(processBA, "Recycler_MultiSelect", _rvadapter.LOOP_NEVER);
        mostCurrent._multiselection.Initialize((RecyclerView.Adapter) _rvadapter.getObject(), processBA,
                "Recycler_MultiSelect");
        mostCurrent._multiselection.setCanStartMultiSelectionWithClick(true);
        mostCurrent._multiselection.setAutoSetVisible(false);
        mostCurrent._multiselection.setAutoNotifi(true);
        mostCurrent._multiselection.setStopWhenUnselectItems(true);
        mostCurrent._recycler_multiselect.setAdapter((RecyclerView.Adapter) mostCurrent._multiselection.getObject());
        return "";
    }

    /**
     * Entry point for the result proxy created in _startactivityforresult; args[0] is the result
     * code and args[1] the returned intent.
     */
    public static Common.ResumableSubWrapper _ion_event(String _methodname, Object[] _args) throws Exception {
        ResumableSub_ion_Event rsub = new ResumableSub_ion_Event(null, _methodname, _args);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * On RESULT_OK collects every returned URI, from the clip data when there are several or the
     * intent data when there is one, then for each waits for XuLyUri's openfile_result, resolves
     * the display name, copies accepted files into the internal cache and finally shows them as
     * the selection; any other result code sends a cancelled openfile_result.
     */
    public static class ResumableSub_ion_Event extends BA.ResumableSub {
        main parent;
        String _methodname;
        Object[] _args;
        int limit21;
        int limit9;
        int step21;
        int step9;
        IntentWrapper _i = null;
        JavaObject _jo = null;
        List _uris = null;
        JavaObject _clipdata = null;
        int _count = 0;
        int _i2 = 0;
        JavaObject _item = null;
        List _listsethemsdcard = null;
        int _j = 0;
        boolean _success = false;
        String _dir = "";
        String _fullfilename = "";
        ContentResolverWrapper.UriWrapper _uri1 = null;
        String _file_name_input = "";

        public ResumableSub_ion_Event(main parent, String _methodname, Object[] _args) {
            this.parent = parent;
            this._methodname = _methodname;
            this._args = _args;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 38;
                        // The Integer result code equals -1 only for Activity.RESULT_OK.
                        if (_args[0].equals(-1)) {
                            state = 3;
                            continue;
                        }
                        state = 37;
                        continue;
                    case 3:
                        state = 4;
                        _i = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _args[1]);
                        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _i.getObject());
                        _uris = new List();
                        _uris.Initialize();
                        _clipdata = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _jo.RunMethod("getClipData", (Object[]) Common.Null));
                        continue;
                    case 4:
                        state = 13;
                        // Clip data is present when several files were picked; otherwise the
                        // single URI is the intent's data.
                        if (_clipdata.IsInitialized()) {
                            state = 6;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 6:
                        state = 7;
                        _count = (int) BA.ObjectToNumber(_clipdata.RunMethod("getItemCount", (Object[]) Common.Null));
                        continue;
                    case 7:
                        state = 10;
                        step9 = 1;
                        // The loop runs from 0 to count - 1, so an empty clip adds nothing.
                        limit9 = _count - 1;
                        _i2 = 0;
                        state = 45;
                        continue;
                    case 9:
                        state = 46;
                        _item = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _clipdata.RunMethod("getItemAt", new Object[] {_i2}));
                        _uris.Add(_item.RunMethod("getUri", (Object[]) Common.Null));
                        continue;
                    case 10:
                        state = 13;
                        continue;
                    case 12:
                        state = 13;
                        _uris.Add(_i.GetData());
                        continue;
                    case 13:
                        state = 14;
                        Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading files...."));
                        Common.DoEvents();
                        // Sleeping 0 ms lets the progress dialog draw before the copy loop starts.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 47;
                        return;
                    case 14:
                        state = 29;
                        step21 = 1;
                        limit21 = _uris.getSize() - 1;
                        _j = 0;
                        state = 48;
                        continue;
                    case 16:
                        state = 17;
                        Common.LogImpl("", BA.ObjectToString(_uris.Get(_j)), 0);
                        // XuLyUri raises openfile_result with success, directory and path for this
                        // URI, which the Wait For below receives in state 50.
                        mostCurrent._nt.RunMethod("XuLyUri", new Object[] {_args[0], BA.ObjectToString(_uris.Get(_j))});
                        Common.WaitFor("openfile_result", processBA, this, null);
                        state = 50;
                        return;
                    case 17:
                        state = 28;
                        if (_success) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        state = 20;
                        Common.LogImpl("", _fullfilename, 0);
                        _uri1 = new ContentResolverWrapper.UriWrapper();
                        _uri1.Parse(_fullfilename);
                        _file_name_input = _getfilename(starter._fileinfo._getdisplayname(
                                (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _uri1.getObject())));
                        continue;
                    case 20:
                        state = 27;
                        // The error sentinel and the "." and ".." names are rejected before the
                        // extension test.
                        if (!_file_name_input.equals("ERROR-ERROR") && !_file_name_input.equals("..")
                                && !_file_name_input.equals(".") && (_file_name_input.toLowerCase().endsWith("aiff")
                                || _file_name_input.toLowerCase().endsWith("")
                                || _file_name_input.toLowerCase().endsWith("")
                                || _file_name_input.toLowerCase().endsWith(""))) {
                            state = 22;
                        }
                        continue;
                    case 22:
                        state = 23;
                        // Copies into the internal cache under the display name and resumes in
                        // state 51 with the copy's success flag.
                        Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA, _dir, _fullfilename,
                                File.getDirInternalCache(), _file_name_input));
                        state = 51;
                        return;
                    case 23:
                        state = 26;
                        if (_success) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        // The list stores the full cache path, which the selection rows split back
                        // into folder and name.
                        _listsethemsdcard.Add(File.Combine(File.getDirInternalCache(), _file_name_input));
                        continue;
                    case 26:
                        state = 27;
                        continue;
                    case 27:
                        state = 28;
                        continue;
                    case 28:
                        state = 49;
                        continue;
                    case 29:
                        state = 30;
                        Common.LogImpl("", "Da lay xong san sang o day", 0);
                        Common.ProgressDialogHide();
                        continue;
                    case 30:
                        state = 35;
                        if (_listsethemsdcard.getSize() > 0) {
                            state = 32;
                            continue;
                        }
                        state = 34;
                        continue;
                    case 32:
                        state = 35;
                        // With at least one copied file the convert buttons are shown and the new
                        // list becomes the selection.
                        mostCurrent._cmdconverthere.setVisible(true);
                        mostCurrent._cmdopenfolder._mbase.setVisible(true);
                        Common.LogImpl("", BA.ObjectToString(_listsethemsdcard), 0);
                        _initializerecyclerview(_listsethemsdcard);
                        continue;
                    case 34:
                        state = 35;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Please select AIFF to convert...."), true);
                        // When nothing was copied, the user is told and the convert buttons are
                        // hidden.
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Not found AIFF files"),
                                BA.ObjectToCharSequence("Please select AIFF to convert..."), processBA);
                        mostCurrent._cmdconverthere.setVisible(false);
                        mostCurrent._cmdopenfolder._mbase.setVisible(false);
                        continue;
                    case 35:
                        state = 38;
                        continue;
                    case 37:
                        state = 38;
                        mostCurrent._nt.RunMethod("Cancel_select", (Object[]) Common.Null);
                        Common.LogImpl("", "Canceled", 0);
                        continue;
                    case 38:
                        state = 39;
                        Common.ReturnFromResumableSub(this, Common.Null);
                        return;
                    case 39:
                        state = 44;
                        if (_args[0].equals(-1)) {
                            state = 41;
                            continue;
                        }
                        state = 43;
                        continue;
                    case 41:
                        state = 44;
                        mostCurrent._nt.RunMethod("XuLyIntent", new Object[] {_args[0], _args[1]});
                        continue;
                    case 43:
                        state = 44;
                        mostCurrent._nt.RunMethod("Cancel_select", (Object[]) Common.Null);
                        Common.LogImpl("", "Canceled", 0);
                        continue;
                    case 44:
                        state = -1;
                        Common.ReturnFromResumableSub(this, Common.Null);
                        return;
                    case 45:
                        state = 10;
                        if (step9 > 0 && _i2 <= limit9 || step9 < 0 && _i2 >= limit9) {
                            state = 9;
                        }
                        continue;
                    case 46:
                        state = 45;
                        _i2 = _i2 + step9;
                        continue;
                    case 47:
                        state = 14;
                        _listsethemsdcard = new List();
                        _listsethemsdcard.Initialize();
                        continue;
                    case 48:
                        state = 29;
                        if (step21 > 0 && _j <= limit21 || step21 < 0 && _j >= limit21) {
                            state = 16;
                        }
                        continue;
                    case 49:
                        state = 48;
                        _j = _j + step21;
                        continue;
                    case 50:
                        state = 17;
                        _success = (Boolean) result[0];
                        _dir = (String) result[1];
                        _fullfilename = (String) result[2];
                        continue;
                    case 51:
                        state = 23;
                        _success = (Boolean) result[0];
                        Common.LogImpl("", "Success: " + BA.ObjectToString(_success), 0);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Opens the reader activity for the tapped card's file, passing the name through the reader's
     * static field, then tries to show an interstitial.
     */
    public static String _itemaction_click() throws Exception {
        PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(mostCurrent.activityBA));
        _filetypetosapxepmoinhat _oneitem = (_filetypetosapxepmoinhat) _pnl.getTag();
        mp3_buil_inreader._currentmp3file = _oneitem.FileNameStr;
        Common.StartActivity(processBA, mp3_buil_inreader.getObject());
        _main_fads_show();
        return "";
    }

    /**
     * Restores the selection panel, resets the progress bar, switches to the output page and asks
     * for a rating.
     */
    public static void _ket_thuc_chuyen_doi(boolean _thanhcong) throws Exception {
        ResumableSub_ket_thuc_chuyen_doi rsub = new ResumableSub_ket_thuc_chuyen_doi(null, _thanhcong);
        rsub.resume(processBA, null);
    }

    /**
     * Re-enables the run button, switches back to the selection panel, resets the bar to 0 and
     * jumps to page 1, then waits on a three-button box: "5 Stars" opens the store page, "1-4
     * Stars" opens the feedback email and "Cancel" tries an interstitial.
     */
    public static class ResumableSub_ket_thuc_chuyen_doi extends BA.ResumableSub {
        main parent;
        boolean _thanhcong;
        int _result = 0;
        IntentWrapper _market = null;
        String _uri = "";

        public ResumableSub_ket_thuc_chuyen_doi(main parent, boolean _thanhcong) {
            this.parent = parent;
            this._thanhcong = _thanhcong;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        mostCurrent._cmdrunconvert._setenabled(true);
                        mostCurrent._pnl_mainconverting.setVisible(false);
                        mostCurrent._pnlselectfiles.setVisible(true);
                        // The count shown is the current size of _adapter, which still holds the
                        // selection used for the run.
                        mostCurrent._lblcurrentconverting.setText(BA.ObjectToCharSequence("Ready to convert "
                                + BA.NumberToString(_adapter.getSize()) + " files"));
                        mostCurrent._processbarvalue.setProgress(0);
                        mostCurrent._processbarvalue.setProgressTextSize(23.0F);
                        mostCurrent._processbarvalue.setSuffix("%");
                        mostCurrent._processbarvalue.setVisible(true);
                        mostCurrent._processbarvalue.setProgressTextColor(Colors.LightGray);
                        mostCurrent._tabmain.ScrollTo(1, false);
                        Common.Msgbox2Async(BA.ObjectToCharSequence("I am a new Android developer. Programming is my hobby. If you like my app, you can rate 5 stars to help me or send me feedback to improve app?"),
                                BA.ObjectToCharSequence("Rate app"), "5 Stars", "Cancel", "1-4 Stars",
                                B4AApplication.getIcon(), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 11;
                        return;
                    case 1:
                        state = 4;
                        if (_result == DialogResponse.NEGATIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _guifbtosualoinao();
                        continue;
                    case 4:
                        state = 7;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _market = new IntentWrapper();
                        _uri = "market://details?id=" + B4AApplication.getPackageName();
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(processBA, _market.getObject());
                        continue;
                    case 7:
                        state = 10;
                        if (_result == DialogResponse.CANCEL) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _main_fads_show();
                        continue;
                    case 10:
                        state = -1;
                        continue;
                    case 11:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Returns a theme attribute such as colorPrimary as a number string; an opaque color is a
     * negative int, for example -16777216 for black, and the sign survives NumberToString and the
     * parse back.
     */
    public static String _laymautumanigestdedoc(String _attribute) throws Exception {
        return BA.NumberToString(new AppCompatBase().GetThemeAttribute(mostCurrent.activityBA, _attribute));
    }

    /**
     * The tag holds the file name set in _card_mobile_onbind; the delete itself waits for the
     * dialog's OK.
     */
    public static String _lbldelete_click() throws Exception {
        LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        _delete(BA.ObjectToString(_lbl.getTag()));
        return "";
    }

    /**
     * true means open; _lblshare_click passes false to share the same kind of tagged name.
     */
    public static String _lblopen_click() throws Exception {
        LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        mostCurrent._myfile._opensharefile(true, BA.ObjectToString(_lbl.getTag()));
        return "";
    }

    public static String _lblshare_click() throws Exception {
        LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        mostCurrent._myfile._opensharefile(false, BA.ObjectToString(_lbl.getTag()));
        return "";
    }

    /**
     * Shows the interstitial if one is loaded and always starts loading the next one.
     */
    public static void _main_fads_show() throws Exception {
        ResumableSub_Main_FADS_Show rsub = new ResumableSub_Main_FADS_Show(null);
        rsub.resume(processBA, null);
    }

    /**
     * If an ad is ready it sets _isfrominterads, shows it and sleeps one second before loading the
     * next; an exception during the load jumps to catchState 10, is recorded and ends the sub,
     * while catchState 0 outside that block rethrows.
     */
    public static class ResumableSub_Main_FADS_Show extends BA.ResumableSub {
        main parent;

        public ResumableSub_Main_FADS_Show(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            continue;
                        case 1:
                            state = 6;
                            if (mostCurrent._myiad_main.getReady()) {
                                state = 3;
                                continue;
                            }
                            state = 5;
                            continue;
                        case 3:
                            state = 6;
                            _isfrominterads = true;
                            mostCurrent._myiad_main.Show(mostCurrent.activityBA);
                            Common.Sleep(mostCurrent.activityBA, this, 1000);
                            state = 12;
                            return;
                        case 5:
                            state = 6;
                            continue;
                        case 6:
                            state = 11;
                            catchState = 10;
                            state = 8;
                            continue;
                        case 8:
                            state = 11;
                            catchState = 10;
                            // Preload the next interstitial.
                            mostCurrent._myiad_main.LoadAd(mostCurrent.activityBA);
                            continue;
                        case 10:
                            state = 11;
                            catchState = 0;
                            continue;
                        case 11:
                            state = -1;
                            catchState = 0;
                            continue;
                        case 12:
                            state = 6;
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Rebuilds a card's popup with one item per title; the id is the action number, a "0" and
     * position plus one, so position 11 with "Save as" gives 4012.
     */
    public static String _makeitemmenu(ACPopupMenuWrapper _m, int _idcurent) throws Exception {
        // Clearing first keeps items from a previously bound position from piling up in a reused
        // holder.
        _m.GetMenu().Clear();
        for (int _it = 0; _it <= _menuitems.length - 1; _it++) {
            _m.AddMenuItem((int) Double.parseDouble(BA.NumberToString(_it + 1) + "0" + BA.NumberToString(_idcurent + 1)),
                    BA.ObjectToCharSequence(_menuitems[_it]), (Drawable) Common.Null);
        }
        return "";
    }

    /**
     * The tapped menu label carries its popup in its tag, set in _card_mobile_oncreate.
     */
    public static String _menu_click() throws Exception {
        ConcreteViewWrapper _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Sender(mostCurrent.activityBA));
        ((ACPopupMenuWrapper) _v.getTag()).Show();
        return "";
    }

    /**
     * On SDK levels above 9, installs a thread policy built with permitAll, so StrictMode reports
     * no thread-policy violations.
     */
    public static String _modedistrictwc() throws Exception {
        JavaObject _version = new JavaObject();
        _version.InitializeStatic("android.os.Build.VERSION");
        if (BA.ObjectToNumber(_version.GetField("SDK_INT")) > 9.0) {
            JavaObject _policy = new JavaObject()
                    .InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder", (Object[]) Common.Null)
                    .RunMethodJO("permitAll", (Object[]) Common.Null).RunMethodJO("build", (Object[]) Common.Null);
            new JavaObject().InitializeStatic("android.os.StrictMode")
                    .RunMethod("setThreadPolicy", new Object[] {_policy.getObject()});
        }
        return "";
    }

    /**
     * Opens the store search for the publisher named in _themungdungstore, showing a toast if no
     * app handles it.
     */
    public static String _moreappdialog_click() throws Exception {
        try {
            IntentWrapper _market = new IntentWrapper();
            _market.Initialize("android.intent.action.VIEW", "market://search?q=pub:" + _themungdungstore);
            Common.StartActivity(processBA, _market.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error to open!"), false);
        }
        return "";
    }

    /**
     * Starts downloading the remote config and returns a wrapper that completes when the prompts
     * are done.
     */
    public static Common.ResumableSubWrapper _napgiatrionlinetuconfig() throws Exception {
        ResumableSub_NapGiaTriOnlineTuConfig rsub = new ResumableSub_NapGiaTriOnlineTuConfig(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Downloads the config text, reads six "key:value" lines in fixed order, and may show an
     * update prompt and then a promotion prompt, each opening a store page on its positive button;
     * a parsing failure jumps to catchState 35 and skips every prompt, and the job is released on
     * every path.
     */
    public static class ResumableSub_NapGiaTriOnlineTuConfig extends BA.ResumableSub {
        main parent;
        httpjob _jload = null;
        String _htmlinput = "";
        int _result = 0;
        IntentWrapper _market = null;

        public ResumableSub_NapGiaTriOnlineTuConfig(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            state = 1;
                            _jload = new httpjob();
                            _jload._initialize(processBA, "", main.getObject());
                            _jload._download(starter._decryptidads(_urlconfigload) + "");
                            Common.WaitFor("jobdone", processBA, this, _jload);
                            state = 40;
                            return;
                        case 1:
                            state = 39;
                            // A failed download goes straight to the release step with no prompts.
                            if (_jload._success) {
                                state = 3;
                                continue;
                            }
                            state = 38;
                            continue;
                        case 3:
                            state = 4;
                            _htmlinput = "";
                            _htmlinput = _jload._getstring();
                            continue;
                        case 4:
                            state = 36;
                            catchState = 35;
                            state = 6;
                            continue;
                        case 6:
                            // Config lines: hasnewversion, noticetoupdate, idtoupdate, hasapptoads, noticetoads, idapptoads.
                            state = 7;
                            catchState = 35;
                            // Each line loses its key prefix and is trimmed, so "hasnewversion:
                            // true" becomes "true" and then true; trim also drops a trailing
                            // carriage return when lines end in CRLF, and fewer than six lines
                            // throws and is caught.
                            _hasnewversion = BA.ObjectToBoolean(Regex.Split("\n", _htmlinput)[0]
                                    .replace("hasnewversion:", "").trim());
                            _noticetoupdate = Regex.Split("\n", _htmlinput)[1].replace("noticetoupdate:", "").trim();
                            _idtoupdate = Regex.Split("\n", _htmlinput)[2].replace("idtoupdate:", "").trim();
                            _hasapptoads = BA.ObjectToBoolean(Regex.Split("\n", _htmlinput)[3]
                                    .replace("hasapptoads:", "").trim());
                            _noticetoads = Regex.Split("\n", _htmlinput)[4].replace("noticetoads:", "").trim();
                            _idapptoads = Regex.Split("\n", _htmlinput)[5].replace("idapptoads:", "").trim();
                            continue;
                        case 7:
                            state = 20;
                            if (_hasnewversion) {
                                state = 9;
                            }
                            continue;
                        case 9:
                            state = 10;
                            Common.Msgbox2Async(BA.ObjectToCharSequence(_noticetoupdate),
                                    BA.ObjectToCharSequence("Update new version!"), "Update", "", "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                            new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    processBA, false);
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            state = 41;
                            return;
                        case 10:
                            state = 19;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 12;
                            }
                            continue;
                        case 12:
                            state = 13;
                            continue;
                        case 13:
                            state = 18;
                            catchState = 17;
                            state = 15;
                            continue;
                        case 15:
                            state = 18;
                            catchState = 17;
                            // A failed store launch has its own catch (17) that shows a toast and
                            // then returns to the outer catch scope.
                            _market = new IntentWrapper();
                            _market.Initialize("android.intent.action.VIEW",
                                    "market://details?id=" + _idtoupdate.trim());
                            Common.StartActivity(processBA, _market.getObject());
                            continue;
                        case 17:
                            state = 18;
                            catchState = 35;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error to open!"), false);
                            continue;
                        case 18:
                            state = 19;
                            catchState = 35;
                            continue;
                        case 19:
                            state = 20;
                            continue;
                        case 20:
                            state = 33;
                            if (_hasapptoads) {
                                state = 22;
                            }
                            continue;
                        case 22:
                            state = 23;
                            Common.Msgbox2Async(BA.ObjectToCharSequence(_noticetoads),
                                    BA.ObjectToCharSequence("(ADS) New our app"), "Yes", "Later", "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                            new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    processBA, false);
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            state = 42;
                            return;
                        case 23:
                            state = 32;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 25;
                            }
                            continue;
                        case 25:
                            state = 26;
                            continue;
                        case 26:
                            state = 31;
                            catchState = 30;
                            state = 28;
                            continue;
                        case 28:
                            state = 31;
                            catchState = 30;
                            _market = new IntentWrapper();
                            _market.Initialize("android.intent.action.VIEW", "market://details?id=" + _idapptoads);
                            Common.StartActivity(processBA, _market.getObject());
                            continue;
                        case 30:
                            state = 31;
                            catchState = 35;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error to open!"), false);
                            continue;
                        case 31:
                            state = 32;
                            catchState = 35;
                            continue;
                        case 32:
                            state = 33;
                            continue;
                        case 33:
                            state = 36;
                            continue;
                        case 35:
                            state = 36;
                            catchState = 0;
                            continue;
                        case 36:
                            state = 39;
                            catchState = 0;
                            continue;
                        case 38:
                            state = 39;
                            continue;
                        case 39:
                            state = -1;
                            // Releases the download job whether or not the config was read.
                            _jload._release();
                            Common.ReturnFromResumableSub(this, "Xong");
                            return;
                        case 40:
                            state = 1;
                            _jload = (httpjob) result[0];
                            continue;
                        case 41:
                            state = 10;
                            _result = (Integer) result[0];
                            continue;
                        case 42:
                            state = 23;
                            _result = (Integer) result[0];
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Runs every module's process-global initializer once per process, wrapping a checked
     * exception in an unchecked one since this method cannot throw.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                dateutils._process_globals();
                _process_globals();
                util_bgconverting._process_globals();
                act_morexemthem._process_globals();
                starter._process_globals();
                mp3_buil_inreader._process_globals();
                utils._process_globals();
                httputils2service._process_globals();
                xuiviewsutils._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Process-wide defaults, reset before any activity_create; _thumucluu gets its real value in
     * _activity_create.
     */
    public static String _process_globals() throws Exception {
        _thumucluu = "";
        _ion = new Object();
        _isfrominterads = false;
        _banner_unit_id = "";
        _inter_unit_id = "";
        _open_unit_id = "";
        _defualt_color = Colors.White;
        _selected_color = -1579033;
        _ion = new Object();
        _rp = new RuntimePermissions();
        _hasnewversion = false;
        _noticetoupdate = "";
        _idtoupdate = "";
        _hasapptoads = false;
        _noticetoads = "";
        _idapptoads = "";
        _urlconfigload = "";
        _urlpoprivacy = "https://privacy.example/";
        _guifeedbackvaoday = "";
        _themungdungstore = "Example Apps Studio";
        _loadingindicator_color = Colors.Red;
        _ripple_color = Colors.White;
        _sf2 = new stringfunctions2();
        _backgroundcolor = Colors.RGB(4, 92, 148);
        _itemcolor = Colors.White;
        _selecteditemcolor = Colors.RGB(6, 248, 251);
        _background_color = 0;
        _thumucluu = "";
        _adapter = new List();
        return "";
    }

    /**
     * Each item-count request from the grid also swaps between the empty state (go-home button)
     * and the file panel.
     */
    public static int _recycler_getitemcount() throws Exception {
        if (mostCurrent._root.getSize() == 0) {
            mostCurrent._cmd_gohome._mbase.setVisible(true);
            mostCurrent._pnlfilesaved.setVisible(false);
        } else {
            mostCurrent._cmd_gohome._mbase.setVisible(false);
            mostCurrent._pnlfilesaved.setVisible(true);
        }
        return mostCurrent._root.getSize();
    }

    /**
     * Each item-count request also shows the convert buttons only when at least one file is
     * selected.
     */
    public static int _recycler_multiselect_getitemcount() throws Exception {
        if (_adapter.getSize() > 0) {
            mostCurrent._cmdconverthere.setVisible(true);
            mostCurrent._cmdopenfolder._mbase.setVisible(true);
        } else {
            mostCurrent._cmdconverthere.setVisible(false);
            mostCurrent._cmdopenfolder._mbase.setVisible(false);
        }
        return _adapter.getSize();
    }

    /**
     * Styles the tick label as a centred white icon glyph each time it is bound.
     */
    public static String _recycler_multiselect_onbindselectionviewholder(Object _view, Object _child, int _position)
            throws Exception {
        LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _child);
        _lbl.setTextColor(Colors.White);
        _lbl.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lbl.setGravity(Gravity.CENTER);
        return "";
    }

    /**
     * Fills a selection row from the path at that position: fixed icon, file name, folder and size
     * read from disk; the tag keeps the position and the height stays 76dip to match the
     * background label.
     */
    public static String _recycler_multiselect_onbindviewholder(PanelWrapper _item, int _position) throws Exception {
        String _filepath = BA.ObjectToString(_adapter.Get(_position));
        ImageViewWrapper _lblimageview = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) _item.GetView(0).getObject());
        LabelWrapper _lbltitle = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _item.GetView(1).getObject());
        LabelWrapper _lbldescription = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _item.GetView(2).getObject());
        LabelWrapper _lblend = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _item.GetView(3).getObject());
        _lblimageview.setGravity(Gravity.FILL);
        _lblimageview.setBitmap(Common.LoadBitmap(File.getDirAssets(), "aiff-file-icon.png").getObject());
        _lbltitle.setText(BA.ObjectToCharSequence(_getfilename(_filepath)));
        _lbldescription.setText(BA.ObjectToCharSequence(_getpath(_filepath)));
        _lblend.setText(BA.ObjectToCharSequence(_formatsizenicesub(File.Size(_getpath(_filepath),
                _getfilename(_filepath)))));
        _item.setTag(_position);
        _item.setHeight(Common.DipToCurrent(76));
        return "";
    }

    /**
     * Adds a hidden 20dip tick label overlapping the icon's bottom-right corner by 15dip, so with
     * the icon at 11 to 65dip it spans 50 to 70dip, and returns it as the child handed to the show
     * and hide selection callbacks.
     */
    public static ConcreteViewWrapper _recycler_multiselect_oncreateselectionviewholder(Object _view, int _viewtype)
            throws Exception {
        PanelWrapper _item = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _view);
        ImageViewWrapper _lblimage = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) _item.GetView(0).getObject());
        LabelWrapper _lblmartick = new LabelWrapper();
        _lblmartick.Initialize(mostCurrent.activityBA, "");
        _lblmartick.setVisible(false);
        _item.AddView(_lblmartick.getObject(), _lblimage.getLeft() + _lblimage.getWidth() - Common.DipToCurrent(15),
                _lblimage.getTop() + _lblimage.getHeight() - Common.DipToCurrent(15), Common.DipToCurrent(20),
                Common.DipToCurrent(20));
        return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lblmartick.getObject());
    }

    /**
     * Adds a row's views in the order bind reads them: icon, title, folder and size, then a
     * full-row "Label" view on top.
     */
    public static String _recycler_multiselect_oncreateviewholder(PanelWrapper _item, int _viewtype) throws Exception {
        ImageViewWrapper _lblimageview = new ImageViewWrapper();
        _lblimageview.Initialize(mostCurrent.activityBA, "");
        _item.AddView(_lblimageview.getObject(), Common.DipToCurrent(11), Common.DipToCurrent(11),
                Common.DipToCurrent(54), Common.DipToCurrent(54));
        LabelWrapper _lbltitle = new LabelWrapper();
        _lbltitle.Initialize(mostCurrent.activityBA, "");
        _item.AddView(_lbltitle.getObject(), Common.DipToCurrent(76), Common.DipToCurrent(11),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(150),
                Common.DipToCurrent(23));
        _lbltitle.setTextColor(Colors.Black);
        _lbltitle.setTextSize(18.0F);
        _lbltitle.setGravity(Gravity.LEFT);
        LabelWrapper _lbldescription = new LabelWrapper();
        _lbldescription.Initialize(mostCurrent.activityBA, "");
        _item.AddView(_lbldescription.getObject(), Common.DipToCurrent(76), Common.DipToCurrent(34),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(90),
                Common.DipToCurrent(23));
        _lbldescription.setTextColor(Colors.DarkGray);
        _lbldescription.setTextSize(16.0F);
        _lbldescription.setGravity(Gravity.LEFT);
        _lbldescription.setSingleLine(true);
        _lbldescription.setEllipsize("END");
        LabelWrapper _lblend = new LabelWrapper();
        _lblend.Initialize(mostCurrent.activityBA, "");
        _item.AddView(_lblend.getObject(),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(120),
                Common.DipToCurrent(11), Common.DipToCurrent(100), Common.DipToCurrent(23));
        _lblend.setTextColor(Colors.Gray);
        _lblend.setTextSize(14.0F);
        _lblend.setGravity(Gravity.RIGHT);
        LabelWrapper _lblbackground = new LabelWrapper();
        _lblbackground.Initialize(mostCurrent.activityBA, "Label");
        _item.AddView(_lblbackground.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.DipToCurrent(76));
        return "";
    }

    /**
     * Clears the selection look of a row when it is unselected.
     */
    public static String _recycler_multiselect_onhideselectionview(Object _view, Object _child, int _position,
            boolean _pressed) throws Exception {
        _hideselectionview((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _child),
                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _view));
        return "";
    }

    /**
     * Shows the live selection count in the title and reveals both remove buttons.
     */
    public static String _recycler_multiselect_onselectedchange(Object _view, Object _child, int _position,
            int _selectedcount, boolean _selected, boolean _startedmultiselection) throws Exception {
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Selected Count : "
                + BA.NumberToString(mostCurrent._multiselection.getSelectedCount())));
        mostCurrent._cmdremoveall.setVisible(true);
        mostCurrent._cmdremoveselected.setVisible(true);
        return "";
    }

    /**
     * Applies the selected look through _setbackgroundselectionview, which checks the position's
     * state itself.
     */
    public static String _recycler_multiselect_onshowselectionview(Object _view, Object _child, int _position,
            boolean _pressed) throws Exception {
        _setbackgroundselectionview(
                (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _child), _position);
        return "";
    }

    /**
     * Restores the app name in the title and hides the remove buttons when selection mode ends.
     */
    public static String _recycler_multiselect_onstopmultiselection() throws Exception {
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
        mostCurrent._cmdremoveall.setVisible(false);
        mostCurrent._cmdremoveselected.setVisible(false);
        return "";
    }

    /**
     * Binds the output card for the record at this position in _root.
     */
    public static String _recycler_onbindviewholder(PanelWrapper _items, int _position) throws Exception {
        int _layouttype = mostCurrent._recycler.getLayoutType();
        _card_mobile_onbind(_items, (_filetypetosapxepmoinhat) mostCurrent._root.Get(_position), _position,
                _layouttype);
        return "";
    }

    /**
     * The grid's span count is passed as the layout type.
     */
    public static String _recycler_oncreateviewholder(PanelWrapper _items, int _viewtype) throws Exception {
        _card_mobile_oncreate(_items, mostCurrent._recycler.getLayoutSpanCount());
        return "";
    }

    /**
     * Lets the user pick a save location through the system document picker and copies the source
     * stream there; the wrapper's result is true after a copy and false when the picker returns
     * anything but RESULT_OK.
     */
    public static Common.ResumableSubWrapper _saveas(File.InputStreamWrapper _source, String _mimetype, String _title)
            throws Exception {
        ResumableSub_SaveAs rsub = new ResumableSub_SaveAs(null, _source, _mimetype, _title);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_SaveAs extends BA.ResumableSub {
        main parent;
        File.InputStreamWrapper _source;
        String _mimetype;
        String _title;
        IntentWrapper _intent = null;
        String _methodname = "";
        Object[] _args = null;
        IntentWrapper _result = null;
        JavaObject _jo = null;
        JavaObject _ctxt = null;
        File.OutputStreamWrapper _out = null;

        public ResumableSub_SaveAs(main parent, File.InputStreamWrapper _source, String _mimetype, String _title) {
            this.parent = parent;
            this._source = _source;
            this._mimetype = _mimetype;
            this._title = _title;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _intent = new IntentWrapper();
                        _intent.Initialize("android.intent.action.CREATE_DOCUMENT", "");
                        _intent.AddCategory("android.intent.category.OPENABLE");
                        _intent.PutExtra("android.intent.extra.TITLE", _title);
                        _intent.SetType(_mimetype);
                        // The picker's result comes back through the proxy as ion_event, which
                        // this Wait For receives as method name and argument array.
                        _startactivityforresult(_intent);
                        Common.WaitFor("ion_event", processBA, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        // -1 is Activity.RESULT_OK.
                        if (-1.0 == BA.ObjectToNumber(_args[0])) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _result = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                                (Intent) _args[1]);
                        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _result.getObject());
                        _ctxt = new JavaObject();
                        // Opens an output stream on the URI the picker returned, using the
                        // application's content resolver.
                        _out = (File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new File.OutputStreamWrapper(),
                                (OutputStream) _ctxt.InitializeContext(processBA)
                                        .RunMethodJO("getContentResolver", (Object[]) Common.Null)
                                        .RunMethod("openOutputStream",
                                                new Object[] {_jo.RunMethod("getData", (Object[]) Common.Null)}));
                        try {
                            File.Copy2(_source.getObject(), _out.getObject());
                        } finally {
                            // Both streams are closed even when the copy throws; the exception
                            // then leaves resume.
                            _source.Close();
                            _out.Close();
                        }
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 4:
                        state = -1;
                        // The source is closed on the cancel path as well, since the caller opened
                        // it before the picker started.
                        _source.Close();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 5:
                        state = 1;
                        _methodname = (String) result[0];
                        _args = (Object[]) result[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * For a selected position, colors the row, shows the check glyph on a round badge (a 100dip
     * corner radius makes it a circle) and tags the label 1; otherwise it falls back to
     * _hideselectionview.
     */
    public static String _setbackgroundselectionview(LabelWrapper _lbl, int _position) throws Exception {
        PanelWrapper _pnlitem = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _lbl.getParent());
        if (mostCurrent._multiselection.IsSelected(_position)) {
            _pnlitem.setColor(_selected_color);
            _lbl.setText(BA.ObjectToCharSequence(Common.Chr(58826)));
            ColorDrawable _ld = new ColorDrawable();
            _ld.Initialize2(-10705329, Common.DipToCurrent(100), Common.DipToCurrent(2), _selected_color);
            _lbl.setBackground(_ld.getObject());
            _lbl.setVisible(true);
            _lbl.setTag(1);
        } else {
            _hideselectionview(_lbl, _pnlitem);
        }
        return "";
    }

    /**
     * Sets up the ads helper and the ads SDK, then loads the interstitial, banner and open ad; the
     * wrapper finishes once they are requested.
     */
    public static Common.ResumableSubWrapper _setup_initmyads() throws Exception {
        ResumableSub_Setup_InitMyAds rsub = new ResumableSub_Setup_InitMyAds(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_Setup_InitMyAds extends BA.ResumableSub {
        main parent;
        AdViewWrapper.MobileAdsWrapper _m = null;

        public ResumableSub_Setup_InitMyAds(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = -1;
                        mostCurrent._mymainads._initialize(processBA);
                        _m = new AdViewWrapper.MobileAdsWrapper();
                        // Nothing is loaded until mobileads_ready arrives, so every ad request
                        // comes after the SDK has finished initializing.
                        Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        Common.LogImpl("", "After MobileAds_Ready", Colors.Magenta);
                        mostCurrent._myiad_main.Initialize(mostCurrent.activityBA, "", _inter_unit_id);
                        mostCurrent._myiad_main.LoadAd(mostCurrent.activityBA);
                        mostCurrent._mybannerads.Initialize2(mostCurrent.activityBA, "", _banner_unit_id,
                                AdViewWrapper.SIZE_BANNER);
                        // The banner spans the full width at 60dip from the top and is 50dip high.
                        mostCurrent._activity.AddView(mostCurrent._mybannerads.getObject(), Common.DipToCurrent(0),
                                Common.DipToCurrent(60), Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.DipToCurrent(50));
                        mostCurrent._mybannerads.LoadAd();
                        mostCurrent._mymainads._fetchopenad(_open_unit_id, main.getObject(), "");
                        Common.ReturnFromResumableSub(this, "XONG");
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Asks ActivityCompat, with the activity as context, whether a rationale should be shown;
     * after a denial, false means the system will not show the request dialog again.
     */
    public static boolean _shouldshowrequestpermissionrationale(String _permission) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        JavaObject _obj = new JavaObject();
        _obj.InitializeStatic("androidx.core.app.ActivityCompat");
        return BA.ObjectToBoolean(_obj.RunMethod("shouldShowRequestPermissionRationale",
                new Object[] {_jo.getObject(), _permission}));
    }

    /**
     * Starts listing _folder in the background and returns a wrapper whose result is the sorted
     * list of records.
     */
    public static Common.ResumableSubWrapper _sortanddisplaylistfiles(String _folder) throws Exception {
        ResumableSub_SortAndDisPlayListFiles rsub = new ResumableSub_SortAndDisPlayListFiles(null, _folder);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Lists the folder asynchronously, turns each entry that passes the name and size check into a
     * record with its time and size, and sorts newest first; a failed listing returns an empty
     * list.
     */
    public static class ResumableSub_SortAndDisPlayListFiles extends BA.ResumableSub {
        main parent;
        String _folder;
        List _sortedfilebynameanddate = null;
        boolean _success = false;
        List _lstfiles = null;
        int _i = 0;
        int step5;
        int limit5;
        String _tmp = "";
        _filetypetosapxepmoinhat _fstatus = null;

        public ResumableSub_SortAndDisPlayListFiles(main parent, String _folder) {
            this.parent = parent;
            this._folder = _folder;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _sortedfilebynameanddate = new List();
                        _sortedfilebynameanddate.Initialize();
                        Common.WaitFor("complete", processBA, this, File.ListFilesAsync(processBA, _folder));
                        state = 13;
                        return;
                    case 1:
                        state = 12;
                        if (_success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        step5 = 1;
                        // With no files the limit is -1 and the loop body never runs.
                        limit5 = _lstfiles.getSize() - 1;
                        _i = 0;
                        state = 14;
                        continue;
                    case 6:
                        state = 7;
                        _tmp = BA.ObjectToString(_lstfiles.Get(_i));
                        continue;
                    case 7:
                        state = 10;
                        if (_tmp.toLowerCase().endsWith("") && File.Size(_thumucluu, _tmp) > 0L) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _fstatus = new _filetypetosapxepmoinhat();
                        _fstatus.FileNameStr = BA.ObjectToString(_lstfiles.Get(_i));
                        _fstatus.DateValue = File.LastModified(_folder, _fstatus.FileNameStr);
                        _fstatus.Size = File.Size(_folder, _fstatus.FileNameStr);
                        _sortedfilebynameanddate.Add(_fstatus);
                        continue;
                    case 10:
                        state = 15;
                        continue;
                    case 11:
                        state = 12;
                        // Newest first.
                        _sortedfilebynameanddate.SortType("DateValue", false);
                        continue;
                    case 12:
                        state = -1;
                        Common.ReturnFromResumableSub(this, _sortedfilebynameanddate);
                        return;
                    case 13:
                        state = 1;
                        _success = (Boolean) result[0];
                        _lstfiles = (List) result[1];
                        continue;
                    case 14:
                        state = 11;
                        if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                            state = 6;
                        }
                        continue;
                    case 15:
                        state = 14;
                        _i = _i + step5;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Starts the intent through processBA's own startActivityForResult, with an IOnActivityResult
     * proxy named "ion" so the result comes back as the ion_event event; the proxy is kept in
     * _ion.
     */
    public static String _startactivityforresult(IntentWrapper _i) throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
        _jo.RunMethod("startActivityForResult", new Object[] {
                _ion = _jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null),
                _i.getObject()});
        return "";
    }

    /**
     * Recolors the bottom bar and refreshes the output list when page 1 becomes visible.
     */
    public static String _tabmain_pageselected(int _position) throws Exception {
        _taobottomnavmenu(_position);
        if (_position == 1) {
            _displayafterconvertingmp3();
        }
        return "";
    }

    /**
     * Adds a 48dip bar at the bottom of the activity with two half-width items, each an icon over
     * a caption, colored by whether it is selected, and a transparent FooterItem label on top that
     * carries the index and catches the click.
     */
    public static PanelWrapper _taobottomnavmenu(int _selecteditem) throws Exception {
        PanelWrapper _pnlbottom = new PanelWrapper();
        _pnlbottom.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView(_pnlbottom.getObject(), 0,
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(48),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
        _pnlbottom.setColor(_backgroundcolor);
        _pnlbottom.setElevation(Common.DipToCurrent(4));
        char[] _iconfooterh = {Common.Chr(58269), Common.Chr(57392)};
        String[] _labelfooter = {"Convert", ""};
        int _w = (int) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) / 2.0);
        int _h = Common.DipToCurrent(32);
        // Centres the 32dip icon in its half; at 1080px width and density 3, w is 540, h is 96 and
        // r is 222.
        int _r = (int) (_w / 2.0 - _h / 2.0);
        int _t = 0;
        for (int _i = 0; _i <= 1; _i++) {
            PanelWrapper _pnloneitem = new PanelWrapper();
            _pnloneitem.Initialize(mostCurrent.activityBA, "");
            _pnlbottom.AddView(_pnloneitem.getObject(), _t, 0, _w, _pnlbottom.getHeight());
            _t += _w;
            LabelWrapper _lblitem = new LabelWrapper();
            _lblitem.Initialize(mostCurrent.activityBA, "");
            _lblitem.setTypeface(TypefaceWrapper.getMATERIALICONS());
            _lblitem.setGravity(Gravity.CENTER);
            _lblitem.setTextSize(22.0F);
            _lblitem.setText(BA.ObjectToCharSequence(_iconfooterh[_i]));
            _pnloneitem.AddView(_lblitem.getObject(), _r, 0, _h, _h);
            LabelWrapper _lbltile = new LabelWrapper();
            _lbltile.Initialize(mostCurrent.activityBA, "");
            _lbltile.setText(BA.ObjectToCharSequence(_labelfooter[_i]));
            _lbltile.setGravity(Gravity.CENTER);
            _lbltile.setTextSize(12.0F);
            // The caption starts 2dip above the icon's bottom edge and fills the rest of the
            // item's height.
            _pnloneitem.AddView(_lbltile.getObject(), 0, _lblitem.getHeight() - Common.DipToCurrent(2),
                    _pnloneitem.getWidth(), _pnloneitem.getHeight() - _lblitem.getHeight());
            if (_i == _selecteditem) {
                _lbltile.setTextColor(_selecteditemcolor);
                _lblitem.setTextColor(_selecteditemcolor);
            } else {
                _lbltile.setTextColor(_itemcolor);
                _lblitem.setTextColor(_itemcolor);
            }
            _pnloneitem.setTag(_i);
            // Transparent label on top catches the clicks for the whole item.
            LabelWrapper _lblfooter = new LabelWrapper();
            _lblfooter.Initialize(mostCurrent.activityBA, "FooterItem");
            _pnloneitem.AddView(_lblfooter.getObject(), 0, 0, _pnloneitem.getWidth(), _pnloneitem.getHeight());
            _lblfooter.BringToFront();
            _lblfooter.setTag(_i);
            new AppCompatBase().SetClickEffect(mostCurrent.activityBA, _lblfooter.getObject(), true);
        }
        return _pnlbottom;
    }

    /**
     * Returns false when the name, compared case-insensitively, is already in _adapter; "A.aiff"
     * and "a.AIFF" count as the same file.
     */
    public static boolean _themduockhong(String _filename) throws Exception {
        final int size = _adapter.getSize();
        for (int _i = 0; _i < size; _i++) {
            String _fn = BA.ObjectToString(_adapter.Get(_i));
            if (_filename.toLowerCase().equals(_fn.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the progress bar to the given value, truncated to an int so 42.7 shows 42; style is
     * reapplied each time and any error is recorded rather than thrown.
     */
    public static String _update_value_convert_percent(Object _value) throws Exception {
        try {
            mostCurrent._processbarvalue.setProgressTextSize(23.0F);
            mostCurrent._processbarvalue.setSuffix("%");
            mostCurrent._processbarvalue.setVisible(true);
            mostCurrent._processbarvalue.setProgressTextColor(Colors.LightGray);
            mostCurrent._processbarvalue.setProgress((int) BA.ObjectToNumber(_value));
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Shows a dialog that cannot be cancelled and has only an OK button, which raises
     * <eventname>_click on the UI thread; callers reach it by reflection, so the parameter order
     * is fixed.
     */
    public void DisplayDialogBeauty(String eventname, String message, String title, String topTitle, Bitmap icon,
            int topColor, int topTitleColor) {
        new LovelyStandardDialog(this,
                LovelyStandardDialog.ButtonLayout.VERTICAL).setTopColor(topColor).setTopTitleColor(topTitleColor)
                .setIcon(icon).setTopTitle(topTitle).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        main.processBA.raiseEventFromUI(this, eventname + "_click", null);
                        BA.Log("Positive clicked");
                    }
                }).setCancelable(false).show();
    }

    /**
     * Same dialog, but cancelable and with a "no" button whose null listener closes it without
     * raising any event.
     */
    public void DisplayDialogBeautyMoreApp(String eventname, String message, String title, String topTitle,
            Bitmap icon, int topColor, int topTitleColor) {
        new LovelyStandardDialog(this,
                LovelyStandardDialog.ButtonLayout.VERTICAL).setTopColor(topColor).setTopTitleColor(topTitleColor)
                .setIcon(icon).setTopTitle(topTitle).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        main.processBA.raiseEventFromUI(this, eventname + "_click", null);
                        BA.Log("Positive clicked");
                    }
                }).setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Builds an intent for FilePickerActivity with every option packed into a Configurations
     * object under the "CONFIGS" extra.
     */
    public Intent createOpenFileIntent(boolean showImages, boolean showVideos, boolean showAudios, boolean showFiles,
            boolean imageCapture, boolean videoCapture, boolean checkPermission, String[] suffixes, int maxSelection,
            boolean singleChoiceMode, boolean singleClickSelection, boolean skipZeroSizeFiles, int landscapeSpanCount,
            int portraitSpanCount, String rootPath, boolean ignoreNoMedia, boolean ignoreHiddenFile) {
        Intent intent = new Intent(this, FilePickerActivity.class);
        intent.putExtra("CONFIGS",
                new Configurations.Builder().setShowImages(showImages).setShowVideos(showVideos)
                        .setShowAudios(showAudios).setShowFiles(showFiles).enableImageCapture(imageCapture)
                        .enableVideoCapture(videoCapture).setCheckPermission(checkPermission).setSuffixes(suffixes)
                        .setSingleChoiceMode(singleChoiceMode).setMaxSelection(maxSelection)
                        .setSingleClickSelection(singleClickSelection).setSkipZeroSizeFiles(skipZeroSizeFiles)
                        .setLandscapeSpanCount(landscapeSpanCount).setPortraitSpanCount(portraitSpanCount)
                        .setRootPath(rootPath).setIgnoreNoMedia(ignoreNoMedia).setIgnoreHiddenFile(ignoreHiddenFile)
                        .build());
        return intent;
    }

    /**
     * Reports a cancelled pick as openfile_result with false and two empty strings, the same shape
     * the Wait For handlers read.
     */
    public void Cancel_select() {
        processBA.raiseEventFromDifferentThread(this, null, 0, "openfile_result", false, new Object[] {false, "", ""});
    }

    /**
     * Turns a picker result intent into openfile_result: a file scheme gives an empty directory
     * and the file path, a content scheme gives "ContentDir" and the whole URI string, and
     * anything else, or a non-OK code, reports failure.
     */
    public void XuLyIntent(int resultCode, Intent intent) {
        String dir = null;
        String path;
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            try {
                Uri data = intent.getData();
                String scheme = data.getScheme();
                if ("file".equals(scheme)) {
                    path = data.getPath();
                    dir = "";
                } else if ("content".equals(scheme)) {
                    dir = "ContentDir";
                    path = data.toString();
                } else {
                    path = null;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            path = null;
        }
        if (dir != null && path != null) {
            processBA.raiseEventFromDifferentThread(this, null, 0, "openfile_result", false,
                    new Object[] {true, dir, path});
        } else {
            processBA.raiseEventFromDifferentThread(this, null, 0, "openfile_result", false,
                    new Object[] {false, "", ""});
        }
    }

    /**
     * Same conversion for one URI string; a content-scheme string yields success with "ContentDir"
     * and the unchanged string, while a parse failure is rethrown unchecked.
     */
    public void XuLyUri(int resultCode, String uriString) {
        String dir = null;
        String path;
        if (resultCode == Activity.RESULT_OK) {
            try {
                Uri uri = Uri.parse(uriString);
                String scheme = uri.getScheme();
                if ("file".equals(scheme)) {
                    path = uri.getPath();
                    dir = "";
                } else if ("content".equals(scheme)) {
                    dir = "ContentDir";
                    path = uri.toString();
                } else {
                    path = null;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            path = null;
        }
        if (dir != null && path != null) {
            processBA.raiseEventFromDifferentThread(this, null, 0, "openfile_result", false,
                    new Object[] {true, dir, path});
        } else {
            processBA.raiseEventFromDifferentThread(this, null, 0, "openfile_result", false,
                    new Object[] {false, "", ""});
        }
    }

    /**
     * Empty subs named after the events that the resumable subs above receive through Wait For;
     * the work happens in those subs.
     */
    public static void _activity_permissionresult(String _permission, boolean _result) throws Exception {}

    public static void _complete(boolean _success) throws Exception {}

    public static void _jobdone(httpjob _job) throws Exception {}

    public static void _mobileads_ready() throws Exception {}

    public static void _msgbox_result(int _result) throws Exception {}

    public static void _openfile_result(boolean _success, String _dir, String _fullfilename) throws Exception {}

    public static void _requestruntime_click() throws Exception {}
}
