/*
 * Shows one page from the lists held by main in a web view, with an ad banner sized to the screen
 * width and a row of five buttons along the bottom. onCreate installs a BALayout and polls with
 * WaitForLayout until it has a width. afterFirstLayout then builds the activity BA, runs globals,
 * and raises activity_create and activity_resume. The static underscore methods are reached by
 * event name through processBA and act on the static mostCurrent, which onPause sets to null. The
 * left and right buttons step main._selectedindex and start webview again, and the resume handler
 * loads whatever page that index now names.
 */
package obtevel.guitarlessonsfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity shell that forwards lifecycle, key and menu callbacks as named events to the static
 * handlers below, all through the one process-wide BA.
 */
public class webview extends Activity implements B4AActivity{
	/**
	 * Instance the static handlers work on: set in onCreate and onResume, set to null in onPause,
	 * and compared by ResumeMessage before it raises a resume.
	 */
	public static webview mostCurrent;
	/**
	 * Stays true until the first afterFirstLayout finishes, so only the first instance builds
	 * processBA and passes true to activity_create.
	 */
	static boolean isFirst = true;
    /**
     * Reset in each onCreate; WaitForLayout sets it once the layout is measured, so
     * afterFirstLayout runs once per creation.
     */
    static boolean afterFirstLayout;
    BALayout layout;
    private static boolean processGlobalsRun = false;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = false;
	private static final boolean includeTitle = true;
    /**
     * Held weakly so a paused, unfinished instance can be finished by the next onCreate without
     * being kept alive here.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Shared by every instance of this activity; created once and never rebuilt, so the handler
     * lookup loaded into it persists.
     */
    public static BA processBA;

@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            // The process BA has no layout and loads the handler subs of this class once; later
            // creations reuse it.
            processBA = new BA(this.getApplicationContext(), null, null, "obtevel.guitarlessonsfree", "webview");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
        }
        else if (previousOne != null) {
			// The weak reference may already be cleared, and the instance being created must not
			// finish itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (webview).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Cleared so nothing reaches a stale activity BA before afterFirstLayout installs a new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Work that needs real view sizes is deferred: widths are 0 until Android has measured the
        // layout.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}

    // polls until the layout has been measured, then creates the activity
    private static class WaitForLayout implements Runnable {
        public void run() {
            // A later poll after the layout was handled does nothing.
            if (afterFirstLayout)
                return;
            // Width 0 means not yet measured, so the check runs again in 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured size into the layout params, fixing the layout at that size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Order matters: the activity BA must exist before the layout loads in activity_create, and
     * globals must run first so the wrappers activity_create uses are not null.
     */
    private void afterFirstLayout() {
        activityBA = new BA(this, layout, processBA, "obtevel.guitarlessonsfree", "webview");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        ViewWrapper.lastId = 0;
        Common.Log("** Activity (webview) Create, isFirst = " + isFirst + " **");
        // isFirst is passed before it is cleared, so the first instance receives true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Resume is raised here because onResume skips its ResumeMessage while activityBA is still
        // null.
        if (mostCurrent != null && mostCurrent == this) {
            processBA.setActivityPaused(false);
            Common.Log("** Activity (webview) Resume **");
            processBA.raiseEvent(null, "activity_resume");
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on first use; until an item is added it stays null.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
		
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning false shows no options menu when no items were added.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            // The handler name is the lowercased event name plus "_click", for example "Pro" gives
            // "pro_click", which reaches _pro_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }   
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
    	this.eventName = eventName;
    }
	public boolean onMenuItemClick(android.view.MenuItem item) {
		// The item title is passed as the event sender.
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return webview.class;
	}
    /**
     * Null means not yet looked up; the first key event stores whether each handler exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; only false lets the default handling run.
			if (res == null || res)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		// Only stores the intent so getIntent returns it; no event is raised and the page is not
		// reloaded here.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run has no activity wrapper, so no event is raised.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        Common.Log("** Activity (webview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The flag tells the handler whether the activity is finishing rather than only moving to
        // the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A finishing instance is not remembered, so the next onCreate has nothing to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
    }

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference whichever instance is destroyed.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this; 
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
    }
    /**
     * The resume event is posted rather than raised in onResume, so it runs after the lifecycle
     * call returns, and only if the same instance is still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Dropped if the activity paused or another instance became current before the message
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (webview) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are handed to the process BA, which routes them to whatever started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Raises "globals", which runs _globals to create fresh wrapper objects on mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * UI and helper objects for the current instance, all created in _globals during each creation.
 */
public com.madelephantstudios.MESAppBrain.MESABLib _offerwall = null;
/**
 * Read for its page lists, selected index, title text and reusable intent, and its index is
 * changed by the arrow buttons.
 */
public obtevel.guitarlessonsfree.main _mainpage = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnleft = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnright = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmas = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmenos = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
public anywheresoftware.b4a.objects.Timer _timer = null;

/**
 * Exactly one of the three width ranges matches, below 468, 468 to 727 and from 728 dip up, so one
 * banner is added and the web view is shortened by that banner's height.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._offerwall.initialise(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("layout_webview",mostCurrent.activityBA);
 // the ad size is chosen by the screen width
if (mostCurrent._activity.getWidth()<anywheresoftware.b4a.keywords.Common.DipToCurrent(468)) { 
// Under 468 dip the default banner is used, and the view is given 320 by 50 dip.
mostCurrent._adview.Initialize(mostCurrent.activityBA,"Ad","YOUR_ADMOB_PUBLISHER_ID");
mostCurrent._adview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView(mostCurrent._adview.getObject(),0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(320),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._adview.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The banner sits at the bottom and is centred: with an activity 1080 px wide and a banner 960 px
// wide, left is 540 minus 480, which is 60.
mostCurrent._adview.setTop(mostCurrent._activity.getHeight()-mostCurrent._adview.getHeight());
mostCurrent._adview.setLeft((int) (anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getWidth()/2.0)-anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._adview.getWidth()/2.0)));
mostCurrent._adview.LoadAd();
mostCurrent._webview1.setHeight(mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
 }
if (mostCurrent._activity.getWidth()<anywheresoftware.b4a.keywords.Common.DipToCurrent(728) && mostCurrent._activity.getWidth()>=anywheresoftware.b4a.keywords.Common.DipToCurrent(468)) { 
// A 600 dip screen falls here: a 468 by 60 dip banner, and the web view is the activity height
// minus 60 dip.
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"Ad","YOUR_ADMOB_PUBLISHER_ID",mostCurrent._adview.SIZE_IAB_BANNER);
mostCurrent._adview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView(mostCurrent._adview.getObject(),0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(468),anywheresoftware.b4a.keywords.Common.DipToCurrent(60));
mostCurrent._adview.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._adview.setTop(mostCurrent._activity.getHeight()-mostCurrent._adview.getHeight());
mostCurrent._adview.setLeft((int) (anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getWidth()/2.0)-anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._adview.getWidth()/2.0)));
mostCurrent._adview.LoadAd();
mostCurrent._webview1.setHeight(mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(60));
 }
if (mostCurrent._activity.getWidth()>=anywheresoftware.b4a.keywords.Common.DipToCurrent(728)) { 
// From 728 dip up the leaderboard size is used, 728 by 90 dip.
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"Ad","YOUR_ADMOB_PUBLISHER_ID",mostCurrent._adview.SIZE_IAB_LEADERBOARD);
mostCurrent._adview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView(mostCurrent._adview.getObject(),0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(728),anywheresoftware.b4a.keywords.Common.DipToCurrent(90));
mostCurrent._adview.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._adview.setTop(mostCurrent._activity.getHeight()-mostCurrent._adview.getHeight());
mostCurrent._adview.setLeft((int) (anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getWidth()/2.0)-anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._adview.getWidth()/2.0)));
mostCurrent._adview.LoadAd();
mostCurrent._webview1.setHeight(mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(90));
 }
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._webview1.setWidth(mostCurrent._activity.getWidth());
mostCurrent._webview1.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// The web view fills from the top down to the banner.
mostCurrent._webview1.setTop(0);
// This title is replaced in _activity_resume by the selected page's title.
mostCurrent._activity.setTitle(mostCurrent._mainpage._text);
if (mostCurrent._activity.getWidth()>=mostCurrent._activity.getHeight()) { 
mostCurrent._btnleft.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
mostCurrent._btnright.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
mostCurrent._btnback.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
mostCurrent._btnmas.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
mostCurrent._btnmenos.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
 }else {
mostCurrent._btnleft.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
mostCurrent._btnright.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
mostCurrent._btnback.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
mostCurrent._btnmas.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
mostCurrent._btnmenos.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
 }
// Every button's top is 50 dip above the web view's bottom, so the row overlays the bottom of the
// page just above the banner.
mostCurrent._btnleft.setTop(mostCurrent._webview1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._btnright.setTop(mostCurrent._webview1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._btnback.setTop(mostCurrent._webview1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._btnmas.setTop(mostCurrent._webview1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._btnmenos.setTop(mostCurrent._webview1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._webview1.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// Each button is a fifth of the width divided by 5.6 and is centred at 1, 3, 5, 7 and 9 tenths of
// the width. At 560 px: w is 100, pad is 50, and the lefts are 6, 118, 230, 342 and 454, leaving
// 12 px gaps.
int _w = (int) (mostCurrent._activity.getWidth()/5.6);
int _pad = (int) (anywheresoftware.b4a.keywords.Common.Floor(_w/2.0));
mostCurrent._btnleft.setWidth(_w);
mostCurrent._btnback.setWidth(_w);
mostCurrent._btnright.setWidth(_w);
mostCurrent._btnmas.setWidth(_w);
mostCurrent._btnmenos.setWidth(_w);
mostCurrent._btnback.setLeft((int) (anywheresoftware.b4a.keywords.Common.Floor((mostCurrent._activity.getWidth()/10.0)*1)-_pad));
mostCurrent._btnleft.setLeft((int) (anywheresoftware.b4a.keywords.Common.Floor((mostCurrent._activity.getWidth()/10.0)*3)-_pad));
mostCurrent._btnright.setLeft((int) (anywheresoftware.b4a.keywords.Common.Floor((mostCurrent._activity.getWidth()/10.0)*5)-_pad));
mostCurrent._btnmas.setLeft((int) (anywheresoftware.b4a.keywords.Common.Floor((mostCurrent._activity.getWidth()/10.0)*7)-_pad));
mostCurrent._btnmenos.setLeft((int) (anywheresoftware.b4a.keywords.Common.Floor((mostCurrent._activity.getWidth()/10.0)*9)-_pad));
mostCurrent._btnleft.setText("<<<");
mostCurrent._btnright.setText(">>>");
mostCurrent._btnback.setText("Back");
mostCurrent._activity.setTitle(mostCurrent._mainpage._text);
mostCurrent._webview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The second argument is the event name: Pro, OtherApps, FreeApps and Back reach the matching
// _click handlers below through the menu listener.
mostCurrent._activity.AddMenuItem2("Remove Ads","Pro",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"guitaricon2.png").getObject());
mostCurrent._activity.AddMenuItem2("More Apps by us!","OtherApps",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"moreapps.png").getObject());
mostCurrent._activity.AddMenuItem2("Free Apps!","FreeApps",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lupa.png").getObject());
mostCurrent._activity.AddMenuItem2("Back","Back",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.png").getObject());
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, so a restart after an arrow press reloads the page for the current index.
 */
public static String  _activity_resume() throws Exception{
// selectedindex must be a valid index into pages, titles and subtitles, and the three
// lists must stay parallel.
String _link = String.valueOf(mostCurrent._mainpage._pages.Get(mostCurrent._mainpage._selectedindex));
// The title is built as "title - subtitle" from the same index.
mostCurrent._activity.setTitle(String.valueOf(mostCurrent._mainpage._titles.Get(mostCurrent._mainpage._selectedindex))+" - "+mostCurrent._mainpage._subtitles.Get(mostCurrent._mainpage._selectedindex));
anywheresoftware.b4a.keywords.Common.Log("l:"+_link);
mostCurrent._webview1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_link.startsWith("http")) { 
mostCurrent._webview1.LoadUrl(_link);
 }else if(_link.endsWith(".txt") || _link.endsWith(".htm")) { 
mostCurrent._webview1.LoadUrl("file:///android_asset/"+_link);
 }else {
 // anything else is treated as inline HTML
mostCurrent._webview1.LoadHtml(_link);
 }
return "";
}
/**
 * Raised for the "Ad" event prefix given when the banner was initialised; only logs.
 */
public static String  _ad_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("failed: "+_errormessage);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("received");
return "";
}
/**
 * The Back menu item and the Back button both close this activity.
 */
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * At index 0 nothing happens; otherwise the index drops by one and webview is started again, and
 * its resume reads the new index.
 */
public static String  _btnleft_click() throws Exception{
if (mostCurrent._mainpage._selectedindex>0) { 
mostCurrent._mainpage._selectedindex = mostCurrent._mainpage._selectedindex-1;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"webview");
 }
return "";
}
/**
 * Zooms the page in one step; _btnmenos_click zooms out.
 */
public static String  _btnmas_click() throws Exception{
mostCurrent._webview1.Zoom(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnmenos_click() throws Exception{
mostCurrent._webview1.Zoom(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnright_click() throws Exception{
// Stops at the last page: with 5 pages the index can go up to 4.
if (mostCurrent._mainpage._selectedindex<mostCurrent._mainpage._pages.getSize()-1) { 
mostCurrent._mainpage._selectedindex = mostCurrent._mainpage._selectedindex+1;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"webview");
 }
return "";
}
/**
 * Shows the offer wall with the activity BA initialised in activity_create.
 */
public static String  _freeapps_click() throws Exception{
mostCurrent._offerwall.showOfferWall(mostCurrent.activityBA);
return "";
}
/**
 * Runs main's process globals, so main's fields are set before any handler here reads them.
 */
public static void initializeProcessGlobals() {
	main.initializeProcessGlobals();
}
/**
 * Runs before activity_create on every creation, replacing any wrappers from a previous instance
 * with new ones.
 */
public static String  _globals() throws Exception{
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnleft = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnright = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmas = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmenos = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._timer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._offerwall = new com.madelephantstudios.MESAppBrain.MESABLib();
return "";
}
/**
 * Reuses main's intent object to open a market search; if no app can handle the link the exception
 * is stored on processBA, logged, and a long toast is shown.
 */
public static String  _otherapps_click() throws Exception{
try {
mostCurrent._mainpage._otherappsintent.Initialize("android.intent.action.VIEW","market://search?q=pub:publisher.example");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._mainpage._otherappsintent.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("cannot open google play. is it installed?");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Cannot open Google Play. Is it installed?",anywheresoftware.b4a.keywords.Common.True);
 }
return "";
}
/**
 * Opens the market details page for another package, with the same failure handling as
 * _otherapps_click.
 */
public static String  _pro_click() throws Exception{
try {
mostCurrent._mainpage._otherappsintent.Initialize("android.intent.action.VIEW","market://details?id=obtevel.guitarlessons");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._mainpage._otherappsintent.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("cannot open google play. is it installed?");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Cannot open Google Play. Is it installed?",anywheresoftware.b4a.keywords.Common.True);
 }
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
