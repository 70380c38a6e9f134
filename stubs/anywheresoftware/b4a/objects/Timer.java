// Stand-in for the B4A runtime: raises <event>_tick every interval while it is enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * This stub has no Interval setter or Enabled getter, unlike the B4A Timer, which has both.
 */
public class Timer implements Runnable {
    private BA ba;
    private String tickEvent;
    private long interval;
    private boolean enabled;

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.tickEvent = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        BA.handler.removeCallbacks(this);
        if (enabled) {
            BA.handler.postDelayed(this, interval);
        }
    }

    @Override
    public void run() {
        // The next tick is queued first, so a tick sub that disables the timer removes it.
        BA.handler.postDelayed(this, interval);
        ba.raiseEvent(this, tickEvent);
    }
}
