// Stand-in for the B4A runtime: the activity, whose view is its BALayout.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends ViewWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
        setObject(ba.vg);
    }

    /**
     * Inflates res/layout/<name>.xml into the activity's layout, binds each view with an id to the
     * activity's wrapper field _<id>, and has a click on it raise <id>_click.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        // Looks up an Android XML layout under res/layout, unlike B4A, which loads its own .bal
        // layout files; an unknown name gives id 0 and inflate throws.
        int layoutId = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ba.packageName);
        int first = ba.vg.getChildCount();
        LayoutInflater.from(ba.context).inflate(layoutId, ba.vg, true);
        for (int i = first; i < ba.vg.getChildCount(); i++) {
            View child = ba.vg.getChildAt(i);
            if (child.getId() == View.NO_ID) {
                continue;
            }
            String id = ba.context.getResources().getResourceEntryName(child.getId());
            ((ViewWrapper) ba.activity.getClass().getField("_" + id).get(ba.activity)).setObject(child);
            child.setOnClickListener(v -> ba.raiseEvent(v, id + "_click"));
        }
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ba.vg.addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    /** Hands the item to the activity's menu and has the options menu rebuilt. */
    public void AddMenuItem2(String title, String eventName, Bitmap bitmap) {
        ((B4AActivity) ba.activity).addMenuItem(
                new B4AMenuItem(title, new BitmapDrawable(ba.context.getResources(), bitmap), eventName));
        ba.activity.invalidateOptionsMenu();
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void Finish() {
        ba.activity.finish();
    }
}
