package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evridor.search.ui.internal.utils.WindowUtils;

/**
 * Shows the items of a ListViewAdapter in rows of a fixed number of columns. When collapsed only
 * the first items are shown; the expander below the rows shows the rest or hides them again.
 */
public class ExpandableColumnLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(ExpandableColumnLayout layout, View view, int position, long id);
    }

    private ListViewAdapter mAdapter;
    private int mColumnNum = 1;
    private int mHorizontalMargin;
    private int mCollapseCount = -1;
    private boolean mExpanded;
    private View mExpander;
    private View mExpandView;
    private View mCollapseView;
    private OnItemClickListener mOnItemClickListener;

    public ExpandableColumnLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setColumnNum(int columnNum) {
        mColumnNum = Math.max(1, columnNum);
        refresh();
    }

    /** Space between two columns, in dp. */
    public void setHorizontalMargin(int margin) {
        mHorizontalMargin = WindowUtils.dip2px(getContext(), margin);
        refresh();
    }

    public void setAdapter(ListViewAdapter adapter) {
        mAdapter = adapter;
        refresh();
    }

    public ListViewAdapter getAdapter() {
        return mAdapter;
    }

    /** Collapses the layout to its first count items. */
    public void setCollapseState(int count) {
        mCollapseCount = count;
        mExpanded = false;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The expander row: layoutId is inflated below the items; the view expandId shows while
     * collapsed, collapseId while expanded. A tap toggles.
     */
    public void setExpanderLayout(int layoutId, int expandId, int collapseId) {
        mExpander = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        mExpandView = mExpander.findViewById(expandId);
        mCollapseView = mExpander.findViewById(collapseId);
        mExpander.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mExpanded = !mExpanded;
                refresh();
            }
        });
        refresh();
    }

    private void refresh() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        boolean collapsible = mCollapseCount >= 0 && count > mCollapseCount;
        int shown = collapsible && !mExpanded ? mCollapseCount : count;
        LinearLayout row = null;
        for (int i = 0; i < shown; i++) {
            if (i % mColumnNum == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(mColumnNum);
                addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            final View item = mAdapter.getView(i, null, row);
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.leftMargin = i % mColumnNum == 0 ? 0 : mHorizontalMargin / 2;
            params.rightMargin = i % mColumnNum == mColumnNum - 1 ? 0 : mHorizontalMargin / 2;
            row.addView(item, params);
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(ExpandableColumnLayout.this, v, position,
                                mAdapter.getItemId(position));
                    }
                }
            });
        }
        if (mExpander != null && collapsible) {
            mExpandView.setVisibility(mExpanded ? GONE : VISIBLE);
            mCollapseView.setVisibility(mExpanded ? VISIBLE : GONE);
            addView(mExpander);
        }
    }
}
