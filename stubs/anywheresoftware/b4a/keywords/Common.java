// Stand-in for the B4A runtime: the keywords that the activities call.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final File File = new File();
    public static final Colors Colors = new Colors();

    public static void Log(String message) {
        android.util.Log.i("B4A", message);
    }

    public static double Floor(double number) {
        return Math.floor(number);
    }

    public static int DipToCurrent(int length) {
        return (int) (length * BALayout.getDeviceScale());
    }

    /** The given percentage of the activity's width. */
    public static int PerXToCurrent(float percentage, BA ba) {
        return (int) (ba.vg.getWidth() * percentage / 100);
    }

    /**
     * Android's public API has no way to run the queued messages from inside a running one, so
     * nothing is run here: the subs that call this run to their end first.
     */
    public static void DoEvents() {
    }

    /** Starts an Intent, or the activity of this package that the name gives. */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent intent = activity instanceof Intent ? (Intent) activity
                : new Intent(ba.context, Class.forName(ba.packageName + "." + activity.toString().toLowerCase(BA.cul)));
        ba.context.startActivity(intent);
    }

    public static void ToastMessageShow(String message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }
}
