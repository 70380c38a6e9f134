// Stand-in for AdMob's banner, an ad service: no ad network is reached. A plain placeholder view
// shows in the size asked, and LoadAd answers through <event>_failedtoreceivead.
package anywheresoftware.b4a.admobwrapper;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper {
    public static final String SIZE_IAB_BANNER = "468x60";
    public static final String SIZE_IAB_LEADERBOARD = "728x90";
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName, String publisherId) {
        Initialize2(ba, eventName, publisherId, "320x50");
    }

    public void Initialize2(BA ba, String eventName, String publisherId, String size) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        TextView placeholder = new TextView(ba.context);
        placeholder.setText("Ad " + size);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(0xFFCFD8DC);
        placeholder.setTextColor(0xFF263238);
        setObject(placeholder);
    }

    public void LoadAd() {
        BA.handler.post(() -> ba.raiseEvent(this, eventName + "_failedtoreceivead", "No ad network in this build"));
    }
}
