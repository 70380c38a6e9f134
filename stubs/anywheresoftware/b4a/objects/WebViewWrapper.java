// Stand-in for the B4A runtime: a WebView of a layout.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

/**
 * No events are raised here, unlike the B4A WebView, which raises PageFinished and OverrideUrl.
 */
public class WebViewWrapper extends ViewWrapper {
    public void LoadUrl(String url) {
        ((WebView) view).loadUrl(url);
    }

    public void LoadHtml(String html) {
        ((WebView) view).loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        ((WebView) view).getSettings().setJavaScriptEnabled(enabled);
    }

    /** Whether the page shows its own zoom controls and takes pinch zoom. */
    public void setZoomEnabled(boolean enabled) {
        ((WebView) view).getSettings().setBuiltInZoomControls(enabled);
    }

    public boolean Zoom(boolean in) {
        return in ? ((WebView) view).zoomIn() : ((WebView) view).zoomOut();
    }
}
