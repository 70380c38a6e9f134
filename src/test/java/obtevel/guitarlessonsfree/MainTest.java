/*
 * Robolectric tests of the main activity, reading its views, menu, started intents, toasts and log
 * lines. Most tests go through launch, which resets main.isFirst so the splash runs as on a first
 * start, then move the main looper's clock with idle so the splash timer and posted events fire.
 * main keeps _pages, _titles, _subtitles and _selectedindex in static fields that outlive one
 * activity, so tests read them directly. Menu checks fill a new RoboMenu through
 * onCreateOptionsMenu and click items by title. WebviewTest reuses these static helpers to reach
 * its own activity through main.
 */
package obtevel.guitarlessonsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * At mdpi one dip is one pixel, so the 480 by 856 dip screen lets the asserts use dip values as
 * pixels; tests that need another width override the qualifiers on the method.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h856dp-mdpi")
public class MainTest {
    /**
     * Five seconds clears the 4 s splash with margin; afterFourSecondsTheListReplacesTheSplash
     * shows the switch falls between 3.9 s and 4.1 s.
     */
    private static final Duration PAST_SPLASH = Duration.ofSeconds(5);

    /** Launches main as on the process's first start, then lets the given time pass. */
    static ActivityController<main> launch(Duration wait) {
        // isFirst is static on main and is false after any earlier start, so it is set back here;
        // without it a test would skip the splash and see the list at once, which
        // aLaterCreationShowsTheListAtOnce does on purpose.
        main.isFirst = true;
        // setup() takes the activity through create, start and resume; whatever it posts with a
        // delay stays queued until the looper's clock is moved.
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        idle(wait);
        return controller;
    }

    static void idle(Duration time) {
        // Robolectric's main looper runs queued and delayed work only when its clock is moved, so
        // this is how tests let timers and posted events fire; every task due within the span
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static ListView list(main activity) {
        // The wrapper holds the Android ListView, through which the adapter and the shadow are
        // reached.
        return (ListView) activity._itemlist.getObject();
    }

    static void clickMenu(Activity activity, String title) {
        // A new menu is filled on every call, so items the activity added since the last call are
        // there; the item is then found by its title text.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        menu.findMenuItem(title).click();
    }

    /** The options menu holds these items, in this order, each with its icon. */
    static void assertMenu(Activity activity, String... titles) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Comparing the size first makes an extra or missing item fail even when the listed titles
        // match, and the index check fixes the order.
        assertEquals(titles.length, menu.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle());
            assertNotNull(menu.getItem(i).getIcon());
        }
    }

    static void assertOpens(Activity activity, String item, String uri) {
        clickMenu(activity, item);
        // getNextStartedActivity removes the intent it returns, so repeated calls check successive
        // starts in order; with nothing started it is null and getAction throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getDataString());
    }

    static boolean logged(String line) {
        // Common.Log writes under the B4A tag with Log.i, and the match is on the whole message,
        // not on a part of it.
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(log -> log.msg.equals(line));
    }

    private static void assertPlaced(ViewWrapper wrapper, int left, int top, int width, int height) {
        View view = wrapper.getObject();
        assertEquals(View.VISIBLE, view.getVisibility());
        // One combined string makes a failure show all four numbers side by side, as in 0,500
        // 480x100 against what the view has.
        assertEquals(left + "," + top + " " + width + "x" + height,
                view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight());
    }

    @Test
    public void firstLaunchShowsTheSplashAndLoadsThePages() {
        // At 100 ms the splash shows: a column 80 wide runs down the left, the picture is 400 by
        // 500 beside it (80 + 400 = 480), and below come a 100 high band at 500 and a 200 high one
        // at 600, 800 in all; the icon sits 12 inside the band (92 = 80 + 12, 512 = 500 + 12, 76 =
        // 100 - 24).
        main activity = launch(Duration.ofMillis(100)).get();
        assertPlaced(activity._label3, 0, 0, 80, 800);
        assertPlaced(activity._imageview1, 80, 0, 400, 500);
        assertPlaced(activity._label2, 0, 500, 480, 100);
        assertPlaced(activity._unixicon, 92, 512, 76, 76);
        assertPlaced(activity._label1, 156, 500, 324, 100);
        assertPlaced(activity._label4, 80, 600, 480, 200);
        // The asset pages in the order listed, the art left out, then the links.
        assertEquals(36, main._pages.getSize());
        assertEquals("00tabnotation.txt", main._pages.Get(0));
        assertEquals("01index.htm", main._pages.Get(1));
        assertEquals("23musictheory.htm", main._pages.Get(23));
        // Index 24 being the first link means entries 0 to 23 are the asset pages.
        assertEquals("https://groups.google.com/forum/m/#!forum/rec.music.makers.guitar.tablature",
                main._pages.Get(24));
        // Titles and subtitles line up with the pages one for one.
        assertEquals(36, main._titles.getSize());
        assertEquals(36, main._subtitles.getSize());
        // The list stays empty while the splash shows; it is filled only when the splash ends.
        assertEquals(0, list(activity).getCount());
    }

    @Test
    public void afterFourSecondsTheListReplacesTheSplash() {
        // At 3.9 s the splash is still up; 200 ms more, 4.1 s in all, must have hidden all six
        // splash views.
        main activity = launch(Duration.ofMillis(3900)).get();
        assertEquals(View.VISIBLE, activity._label4.getObject().getVisibility());
        idle(Duration.ofMillis(200));
        for (ViewWrapper splash : new ViewWrapper[] {activity._label1, activity._label2, activity._label3,
                activity._label4, activity._imageview1, activity._unixicon}) {
            assertEquals(View.GONE, splash.getObject().getVisibility());
        }
        ListView list = list(activity);
        assertEquals(36, list.getCount());
        // The icon is checked only by its top-left pixel colour, next to the row's two texts.
        assertRow(list, 0, "THE GUIDE TO TAB NOTATION:", "How to read and write tabs", 0xFF757575);
        assertRow(list, 1, "GUITAR LESSONS", "Index", 0xFFE65100);
        assertRow(list, 35, "Guitar Related:", "rec.music.makers.guitar.jazz", 0xFF1565C0);
        // Rows as _showlist styles them: 55dip high, 14 black at top 10, 11 green at top 31dip.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        // getView with no recycled view builds a fresh row; its 55dip height is 55 pixels at mdpi.
        assertEquals(55, row.getLayoutParams().height);
        // Each row holds the icon, the title and the subtitle as children 0, 1 and 2.
        TextView title = (TextView) row.getChildAt(1);
        TextView subtitle = (TextView) row.getChildAt(2);
        assertEquals(10, ((AbsoluteLayout.LayoutParams) title.getLayoutParams()).y);
        // getTextSize is in pixels, which equal the sp size at mdpi with the default font scale.
        assertEquals(14f, title.getTextSize(), 0);
        assertEquals(0xFF000000, title.getCurrentTextColor());
        assertEquals(31, ((AbsoluteLayout.LayoutParams) subtitle.getLayoutParams()).y);
        assertEquals(11f, subtitle.getTextSize(), 0);
        assertEquals(0xFF007F0E, subtitle.getCurrentTextColor());

        assertMenu(activity, "Get full Version", "Release Notes", "More Apps by us!", "Free Apps & Games",
                "Visit AppMaker", "Exit");
    }

    private static void assertRow(ListView list, int position, String title, String subtitle, int iconColour) {
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        ImageView icon = (ImageView) row.getChildAt(0);
        // Only the top-left pixel is compared, so icons are told apart by that colour alone; the
        // drawable must be a BitmapDrawable or the cast throws.
        assertEquals(iconColour, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals(title, ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals(subtitle, ((TextView) row.getChildAt(2)).getText().toString());
    }

    /** The banner has the given size and sits on the bottom of the activity's layout. */
    static void assertBannerAtTheBottom(View banner, View layout, int width, int height) {
        // The expected top is the layout's height less the banner's; a 650 high layout and a 50
        // high banner give top 600, so any gap or overlap at the bottom fails.
        assertEquals(width + "x" + height + " at " + (layout.getHeight() - height),
                banner.getWidth() + "x" + banner.getHeight() + " at " + banner.getTop());
    }

    private static void assertBannerBelowTheList(int width, int height) {
        main activity = launch(PAST_SPLASH).get();
        assertBannerAtTheBottom(activity._bannerad.getObject(), activity.layout, width, height);
        // The list's height must be exactly what is left above the banner.
        assertEquals(activity.layout.getHeight() - height, list(activity).getHeight());
    }

    @Test
    @Config(qualifiers = "w467dp-h700dp-mdpi")
    public void underFourSixtyEightDipTheBannerIsThreeTwentyByFifty() {
        // 467 dip, one below 468, still gets the smallest banner.
        assertBannerBelowTheList(320, 50);
    }

    @Test
    @Config(qualifiers = "w727dp-h700dp-mdpi")
    public void fromFourSixtyEightDipTheBannerIsFourSixtyEightBySixty() {
        // 727 dip is the widest width that still gets 468 by 60.
        assertBannerBelowTheList(468, 60);
    }

    @Test
    @Config(qualifiers = "w728dp-h700dp-mdpi")
    public void fromSevenTwentyEightDipTheBannerIsALeaderboard() {
        // 728 dip, the leaderboard's own width, is the first width that gets it.
        assertBannerBelowTheList(728, 90);
    }

    @Test
    public void aLaterCreationShowsTheListAtOnce() {
        launch(PAST_SPLASH);
        // The launch above left isFirst false, so this creation takes the later-start path with no
        // splash.
        main again = Robolectric.buildActivity(main.class).setup().get();
        idle(Duration.ofMillis(100));
        // 36 rows after only 100 ms shows the list is built at once, without the 4 s wait.
        assertEquals(36, list(again).getCount());
        assertEquals(View.GONE, again._imageview1.getObject().getVisibility());

        // Re-created, as by a rotation, while the splash still shows: the splash's late tick must
        // not build the list a second time.
        main rotated = launch(Duration.ofMillis(100)).recreate().get();
        idle(PAST_SPLASH);
        assertEquals(36, list(rotated).getCount());
    }

    @Test
    public void tappingARowOpensWebviewOnIt() {
        main activity = launch(PAST_SPLASH).get();
        // The shadow calls the list's item click listener with position 3, as a tap would.
        shadowOf(list(activity)).performItemClick(3);
        // main keeps the tapped position in a static field, which webview reads to pick its item.
        assertEquals(3, main._selectedindex);
        assertEquals(webview.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeAndBrowserItemsStartTheirIntents() {
        main activity = launch(PAST_SPLASH).get();
        // Each call takes the next started intent, so each item must start one intent, in the
        // order the items are clicked.
        assertOpens(activity, "Get full Version", "market://details?id=obtevel.guitarlessons");
        assertOpens(activity, "More Apps by us!", "market://search?q=pub:NadsTech.com");
        assertOpens(activity, "Release Notes", "http://notes.appmaker.example");
        assertOpens(activity, "Visit AppMaker", "http://www.appmaker.example");
    }

    @Test
    public void withNoAppToOpenThemTheSubsShowTheirToasts() {
        main activity = launch(PAST_SPLASH).get();
        // With activity checks on, startActivity throws ActivityNotFoundException for intents
        // nothing resolves, so the menu subs take their failure path and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickMenu(activity, "Get full Version");
        assertEquals("Cannot open Google Play. Is it installed?", ShadowToast.getTextOfLatestToast());
        clickMenu(activity, "Release Notes");
        assertEquals("Cannot start the browser to show the release notes", ShadowToast.getTextOfLatestToast());
        // The failures leave no started intent behind.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void freeAppsAsksForTheOfferWall() {
        main activity = launch(PAST_SPLASH).get();
        clickMenu(activity, "Free Apps & Games");
        // The offer wall request is visible only as a log line.
        assertTrue(logged("AppBrain stand-in: offer wall asked"));
    }

    @Test
    public void exitAndTheBackKeyAskForAnInterstitialAndClose() {
        main activity = launch(PAST_SPLASH).get();
        clickMenu(activity, "Exit");
        assertTrue(logged("AppBrain stand-in: interstitial asked"));
        assertTrue(activity.isFinishing());

        activity = launch(PAST_SPLASH).get();
        // Clearing the log keeps the Exit part's line from satisfying the back key check.
        ShadowLog.clear();
        // Sent as a full press, down then up, as a device delivers it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(logged("AppBrain stand-in: interstitial asked"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBannersAnswerReachesAdFailedToReceiveAd() {
        launch(PAST_SPLASH);
        // LoadAd answers through the handler, so the failure reaches the app only once the looper
        // runs, which launch already did; the line shows the app's failed-to-receive sub ran with
        // the message.
        assertTrue(logged("failed: No ad network in this build"));
    }

    @Test
    public void pauseAndResumeRunAndResumeRedrawsTheList() {
        ActivityController<main> controller = launch(PAST_SPLASH);
        // The first row's view is kept to compare by identity after the resume.
        View firstRow = list(controller.get()).getChildAt(0);
        // Pausing without finishing is why the pause log reports UserClosed as false.
        controller.pause().resume();
        idle(Duration.ofMillis(100));
        assertTrue(logged("** Activity (main) Pause, UserClosed = false **"));
        // A different view object in the first slot shows resume rebuilt the rows rather than
        // keeping the old ones.
        assertNotSame(firstRow, list(controller.get()).getChildAt(0));
    }
}
