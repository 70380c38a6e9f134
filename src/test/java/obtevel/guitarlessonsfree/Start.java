/*
 * Runs the app rather than checking it: main is launched, 5 s pass so the 4 s splash gives way to
 * the list, then the title, each row's title and subtitle and the menu titles are printed, and the
 * whole window is drawn to a PNG. It asserts nothing, so it passes whenever the steps run without
 * an exception.
 */
package obtevel.guitarlessonsfree;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Android (Robolectric) launches main, the splash runs its 4 s, then the screen is
 * printed and drawn to target/main.png. Run with mvn -B -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Unlike MainTest.launch this leaves main.isFirst as it stands, so whether the splash runs
        // depends on the value main holds.
        main activity = Robolectric.buildActivity(main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("Title: " + activity.getTitle());
        ListAdapter rows = ((android.widget.ListView) activity._itemlist.getObject()).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // getView with no parent builds each row afresh; child 1 is the title and child 2 the
            // subtitle.
            ViewGroup row = (ViewGroup) rows.getView(i, null, null);
            System.out.println("Row " + i + ": " + ((TextView) row.getChildAt(1)).getText() + " | "
                    + ((TextView) row.getChildAt(2)).getText());
        }
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out, as setup and the idle make it, since a zero
        // width or height makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come from the class's NATIVE graphics mode.
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            // PNG is lossless, so the quality of 100 has no effect; the path is relative to the
            // directory the tests run from.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/main.png");
    }
}
