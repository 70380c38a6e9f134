// Stand-in for the B4A runtime: a ListView of rows of a bitmap and two lines, styled by templates.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

/**
 * Only rows of two lines and a bitmap are kept here, whereas the B4A ListView also adds
 * single-line and two-line rows, removes and clears rows, and has a layout for each row kind.
 */
public class ListViewWrapper extends ViewWrapper {
    private final ArrayList<Object[]> rows = new ArrayList<>();
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;
    private BaseAdapter adapter;

    /** The row height and the templates that every row's two labels follow. */
    public static class TwoLinesAndBitmapLayout {
        public final LabelWrapper Label = new LabelWrapper();
        public final LabelWrapper SecondLabel = new LabelWrapper();
        private int itemHeight = Common.DipToCurrent(60);

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    public void Initialize(BA ba, String eventName) {
        ListView list = new ListView(ba.context);
        setObject(list);
        twoLinesAndBitmap = new TwoLinesAndBitmapLayout();
        twoLinesAndBitmap.Label.setObject(new TextView(ba.context));
        twoLinesAndBitmap.SecondLabel.setObject(new TextView(ba.context));
        // The text starts right of the bitmap unless the app moves it.
        twoLinesAndBitmap.Label.setLeft(Common.DipToCurrent(60));
        twoLinesAndBitmap.SecondLabel.setLeft(Common.DipToCurrent(60));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position)[0];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Object[] row = rows.get(position);
                int height = twoLinesAndBitmap.itemHeight;
                BALayout item = new BALayout(ba.context);
                item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                ImageView image = new ImageView(ba.context);
                image.setImageBitmap((Bitmap) row[2]);
                item.addView(image, new AbsoluteLayout.LayoutParams(height, height, 0, 0));
                item.addView(line(twoLinesAndBitmap.Label, (String) row[0]));
                item.addView(line(twoLinesAndBitmap.SecondLabel, (String) row[1]));
                return item;
            }

            private TextView line(LabelWrapper template, String text) {
                TextView from = (TextView) template.getObject();
                TextView line = new TextView(ba.context);
                line.setText(text);
                line.setTextSize(TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
                line.setTextColor(from.getTextColors());
                line.setGravity(from.getGravity());
                line.setLayoutParams(new AbsoluteLayout.LayoutParams(template.getWidth(), template.getHeight(),
                        template.getLeft(), template.getTop()));
                return line;
            }
        };
        list.setAdapter(adapter);
        String itemClick = eventName.toLowerCase(BA.cul) + "_itemclick";
        // Only ItemClick is raised, with the position and the row's first line, whereas the B4A
        // ListView also raises ItemLongClick.
        list.setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(list, itemClick, position, adapter.getItem(position)));
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLinesAndBitmap;
    }

    public void AddTwoLinesAndBitmap(String text1, String text2, Bitmap bitmap) {
        rows.add(new Object[] {text1, text2, bitmap});
        adapter.notifyDataSetChanged();
    }

    public void setFastScrollEnabled(boolean enabled) {
        ((ListView) view).setFastScrollEnabled(enabled);
    }

    public void setScrollingBackgroundColor(int color) {
        ((ListView) view).setCacheColorHint(color);
    }

    public void Invalidate() {
        ((ListView) view).invalidateViews();
    }
}
