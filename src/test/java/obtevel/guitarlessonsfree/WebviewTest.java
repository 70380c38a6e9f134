/*
 * Robolectric tests of webview, the activity that shows one item of main's list. open reaches it
 * as a user does: it launches main past the splash, taps a row, and builds webview from the intent
 * the tap started, so main's static _selectedindex, _pages and _titles decide what is shown. start
 * builds webview from a given intent, or from null after a test sets those statics itself.
 * Launching, idling, menu clicks, log lookups and the banner check are MainTest's helpers.
 */
package obtevel.guitarlessonsfree;

import static obtevel.guitarlessonsfree.MainTest.assertBannerAtTheBottom;
import static obtevel.guitarlessonsfree.MainTest.assertMenu;
import static obtevel.guitarlessonsfree.MainTest.assertOpens;
import static obtevel.guitarlessonsfree.MainTest.clickMenu;
import static obtevel.guitarlessonsfree.MainTest.idle;
import static obtevel.guitarlessonsfree.MainTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewProvider;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * xxhdpi is three pixels per dip, so the 360 dip width is 1080 pixels and dip sizes below appear
 * tripled: 42dip is 126 and 50dip is 150.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WebviewTest {
    /** Launches main, taps the row, and opens the webview that the tap starts. */
    private static ActivityController<webview> open(int row) {
        main list = MainTest.launch(Duration.ofSeconds(5)).get();
        shadowOf(MainTest.list(list)).performItemClick(row);
        // The intent main started for the tap targets webview; building the activity from it is
        // how the item opens.
        return start(shadowOf(list).getNextStartedActivity());
    }

    private static ActivityController<webview> start(Intent intent) {
        // The intent may be null, since webview takes its item from main's static index, not from
        // the intent.
        ActivityController<webview> controller = Robolectric.buildActivity(webview.class, intent).setup();
        idle(Duration.ofMillis(100));
        return controller;
    }

    private static String loaded(webview activity) {
        // The shadow records the last URL passed to loadUrl.
        return shadowOf((WebView) activity._webview1.getObject()).getLastLoadedUrl();
    }

    @Test
    public void openingShowsTheItemUnderItsTitleWithButtonsMenuAndBanner() {
        webview activity = open(1).get();
        assertEquals("GUITAR LESSONS - Index", activity.getTitle().toString());
        assertEquals("file:///android_asset/01index.htm", loaded(activity));
        WebView web = (WebView) activity._webview1.getObject();
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // 1080 wide: five 192 wide buttons from Back at 12 to the last ending at 1068, 42dip high
        // and 50dip above the web view's bottom.
        View back = activity._btnback.getObject();
        View last = activity._btnmenos.getObject();
        assertEquals(12, back.getLeft());
        assertEquals(192, back.getWidth());
        // The gaps follow from the numbers: 12 + 5 x 192 = 972, and 1068 - 972 = 96 leaves 24 for
        // each of the four gaps.
        assertEquals(1068, last.getRight());
        assertEquals(126, last.getHeight());
        assertEquals(activity._webview1.getHeight() - 150, last.getTop());
        assertEquals("<<<", ((Button) activity._btnleft.getObject()).getText().toString());
        assertMenu(activity, "Remove Ads", "More Apps by us!", "Free Apps!", "Back");
    }

    @Test
    public void eachKindOfItemLoadsItsOwnWay() {
        // Row 0 is an asset page, loaded from the assets, and row 26 a link, loaded as it stands.
        assertEquals("file:///android_asset/00tabnotation.txt", loaded(open(0).get()));
        assertEquals("http://www.classtab.org/", loaded(open(26).get()));
        // Text that is neither a link nor a page name is shown as HTML.
        main._pages.Add("<h1>Chords</h1>");
        main._titles.Add("Chords");
        main._subtitles.Add("inline");
        main._selectedindex = 36;
        webview activity = start(null).get();
        assertEquals("<h1>Chords</h1>",
                shadowOf((WebView) activity._webview1.getObject()).getLastLoadDataWithBaseURL().data);
    }

    private static void assertBannerBelowTheWebView(int width, int height) {
        webview activity = open(2).get();
        assertBannerAtTheBottom(activity._adview.getObject(), activity.layout, width, height);
        // Robolectric's WebView measures nothing, so its height is read where the app set it.
        assertEquals(activity.layout.getHeight() - height, activity._webview1.getHeight());
    }

    @Test
    public void underFourSixtyEightDipTheBannerIsThreeTwentyByFifty() {
        // At the class's xxhdpi, 360 dip is under 468, and the 320 by 50 dip banner is 960 by 150
        // pixels.
        assertBannerBelowTheWebView(960, 150);
    }

    @Test
    @Config(qualifiers = "w600dp-h700dp-mdpi")
    public void fromFourSixtyEightDipTheBannerIsFourSixtyEightBySixty() {
        // At mdpi 600 dip lies between 468 and 728, and sizes in dip and pixels are the same.
        assertBannerBelowTheWebView(468, 60);
    }

    @Test
    @Config(qualifiers = "w800dp-h700dp-mdpi")
    public void fromSevenTwentyEightDipTheBannerIsALeaderboard() {
        assertBannerBelowTheWebView(728, 90);
    }

    @Test
    public void theArrowsStepToTheNeighbouringItemInANewWebview() {
        ActivityController<webview> controller = open(5);
        // _selectedindex is stepped down before the new webview starts, and the new one reads it.
        controller.get()._btnleft.getObject().performClick();
        assertEquals(4, main._selectedindex);
        Intent previous = shadowOf(controller.get()).getNextStartedActivity();
        // The old webview is paused as Android does when another activity comes in front.
        controller.pause();
        webview shown = start(previous).get();
        // The arrow also finishes the webview it was pressed in, so the neighbour replaces it
        // rather than stacking on it.
        assertTrue(controller.get().isFinishing());
        assertEquals("Lesson 03 - How To hold the guitar", shown.getTitle().toString());
        shown._btnright.getObject().performClick();
        assertEquals(5, main._selectedindex);
    }

    @Test
    public void theArrowsStopAtTheEnds() {
        webview first = open(0).get();
        first._btnleft.getObject().performClick();
        // Index 0 and 35 are the first and last of the 36 items; past either end the index stays
        // and no activity starts.
        assertEquals(0, main._selectedindex);
        assertNull(shadowOf(first).getNextStartedActivity());
        webview last = open(35).get();
        last._btnright.getObject().performClick();
        assertEquals(35, main._selectedindex);
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void theBackButtonAndTheMenusBackClose() {
        webview activity = open(1).get();
        activity._btnback.getObject().performClick();
        assertTrue(activity.isFinishing());
        activity = open(1).get();
        // A fresh webview is checked as not finishing first, so the finish below comes from the
        // Back item alone.
        assertFalse(activity.isFinishing());
        clickMenu(activity, "Back");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theZoomButtonsZoomInAndOut() {
        webview activity = open(1).get();
        List<String> calls = new ArrayList<>();
        // The WebView's private provider is swapped for a proxy that records each method called on
        // it; WebView hands zoomIn and zoomOut to it, and List.add's true serves as their boolean
        // result.
        ReflectionHelpers.setField(activity._webview1.getObject(), "mProvider", Proxy.newProxyInstance(
                WebViewProvider.class.getClassLoader(), new Class<?>[] {WebViewProvider.class},
                (proxy, method, args) -> calls.add(method.getName())));
        activity._btnmas.getObject().performClick();
        activity._btnmenos.getObject().performClick();
        // Exactly these two calls in this order: each button makes one zoom call and nothing else
        // reaches the provider after the swap.
        assertEquals(List.of("zoomIn", "zoomOut"), calls);
    }

    @Test
    public void storeItemsStartTheirIntentsOrToastAndFreeAppsAsksForTheOfferWall() {
        webview activity = open(1).get();
        assertOpens(activity, "Remove Ads", "market://details?id=obtevel.guitarlessons");
        assertOpens(activity, "More Apps by us!", "market://search?q=pub:publisher.example");
        clickMenu(activity, "Free Apps!");
        assertTrue(logged("AppBrain stand-in: offer wall asked"));
        // Only from here does startActivity throw for intents nothing resolves, so the first
        // Remove Ads started its intent and this one must toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickMenu(activity, "Remove Ads");
        assertEquals("Cannot open Google Play. Is it installed?", ShadowToast.getTextOfLatestToast());
    }
}
