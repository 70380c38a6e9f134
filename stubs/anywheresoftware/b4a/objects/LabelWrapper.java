// Stand-in for the B4A runtime: a TextView.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

/**
 * The B4A Label has a Text property, which this stub lacks.
 */
public class LabelWrapper extends ViewWrapper {
    public void setTextSize(float size) {
        ((TextView) view).setTextSize(size);
    }

    public void setTextColor(int color) {
        ((TextView) view).setTextColor(color);
    }

    public void setGravity(int gravity) {
        ((TextView) view).setGravity(gravity);
    }
}
