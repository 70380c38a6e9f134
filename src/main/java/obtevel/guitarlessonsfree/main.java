/*
 * Runs the app's main screen on the BA event runtime: Android lifecycle callbacks become named
 * events (activity_create, activity_resume, activity_pause, key presses, menu clicks) that
 * processBA dispatches to the static underscore methods. Process-wide statics hold the page list,
 * titles, subtitles and splash timer so they outlive activity recreation, while _globals rebuilds
 * the per-instance view wrappers on every creation. On a process's first creation a splash layout
 * is shown and _loaditems fills three parallel lists; a 4-second timer then calls _showlist, which
 * adds a width-dependent banner ad, fills the list view and adds the menu. Tapping a row records
 * its position and starts the webview activity.
 */
package obtevel.guitarlessonsfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import com.madelephantstudios.MESAppBrain.MESABLib;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Keeps one live instance at a time: mostCurrent points to the current one, and onCreate finishes
 * an older instance still held in previousOne.
 */
public class main extends Activity implements B4AActivity {
    /**
     * False from onCreate until WaitForLayout sees a non-zero layout width; the guard in
     * WaitForLayout keeps afterFirstLayout from running twice for the same layout.
     */
    static boolean afterFirstLayout;
    private static final boolean fullScreen = false;
    private static final boolean includeTitle = true;
    /**
     * Set in onCreate and onResume and cleared in onPause, so the static event handlers reach
     * views only through the activity that is in front.
     */
    public static main mostCurrent;
    /**
     * Weak so a paused, unfinished instance can still be collected; the next onCreate finishes it
     * if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    /**
     * True only until the process's first activity_create has been raised. It picks the processBA
     * setup branch in onCreate and is passed as firstTime.
     */
    static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals a one-time step per process, even when the activity is
     * created again.
     */
    private static boolean processGlobalsRun = false;
    public static IntentWrapper _otherappsintent = null;
    public static String _otherappsuri = "";
    public static IntentWrapper _prointent = null;
    public static String _prouri = "";
    public static String _text = "";
    public static int _count = 0;
    public static LayoutValues _layoutvalues = null;
    public static Timer _splashtimer = null;
    public static CanvasWrapper.BitmapWrapper _itemicon = null;
    /**
     * Position of the last tapped row, kept static so it stays valid after this activity pauses.
     */
    public static int _selectedindex = 0;
    /**
     * Row i of the list is built from entry i of _pages, _titles and _subtitles, so all three must
     * be filled in the same order and have at least as many entries as _pages.
     */
    public static List _pages = null;
    public static List _titles = null;
    public static List _subtitles = null;
    public static List _assetfiles = null;
    /**
     * Loop counter shared by _loaditems and _showlist; after _showlist finishes it equals the
     * number of rows added, which is what gets logged.
     */
    public static int _index = 0;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Null until the first key event; then it caches whether an activity_keypress handler exists,
     * so the lookup runs only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ListViewWrapper _itemlist = null;
    public LabelWrapper _label1 = null;
    public ImageViewWrapper _unixicon = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _label3 = null;
    public LabelWrapper _label4 = null;
    public ImageViewWrapper _imageview1 = null;
    public AdViewWrapper _bannerad = null;
    public MESABLib _appbrain = null;
    public webview _webviewactivity = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isFirst) {
            // Created once per process and reused by every later instance, since the statics
            // outlive the activity.
            processBA = new BA(getApplicationContext(), null, null, "obtevel.guitarlessonsfree", "main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                Common.Log("Killing previous instance (main).");
                activity.finish();
            }
        }
        mostCurrent = this;
        // The shared process BA holds no activity BA until afterFirstLayout creates one for the
        // new layout.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Views have no size yet, so WaitForLayout polls every 5 ms and calls afterFirstLayout
        // once the layout has a width; activity_create then sees real dimensions.
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // Binds the per-instance BA to this activity and its layout, with processBA as parent.
        activityBA = new BA(this, layout, processBA, "obtevel.guitarlessonsfree", "main");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals must exist before _globals and activity_create run, because those read
        // _layoutvalues, _splashtimer and the lists.
        initializeProcessGlobals();
        initializeGlobals();
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // The event carries isFirst, and _activity_create receives it as firstTime; isFirst is
        // cleared only after the event returns.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The first resume is raised here because onResume posted nothing while activityBA was
        // still null. The check skips it if the activity was paused before layout finished.
        if (mostCurrent != null && mostCurrent == this) {
            processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
            processBA.raiseEvent(null, "activity_resume");
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Created lazily on the first AddMenuItem, so null means the activity has no menu items.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning false shows no menu, which is what happens before _showlist has added its
        // items.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            // Event names are lowercased, so the item named "Pro" raises pro_click, which reaches
            // _pro_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Looked up once and cached in onKeySubExist.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result from the handler consumes the key. False lets Android's
            // default handling run, which for Back closes the activity.
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Makes a later getIntent return the latest intent rather than the one that first started
        // the activity.
        this.setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null if the activity pauses before its first layout, and then no pause
        // event is raised.
        if (_activity != null) {
            Msgbox.dismiss(true);
            Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            processBA.setActivityPaused(true);
            // previousOne is kept only when the activity is not finishing, so a recreated instance
            // can close this one in onCreate.
            mostCurrent = null;
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference so a destroyed instance is not finished again.
        previousOne = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first resume; that resume is raised from afterFirstLayout
        // instead.
        if (activityBA != null) {
            // Posted rather than raised directly; ResumeMessage checks again when it runs that
            // this activity is still current.
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Hands activity results to the BA runtime, which routes them to whoever started the
        // request.
        processBA.onActivityResult(requestCode, resultCode, intent);
    }

    private static void initializeGlobals() {
        // Dispatches to _globals, which creates fresh view wrappers for this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        mostCurrent._activity.LoadLayout("Layout_Main", mostCurrent.activityBA);
        // The "ListView1" prefix makes row taps raise listview1_itemclick, handled by
        // _listview1_itemclick.
        mostCurrent._itemlist.Initialize(mostCurrent.activityBA, "ListView1");
        // Only the first creation in a process shows the splash and loads the items. Later
        // creations reuse the process-level lists, stop a splash timer still running, and go
        // straight to the list.
        if (firstTime) {
            // The _appbrain wrapper is set up only on first creation and is used later for the
            // offer wall and interstitials.
            mostCurrent._appbrain.initialise(mostCurrent.activityBA);
            // Splash screen layout, shown until the timer fires
            mostCurrent._label1.setVisible(true);
            mostCurrent._label2.setVisible(true);
            mostCurrent._label3.setVisible(true);
            mostCurrent._label4.setVisible(true);
            mostCurrent._imageview1.setVisible(true);
            // The splash splits the screen: a left strip one sixth wide, an image above the 5/8
            // height line, a band from 5/8 to 6/8 with an icon and a label, and a bottom area from
            // 6/8 down.
            mostCurrent._label3.setTop(0);
            mostCurrent._label3.setLeft(0);
            mostCurrent._label3.setHeight(mostCurrent._activity.getHeight());
            mostCurrent._label3.setWidth((int) Common.Floor(mostCurrent._activity.getWidth() / 6.0));
            // Example for a 480x800 activity: label3 is 80 wide, label4 starts at 600 and is 200
            // high, imageview1 is 500 high, and label2 spans 500 to 600.
            mostCurrent._label4.setTop((int) Common.Floor(mostCurrent._activity.getHeight() / 8.0 * 6.0));
            mostCurrent._label4.setHeight(mostCurrent._activity.getHeight() - mostCurrent._label4.getTop());
            mostCurrent._label4.setWidth(mostCurrent._activity.getWidth());
            mostCurrent._label4.setLeft((int) Common.Floor(mostCurrent._activity.getWidth() / 6.0));
            mostCurrent._label2.setLeft(0);
            mostCurrent._label2.setWidth(_layoutvalues.Width);
            mostCurrent._imageview1.setTop(0);
            mostCurrent._imageview1.setLeft((int) Common.Floor(mostCurrent._activity.getWidth() / 6.0));
            mostCurrent._imageview1.setHeight((int) Common.Floor(mostCurrent._activity.getHeight() / 8.0 * 5.0));
            mostCurrent._imageview1.setWidth(mostCurrent._activity.getWidth() - mostCurrent._imageview1.getLeft());
            mostCurrent._label2.setTop((int) Common.Floor(mostCurrent._activity.getHeight() / 8.0 * 5.0));
            mostCurrent._label2.setHeight((int) Common.Floor(mostCurrent._activity.getHeight() / 8.0));
            mostCurrent._label2.setLeft(0);
            mostCurrent._label2.setWidth(mostCurrent._activity.getWidth());
            // Continuing 480x800: margin is (int)(100/8.0) = 12, unixicon sits at left 92 and top
            // 512 as a 76x76 square, and label1 starts at 92+76-12 = 156 with width 480-76-80 =
            // 324.
            int margin = (int) (mostCurrent._label2.getHeight() / 8.0);
            mostCurrent._unixicon.setLeft(mostCurrent._label3.getLeft() + mostCurrent._label3.getWidth() + margin);
            mostCurrent._unixicon.setTop(mostCurrent._label2.getTop() + margin);
            mostCurrent._unixicon.setHeight(mostCurrent._label2.getHeight() - margin - margin);
            mostCurrent._unixicon.setWidth(mostCurrent._unixicon.getHeight());
            mostCurrent._label1.setTop(mostCurrent._label2.getTop());
            mostCurrent._label1.setHeight(mostCurrent._label2.getHeight());
            mostCurrent._label1.setLeft(mostCurrent._unixicon.getLeft() + mostCurrent._unixicon.getWidth() - margin);
            mostCurrent._label1.setWidth(mostCurrent._activity.getWidth() - mostCurrent._unixicon.getWidth()
                    - mostCurrent._label3.getWidth());
            // The lists are loaded while the splash is showing. The timer uses processBA, so its
            // Timer1 tick reaches _timer1_tick after 4000 ms.
            _loaditems();
            _splashtimer.Initialize(processBA, "Timer1", 4000L);
            _splashtimer.setEnabled(true);
        } else {
            _splashtimer.setEnabled(false);
            _showlist();
        }
        return "";
    }

    public static boolean _activity_keypress(int keyCode) throws Exception {
        // Back shows an interstitial, and returning false then lets the key close the activity
        // normally.
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            _showinterstitial();
        }
        return false;
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Redraws the existing list on resume without rebuilding its rows.
        mostCurrent._itemlist.Invalidate();
        return "";
    }

    /**
     * Handlers for the banner's "Ad" event prefix; they only log the outcome of LoadAd.
     */
    public static String _ad_failedtoreceivead(String errorCode) throws Exception {
        Common.Log("failed: " + errorCode);
        return "";
    }

    public static String _ad_receivead() throws Exception {
        Common.Log("received");
        return "";
    }

    public static String _exit_click() throws Exception {
        // The interstitial is requested first, and then this activity is finished.
        _showinterstitial();
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _freeapps_click() throws Exception {
        mostCurrent._appbrain.showOfferWall(mostCurrent.activityBA);
        return "";
    }

    public static String _loaditems() throws Exception {
        // Clears the three lists, so calling this again does not append duplicate rows.
        _pages.Initialize();
        _titles.Initialize();
        _subtitles.Initialize();
        // Lists the files in the app's assets; their order sets the order of the lesson rows.
        _assetfiles = File.ListFiles(File.getDirAssets());
        int last = _assetfiles.getSize() - 1;
        _index = 0;
        while (_index <= last) {
            // Lets pending UI messages run between files, so the splash stays responsive during
            // the scan.
            Common.DoEvents();
            String name = String.valueOf(_assetfiles.Get(_index));
            Common.Log("f:" + name);
            // Names are matched case-insensitively, so both "A.HTM" and "a.htm" are accepted;
            // donate.htm is excluded by exact name.
            if ((name.toLowerCase().endsWith(".htm") || name.toLowerCase().endsWith(".txt")) && !name.equals("icopeq.png")
                    && !name.equals("donate.htm") && !name.equals("icondonate48x48.png")) {
                _pages.Add(name);
                // The scan stops once 151 matching files have been added.
                if (_pages.getSize() > 150) {
                    break;
                }
            }
            _index++;
        }
        // The first 24 titles and subtitles add no page here; they pair in order with the first 24
        // asset pages found by the scan.
        _titles.Add("THE GUIDE TO TAB NOTATION:");
        _subtitles.Add("How to read and write tabs");
        _titles.Add("GUITAR LESSONS");
        _subtitles.Add("Index");
        _titles.Add("Lesson 01");
        _subtitles.Add("Introduction");
        _titles.Add("Lesson 02");
        _subtitles.Add("Structure of the Guitar");
        _titles.Add("Lesson 03");
        _subtitles.Add("How To hold the guitar");
        _titles.Add("Lesson 04");
        _subtitles.Add("Tuning");
        _titles.Add("Lesson 05");
        _subtitles.Add("Notes and Chords");
        _titles.Add("Lesson 06");
        _subtitles.Add("The Fret board");
        _titles.Add("Lesson 07");
        _subtitles.Add("Tablature. Structure and Scales");
        _titles.Add("Lesson 08");
        _subtitles.Add("Tablature. Symbology");
        _titles.Add("Lesson 09");
        _subtitles.Add("The Right Hand");
        _titles.Add("Lesson 10");
        _subtitles.Add("Pick Technique");
        _titles.Add("Lesson 11");
        _subtitles.Add("Chromatic Exercise");
        _titles.Add("Lesson 12");
        _subtitles.Add("First Position");
        _titles.Add("Lesson 13");
        _subtitles.Add("The Do Major Scale");
        _titles.Add("Lesson 14");
        _subtitles.Add("The First Melody");
        _titles.Add("Lesson 15");
        _subtitles.Add("First Chord");
        _titles.Add("Lesson 16");
        _subtitles.Add("Basic Chords");
        _titles.Add("Lesson 17");
        _subtitles.Add("Chord Harmonic of Do");
        _titles.Add("Lesson 18");
        _subtitles.Add("Arpeggios");
        _titles.Add("Lesson 19");
        _subtitles.Add("Bar Chords");
        _titles.Add("Classical Guitar FAQ");
        _subtitles.Add("Most frequent questions about classical guitar");
        _titles.Add("Chord Theory");
        _subtitles.Add("by Jordan Sample");
        _titles.Add("Music Theory for Guitar");
        _subtitles.Add("Introduction to Music Theory for Guitar");
        _titles.Add("Tablature Reference:");
        _subtitles.Add("rec.music.makers.guitar.tablature");
        // From here each link row adds its page, title and subtitle together, so these rows stay
        // aligned.
        _pages.Add("https://groups.google.com/forum/m/#!forum/rec.music.makers.guitar.tablature");
        _titles.Add("Tablature Reference:");
        _subtitles.Add("alt.guitar.tab");
        _pages.Add("https://groups.google.com/forum/m/#!forum/alt.guitar.tab");
        _titles.Add("Tablature Reference:");
        _subtitles.Add("Classical Guitar Tablatures");
        _pages.Add("http://www.classtab.org/");
        _titles.Add("Music Theory Reference:");
        _subtitles.Add("MusicTheory.net");
        _pages.Add("http://classic.musictheory.net");
        _titles.Add("Guitar Related:");
        _subtitles.Add("alt.guitar");
        _pages.Add("https://groups.google.com/forum/m/#!forum/alt.guitar");
        _titles.Add("Guitar Related:");
        _subtitles.Add("alt.guitar.amps");
        _pages.Add("https://groups.google.com/forum/m/#!forum/alt.guitar.amps");
        _titles.Add("Guitar Related:");
        _subtitles.Add("alt.guitar.bass");
        _pages.Add("https://groups.google.com/forum/m/#!forum/alt.guitar.bass");
        _titles.Add("Guitar Related:");
        _subtitles.Add("alt.guitar.beginner");
        _pages.Add("https://groups.google.com/forum/m/#!forum/alt.guitar.beginner");
        _titles.Add("Guitar Related:");
        _subtitles.Add("alt.guitar.effects");
        _pages.Add("https://groups.google.com/forum/m/#!forum/alt.guitar.effects");
        _titles.Add("Guitar Related:");
        _subtitles.Add("rec.music.classical.guitar");
        _pages.Add("https://groups.google.com/forum/m/#!forum/rec.music.classical.guitar");
        _titles.Add("Guitar Related:");
        _subtitles.Add("rec.music.makers.guitar.acoustic");
        _pages.Add("https://groups.google.com/forum/m/#!forum/rec.music.makers.guitar.acoustic");
        _titles.Add("Guitar Related:");
        _subtitles.Add("rec.music.makers.guitar.jazz");
        _pages.Add("https://groups.google.com/forum/m/#!forum/rec.music.makers.guitar.jazz");
        // The logged count is the size of _pages: the asset pages plus the 12 links.
        Common.Log("Cargadas " + BA.NumberToString(_pages.getSize()) + " imagenes");
        return "";
    }

    public static void initializeProcessGlobals() {
        // The flag is set before the calls run, so even a failure does not cause them to run
        // again.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                // Also resets the webview activity's process statics in the same one-time step.
                _process_globals();
                webview._process_globals();
            } catch (Exception e) {
                // Wraps the checked exception, since this method declares none.
                throw new RuntimeException(e);
            }
        }
    }

    public static boolean isAnyActivityVisible() {
        // True while this activity or the webview activity is in front.
        return mostCurrent != null || webview.mostCurrent != null;
    }

    public static String _globals() throws Exception {
        // Runs on every creation, so each instance gets new view wrappers while the process-level
        // lists are kept.
        mostCurrent._itemlist = new ListViewWrapper();
        _index = 0;
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._unixicon = new ImageViewWrapper();
        mostCurrent._label2 = new LabelWrapper();
        mostCurrent._label3 = new LabelWrapper();
        mostCurrent._label4 = new LabelWrapper();
        mostCurrent._imageview1 = new ImageViewWrapper();
        mostCurrent._bannerad = new AdViewWrapper();
        mostCurrent._appbrain = new MESABLib();
        return "";
    }

    public static String _showinterstitial() throws Exception {
        // Asks the _appbrain wrapper to show an interstitial in this activity.
        mostCurrent._appbrain.alwaysShowInterstitial(mostCurrent.activityBA);
        return "";
    }

    public static String _listview1_itemclick(int position, Object value) throws Exception {
        // Position is an index into _pages, _titles and _subtitles. It is stored in a static so it
        // is still there after the webview activity is started.
        _selectedindex = position;
        Common.StartActivity(mostCurrent.activityBA, "webview");
        return "";
    }

    public static String _nadstech_click() throws Exception {
        // Opening the browser can fail when no app handles the intent; the error is recorded with
        // setLastException, logged and shown as a long toast.
        try {
            Common.StartActivity(mostCurrent.activityBA, Phone.PhoneIntents.OpenBrowser("http://www.appmaker.example"));
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Log("Cannot start the browser");
            Common.ToastMessageShow("Cannot start the browser", true);
        }
        return "";
    }

    public static String _notes_click() throws Exception {
        try {
            // Same error path as _nadstech_click, with a message about the release notes.
            Common.StartActivity(mostCurrent.activityBA, Phone.PhoneIntents.OpenBrowser("http://notes.appmaker.example"));
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Log("Cannot start the browser to show the release notes");
            Common.ToastMessageShow("Cannot start the browser to show the release notes", true);
        }
        return "";
    }

    public static String _otherapps_click() throws Exception {
        // A market: search URI sent as a VIEW intent. If no app can open it, the catch block shows
        // the toast instead of crashing.
        _otherappsuri = "market://search?q=pub:NadsTech.com";
        try {
            _otherappsintent.Initialize("android.intent.action.VIEW", _otherappsuri);
            Common.StartActivity(mostCurrent.activityBA, _otherappsintent.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Log("Cannot open Google Play. Is it installed?");
            Common.ToastMessageShow("Cannot open Google Play. Is it installed?", true);
        }
        return "";
    }

    public static String _pro_click() throws Exception {
        // A market: details URI for the full version, handled the same way as _otherapps_click.
        _prouri = "market://details?id=obtevel.guitarlessons";
        try {
            _prointent.Initialize("android.intent.action.VIEW", _prouri);
            Common.StartActivity(mostCurrent.activityBA, _prointent.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Log("Cannot open Google Play. Is it installed?");
            Common.ToastMessageShow("Cannot open Google Play. Is it installed?", true);
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        // Resets every process static; runs once per process through initializeProcessGlobals.
        _otherappsintent = new IntentWrapper();
        _otherappsuri = "";
        _prointent = new IntentWrapper();
        _prouri = "";
        _text = "";
        _count = 0;
        _layoutvalues = new LayoutValues();
        _splashtimer = new Timer();
        _itemicon = new CanvasWrapper.BitmapWrapper();
        _selectedindex = 0;
        _pages = new List();
        _titles = new List();
        _subtitles = new List();
        _assetfiles = new List();
        return "";
    }

    public static String _showlist() throws Exception {
        // Banner size depends on the screen width
        if (mostCurrent._activity.getWidth() < Common.DipToCurrent(468)) {
            mostCurrent._bannerad.Initialize(mostCurrent.activityBA, "Ad", "YOUR_AD_UNIT_ID");
            mostCurrent._bannerad.setVisible(false);
            mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(), 0, 0, Common.DipToCurrent(320),
                    Common.DipToCurrent(50));
            mostCurrent._bannerad.setVisible(true);
            // Example at density 3 and 1080 px wide: 468 dip is 1404 px, so this branch runs and
            // the banner is 960x150 px. Its left is 540-480 = 60 and its top is the height minus
            // 150.
            mostCurrent._bannerad.setTop(mostCurrent._activity.getHeight() - mostCurrent._bannerad.getHeight());
            mostCurrent._bannerad.setLeft((int) (Common.Floor(mostCurrent._activity.getWidth() / 2.0)
                    - Common.Floor(mostCurrent._bannerad.getWidth() / 2.0)));
            mostCurrent._bannerad.LoadAd();
            // The list takes the full width and ends where the banner's height begins.
            mostCurrent._activity.AddView(mostCurrent._itemlist.getObject(), 0, 0,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    mostCurrent._activity.getHeight() - Common.DipToCurrent(50));
        }
        if (mostCurrent._activity.getWidth() < Common.DipToCurrent(728)
                && mostCurrent._activity.getWidth() >= Common.DipToCurrent(468)) {
            mostCurrent._bannerad.Initialize2(mostCurrent.activityBA, "Ad", "YOUR_AD_UNIT_ID",
                    AdViewWrapper.SIZE_IAB_BANNER);
            mostCurrent._bannerad.setVisible(false);
            mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(), 0, 0, Common.DipToCurrent(468),
                    Common.DipToCurrent(60));
            mostCurrent._bannerad.setVisible(true);
            mostCurrent._bannerad.setTop(mostCurrent._activity.getHeight() - mostCurrent._bannerad.getHeight());
            mostCurrent._bannerad.setLeft((int) (Common.Floor(mostCurrent._activity.getWidth() / 2.0)
                    - Common.Floor(mostCurrent._bannerad.getWidth() / 2.0)));
            mostCurrent._bannerad.LoadAd();
            mostCurrent._activity.AddView(mostCurrent._itemlist.getObject(), 0, 0,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    mostCurrent._activity.getHeight() - Common.DipToCurrent(60));
        }
        if (mostCurrent._activity.getWidth() >= Common.DipToCurrent(728)) {
            mostCurrent._bannerad.Initialize2(mostCurrent.activityBA, "Ad", "YOUR_AD_UNIT_ID",
                    AdViewWrapper.SIZE_IAB_LEADERBOARD);
            mostCurrent._bannerad.setVisible(false);
            mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(), 0, 0, Common.DipToCurrent(728),
                    Common.DipToCurrent(90));
            mostCurrent._bannerad.setVisible(true);
            mostCurrent._bannerad.setTop(mostCurrent._activity.getHeight() - mostCurrent._bannerad.getHeight());
            mostCurrent._bannerad.setLeft((int) (Common.Floor(mostCurrent._activity.getWidth() / 2.0)
                    - Common.Floor(mostCurrent._bannerad.getWidth() / 2.0)));
            mostCurrent._bannerad.LoadAd();
            mostCurrent._activity.AddView(mostCurrent._itemlist.getObject(), 0, 0,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    mostCurrent._activity.getHeight() - Common.DipToCurrent(90));
        }
        // Hides every splash view; unlike _timer1_tick this also runs when the activity is
        // recreated.
        mostCurrent._label1.setVisible(false);
        mostCurrent._label2.setVisible(false);
        mostCurrent._label3.setVisible(false);
        mostCurrent._imageview1.setVisible(false);
        mostCurrent._label4.setVisible(false);
        mostCurrent._unixicon.setVisible(false);
        mostCurrent._activity.setColor(Colors.White);
        mostCurrent._itemlist.setColor(Colors.White);
        mostCurrent._itemlist.setFastScrollEnabled(true);
        mostCurrent._itemlist.setScrollingBackgroundColor(Colors.White);
        // Each row is 55 dip high: a 20-dip title at top 10 and a 30-dip green subtitle at 31 dip,
        // both left-aligned and as wide as the list minus their left offset.
        mostCurrent._itemlist.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(55));
        mostCurrent._itemlist.getTwoLinesAndBitmap().Label.setTop(10);
        mostCurrent._itemlist.getTwoLinesAndBitmap().Label.setTextSize(14.0F);
        mostCurrent._itemlist.getTwoLinesAndBitmap().Label
                .setWidth(mostCurrent._itemlist.getWidth() - mostCurrent._itemlist.getTwoLinesAndBitmap().Label.getLeft());
        mostCurrent._itemlist.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
        mostCurrent._itemlist.getTwoLinesAndBitmap().Label.setGravity(Gravity.LEFT);
        mostCurrent._itemlist.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent(20));
        mostCurrent._itemlist.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent(30));
        mostCurrent._itemlist.getTwoLinesAndBitmap().SecondLabel.setTop(Common.DipToCurrent(31));
        mostCurrent._itemlist.getTwoLinesAndBitmap().SecondLabel.setTextSize(11.0F);
        mostCurrent._itemlist.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.RGB(0, 127, 14));
        mostCurrent._itemlist.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.LEFT);
        mostCurrent._itemlist.getTwoLinesAndBitmap().SecondLabel
                .setWidth(mostCurrent._itemlist.getWidth() - mostCurrent._itemlist.getTwoLinesAndBitmap().SecondLabel.getLeft());
        // Builds one row per entry of _pages, reading titles and subtitles by the same index.
        int last = _pages.getSize() - 1;
        _index = 0;
        while (_index <= last) {
            String page = String.valueOf(_pages.Get(_index));
            // Icon depends on the kind of entry: link, lesson page or text document
            if (page.toLowerCase().startsWith("http")) {
                _itemicon.InitializeSample(File.getDirAssets(), "urlicon.png", Common.DipToCurrent(50),
                        Common.DipToCurrent(50));
            } else if (page.toLowerCase().endsWith(".htm")) {
                _itemicon.InitializeSample(File.getDirAssets(), "guitaricon.png", Common.DipToCurrent(50),
                        Common.DipToCurrent(50));
            } else if (page.toLowerCase().endsWith(".txt")) {
                _itemicon.InitializeSample(File.getDirAssets(), "Document-icon.png", Common.DipToCurrent(50),
                        Common.DipToCurrent(50));
            }
            // Every row is added with the current bitmap of the shared _itemicon.
            mostCurrent._itemlist.AddTwoLinesAndBitmap(String.valueOf(_titles.Get(_index)),
                    String.valueOf(_subtitles.Get(_index)), _itemicon.getObject());
            _index++;
        }
        Common.Log("Finished loading image icons:" + BA.NumberToString(_index));
        // Each event name plus "_click" picks the handler, for example "OtherApps" raises
        // otherapps_click.
        mostCurrent._activity.AddMenuItem2("Get full Version", "Pro",
                Common.LoadBitmap(File.getDirAssets(), "guitaricon2.png").getObject());
        mostCurrent._activity.AddMenuItem2("Release Notes", "Notes",
                Common.LoadBitmap(File.getDirAssets(), "notes.png").getObject());
        mostCurrent._activity.AddMenuItem2("More Apps by us!", "OtherApps",
                Common.LoadBitmap(File.getDirAssets(), "moreapps.png").getObject());
        mostCurrent._activity.AddMenuItem2("Free Apps & Games", "FreeApps",
                Common.LoadBitmap(File.getDirAssets(), "lupa.png").getObject());
        mostCurrent._activity.AddMenuItem2("Visit AppMaker", "NadsTech",
                Common.LoadBitmap(File.getDirAssets(), "Logo NadsTech 48x48.jpg").getObject());
        mostCurrent._activity.AddMenuItem2("Exit", "Exit", Common.LoadBitmap(File.getDirAssets(), "exit.png").getObject());
        return "";
    }

    public static String _timer1_tick() throws Exception {
        // Disabled first so the tick fires only once, then the splash views are hidden and the
        // list is built.
        _splashtimer.setEnabled(false);
        mostCurrent._label1.setVisible(false);
        mostCurrent._label2.setVisible(false);
        mostCurrent._label3.setVisible(false);
        mostCurrent._imageview1.setVisible(false);
        mostCurrent._label4.setVisible(false);
        mostCurrent._unixicon.setVisible(false);
        _showlist();
        return "";
    }

    /**
     * Carries the resume to a later message and holds the activity weakly, so a queued message
     * keeps no destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // Raises activity_resume only if the activity that posted the message is still the
            // current one when the message runs.
            if (main.mostCurrent != null && main.mostCurrent == activity.get()) {
                main.processBA.setActivityPaused(false);
                Common.Log("** Activity (main) Resume **");
                main.processBA.raiseEvent(main.mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Raises "<name>_click" with the item title as sender, and returning true marks the
            // click as handled.
            main.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls the layout every 5 ms until Android has given it a size, then runs afterFirstLayout
     * once.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!main.afterFirstLayout) {
                // A width of zero means the layout has not happened yet, so this runnable posts
                // itself again.
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Pins the layout params to the measured size before the activity's layout
                    // code runs, so views sized from the activity see fixed dimensions.
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
