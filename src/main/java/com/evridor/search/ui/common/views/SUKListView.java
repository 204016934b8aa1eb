/*
 * A ListView that shows a loading footer and reacts when the user reaches the bottom. Scrolling to
 * the last item, or flinging up past it, calls onOverScrollDown, which puts a progress spinner in
 * the footer. Callers report failures with setLoadingMoreError, which swaps the spinner for error
 * text and a retry button that calls onOverScrollDown again. Nothing happens until
 * setLoadingMoreIndicatorEnabled(true), and the footer methods expect an adapter to be set.
 */
package com.evridor.search.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.common.SearchException;

public class SUKListView extends ListView {

    private View mLoadingMoreIndicatorView;

    private TextView mFooterErrorText;

    private ProgressBar mFooterLoadingProgress;
    
    private FrameLayout mFooter;
    
    private View mFooterErrorContainer;
    
    private View mFooterRetryBtn;
    
    /**
     * Stays -1 until the first scroll-state change, so onScroll calls made during the initial
     * layout never trigger a load.
     */
    int mScrollState = -1;

    boolean mLoadingMoreIndicatorEnabled = false;

    /**
     * Latches after one bottom hit so reaching the end triggers a single load; it is cleared when
     * the last item leaves the screen.
     */
    boolean mOverScrollInvoked = false;

    public SUKListView(Context context) {
        super(context);
        init();
    }

    public SUKListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SUKListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Calls super directly because this class's own setOnScrollListener would wrap
        // mOnScrollListener around itself.
        super.setOnScrollListener(mOnScrollListener);
        initLoadingMoreFooter();

        final GestureDetector detector = new GestureDetector(
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                            float velocityY) {
                        boolean result = false;
                        if (e1 != null && e2 != null && mLoadingMoreIndicatorEnabled && getAdapter() != null) {
                            int lastItemIdx = getAdapter().getCount() - 1;
                            // The fling counts when the upward finger travel exceeds velocityY,
                            // the last visible position has reached the adapter's last index, and
                            // no bottom load has already fired.
                            if ((e1.getY() - e2.getY()) > velocityY && getLastVisiblePosition() >= lastItemIdx && !mOverScrollInvoked) {
                                result = true;
                            }
                        }
                        return result;
                    }
                });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (detector.onTouchEvent(event)) {
                    onOverScrollDown();
                }
                // Returning false leaves the touch to the list, so normal scrolling keeps working
                // alongside the fling check.
                return false;
            }
        });

    }

    private void initLoadingMoreFooter() {
        mLoadingMoreIndicatorView = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_loading_item, null);
        mFooterErrorText = (TextView) mLoadingMoreIndicatorView.findViewById(R.id.ltk_suk_error_txt);
        mFooterErrorContainer =  mLoadingMoreIndicatorView.findViewById(R.id.ltk_suk_error_container);
        mFooterLoadingProgress = (ProgressBar) mLoadingMoreIndicatorView.findViewById(R.id.ltk_suk_loading_progress);
        mFooterRetryBtn = mLoadingMoreIndicatorView.findViewById(R.id.ltk_suk_btn_retry);
        mFooterRetryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadingMoreIndicatorEnabled) {
                    updateFooterView(null);
                    onOverScrollDown();
                }
            }
        });
        
        mFooter = new FrameLayout(getContext());
        // The empty frame stays in the list as the footer; the indicator view sits inside it only
        // while loading is enabled.
        addFooterView(mFooter);
    }
    
    /**
     * A null message shows the spinner and hides the error row; any other string does the
     * opposite.
     */
    final void updateFooterView(String errorMessage) {
        mFooterErrorContainer.setVisibility(errorMessage != null ? View.VISIBLE : View.GONE);
        mFooterLoadingProgress.setVisibility(errorMessage == null ? View.VISIBLE : View.GONE);
        mFooterErrorText.setText(errorMessage);

        // Scroll down to display the mFooter
        smoothScrollToPosition(getAdapter().getCount() - 1);

        // Small scroll to trigger redraw of all UI in adapter item when entering
        // or exiting error context.
        smoothScrollBy(100, 0);
    }

    OnScrollListener mOnScrollListener = new OnScrollListener() {
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            if (totalItemCount == 0) {
                return;
            }

            if (mLoadingMoreIndicatorEnabled && mScrollState != -1) {
                int lastVisibleItem = firstVisibleItem + visibleItemCount;
                // E.g. first=5, visible=5, total=10 gives 10, so the bottom is reached; first=4
                // gives 9 and re-arms the latch.
                if (lastVisibleItem == totalItemCount) {
                    if (!mOverScrollInvoked) {
                        onOverScrollDown();
                        mOverScrollInvoked = true;
                    }
                } else if (lastVisibleItem < totalItemCount) {
                    mOverScrollInvoked = false;
                }
            }
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mScrollState = scrollState;
        }
    };

    public int getScrollState() {
        return mScrollState;
    }

    /**
     * The base version resets the footer to its spinner, which also scrolls the list to the end,
     * then reattaches the indicator only while loading is enabled.
     */
    protected void onOverScrollDown() {
        updateFooterView(null);
        mFooter.removeAllViews();
        if (mLoadingMoreIndicatorEnabled) {
            mFooter.addView(mLoadingMoreIndicatorView);
        }
    }

    /**
     * Uses getReadableErrorMsg, so error code 2001 shows its localized string and other codes show
     * message, code and cause.
     */
    public void setLoadingMoreError(SearchException exception) {
        updateFooterView(SearchException.getReadableErrorMsg(getContext(), exception));
    }

    public void setLoadingMoreError(String errorMsg) {
        updateFooterView(errorMsg);
    }

    /**
     * Disabling empties the footer frame; enabling re-adds the frame once, but the indicator
     * itself appears only on the next onOverScrollDown.
     */
    public void setLoadingMoreIndicatorEnabled(boolean loadingMoreIndicatorEnabled) {
        mLoadingMoreIndicatorEnabled = loadingMoreIndicatorEnabled;
        mFooter.removeAllViews();
        if (mLoadingMoreIndicatorEnabled) {
            // remove one then add again to make sure only add once
            removeFooterView(mFooter);
            addFooterView(mFooter);
        }
    }

    @Override
    public void setOnScrollListener(final OnScrollListener l) {

        // Chains both listeners so the caller's listener cannot replace the internal bottom
        // detection; the internal one always runs first.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mOnScrollListener.onScrollStateChanged(view, scrollState);
                l.onScrollStateChanged(view, scrollState);

            }
        });
    }

}
