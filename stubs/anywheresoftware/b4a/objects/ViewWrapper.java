// Stand-in for the B4A runtime: a view whose left, top, width and height live in its LayoutParams.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

/**
 * This stub lacks Tag, Enabled and RemoveView, which the B4A View has.
 */
public class ViewWrapper {
    public static int lastId;
    protected View view;

    public void setObject(View view) {
        this.view = view;
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        }
    }

    public View getObject() {
        return view;
    }

    private AbsoluteLayout.LayoutParams place() {
        return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
    }

    public void setLeft(int left) {
        place().x = left;
        view.requestLayout();
    }

    public int getLeft() {
        return place().x;
    }

    public void setTop(int top) {
        place().y = top;
        view.requestLayout();
    }

    public int getTop() {
        return place().y;
    }

    public void setWidth(int width) {
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    public int getWidth() {
        return view.getLayoutParams().width;
    }

    public void setHeight(int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    public int getHeight() {
        return view.getLayoutParams().height;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setColor(int color) {
        view.setBackgroundColor(color);
    }
}
