/*
 * Grid of image-button menu items with 2 dp spacing. At measure time the column count comes from
 * the available width divided by a fixed column width, capped at the item count. setMenuItems
 * stores the buttons, makes the first one focusable in touch mode and sets spacing, stretch mode,
 * centering and the adapter. It must run before the first measure, because onMeasure reads the
 * item list.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.ImageButton;

import java.util.ArrayList;

public class MenuGridView extends GridView {
    public final int spacingPx;
    public ArrayList<ImageButton> menuItems = null;
    public int rowHeight;
    public int columnWidth;

    public MenuGridView(Context context) {
        super(context);
        this.spacingPx = ((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2.0f,
                getResources().getDisplayMetrics()));
    }

    /**
     * width and height are the column width and row height in pixels; the one-argument constructor
     * leaves both at 0, and onMeasure divides by columnWidth.
     */
    public MenuGridView(Context context, int width, int height) {
        this(context);
        this.columnWidth = width;
        this.rowHeight = height;
    }

    public static ArrayList menuItemsOf(MenuGridView gridView) {
        return gridView.menuItems;
    }

    public static int columnWidthOf(MenuGridView gridView) {
        return gridView.columnWidth;
    }

    public static int rowHeightOf(MenuGridView gridView) {
        return gridView.rowHeight;
    }

    public final void setupGrid() {
        setVerticalSpacing(this.spacingPx);
        setHorizontalSpacing(this.spacingPx);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setGravity(Gravity.CENTER);
        setAdapter(new ViewListAdapter(this));
    }

    public ArrayList<ImageButton> getMenuItems() {
        return this.menuItems;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: 500 px wide with 120 px columns gives 4 columns; with only 3 items this drops
        // to 3.
        int columns = width / this.columnWidth;
        if (columns >= this.menuItems.size()) {
            columns = this.menuItems.size();
        }
        setNumColumns(columns);

        int totalColumnWidth = this.columnWidth * columns;
        // Gaps fall only between columns, hence columns - 1; continuing the example, 3*120 + 2*2 =
        // 364 px.
        int totalSpacing = this.spacingPx * (columns - 1);
        // AT_MOST caps the grid at the used columns plus gaps, so it need not fill the parent's
        // width.
        super.onMeasure(MeasureSpec.makeMeasureSpec(totalColumnWidth + totalSpacing, MeasureSpec.AT_MOST), heightMeasureSpec);
    }

    /**
     * An empty list throws on get(0).
     */
    public void setMenuItems(ArrayList<ImageButton> items) {
        this.menuItems = items;
        ((ImageButton) items.get(0))
                .setFocusableInTouchMode(true);
        setupGrid();
    }
}
