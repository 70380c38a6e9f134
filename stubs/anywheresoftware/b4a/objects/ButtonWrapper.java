// Stand-in for the B4A runtime: a Button of a layout.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends ViewWrapper {
    public void setText(Object text) {
        ((Button) view).setText(String.valueOf(text));
    }
}
