package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import com.evridor.search.ui.R;

/**
 * Grid of cards in columns. The column count comes from the columnNumber attribute (2 when not
 * given); a minColumnWidth lets as many columns as fit be used instead.
 */
public class StaggeredGridView extends GridView {

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int columns = 2;
        int minColumnWidth = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CostomStaggeredGridView);
            columns = a.getInt(R.styleable.CostomStaggeredGridView_columnNumber, columns);
            minColumnWidth = a.getDimensionPixelSize(R.styleable.CostomStaggeredGridView_minColumnWidth, 0);
            setDrawSelectorOnTop(a.getBoolean(R.styleable.CostomStaggeredGridView_drawSelectorOnTop, false));
            a.recycle();
        }
        if (minColumnWidth > 0) {
            setColumnWidth(minColumnWidth);
            setNumColumns(AUTO_FIT);
        } else {
            setNumColumns(columns);
        }
    }

    /**
     * Lays all items out again, for instance after an item's height changed with its image.
     */
    public void rePopulateView() {
        invalidateViews();
        requestLayout();
    }
}
