package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Card grid that can show its items a page at a time: with pull-load enabled only "capacity"
 * items are shown at first, and scrolling to the end shows the next page. It can also take the
 * full height of its content, to sit inside a scrolling parent.
 */
public abstract class CustomGridView extends StaggeredGridView {

    private ListAdapter mAdapter;
    private final PagingAdapter mPagingAdapter = new PagingAdapter();
    private boolean mPullLoadEnable;
    private int mCapacity = Integer.MAX_VALUE;
    private int mShownCount = Integer.MAX_VALUE;
    private boolean mFitRealHeight;

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row came into view: show the next page.
                if (mPullLoadEnable && mAdapter != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount
                        && totalItemCount < mAdapter.getCount()) {
                    mShownCount = totalItemCount + mCapacity;
                    mPagingAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mShownCount = mCapacity;
        mPagingAdapter.notifyDataSetChanged();
    }

    /** Number of items in a page. */
    public void setCapacity(int capacity) {
        mCapacity = Math.max(1, capacity);
        mShownCount = mCapacity;
        mPagingAdapter.notifyDataSetChanged();
    }

    public void setFitRealHeight(boolean fitRealHeight) {
        mFitRealHeight = fitRealHeight;
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mPagingAdapter.observer);
        }
        mAdapter = adapter;
        mShownCount = mCapacity;
        if (adapter != null) {
            adapter.registerDataSetObserver(mPagingAdapter.observer);
        }
        super.setAdapter(adapter == null ? null : mPagingAdapter);
    }

    /** The adapter given to setAdapter. */
    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFitRealHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Shows the first mShownCount items of the real adapter (all of them without pull-load). */
    private class PagingAdapter extends BaseAdapter {
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        public int getCount() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            return mPullLoadEnable ? Math.min(count, mShownCount) : count;
        }

        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return mAdapter.getView(position, convertView, parent);
        }
    }
}
