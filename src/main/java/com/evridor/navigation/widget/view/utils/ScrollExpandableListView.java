package com.evridor.navigation.widget.view.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ScrollExpandableListView allows to get callbacks when scrolling.
 */
public class ScrollExpandableListView extends ExpandableListView {
    private OnScrollChangedListener mScrollChangedListener;

    /**
     * Create a new ScrollExpandableListView with the specified context.
     * 
     * @param context
     *            application's environment
     */
    public ScrollExpandableListView(Context context) {
        super(context);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called when a view is being constructed from
     * an XML file, supplying attributes that were specified in the XML file.
     * 
     * @param context
     *            the Context the view is running in, through which it can access the current theme, resources, etc.
     * @param attrs
     *            the attributes of the XML tag that is inflating the view.
     */
    public ScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Constructor that is called when inflating a view from XML. This is called when a view is being constructed from
     * an XML file, supplying attributes that were specified in the XML file.
     * 
     * @param context
     *            the Context the view is running in, through which it can access the current theme, resources, etc.
     * @param attrs
     *            the attributes of the XML tag that is inflating the view.
     * @param defStyle
     *            the attribute for the style corresponding to this view
     */
    public ScrollExpandableListView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onScrollChanged(int, int, int, int)
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass handles the scroll first, so the list's own state is updated before the
		// listener is told.
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScrollChangedListener != null) {
			// Passes the offsets the list computes from its items, not the l and t of the View
			// scroll position. For a list those stay at zero while it scrolls.
			mScrollChangedListener.onScrollChanged(this.computeHorizontalScrollOffset(),
			        this.computeVerticalScrollOffset());
		}
	}

	/**
	 * Set the OnScrollChangedListener.
	 * 
	 * @param s
	 *            sets the OnScrollChangedListener.
	 */
	public void setOnScrollChangedListener(OnScrollChangedListener s) {
		// Only one listener is kept. A new one replaces the previous one, and null stops the
		// callbacks.
		mScrollChangedListener = s;
	}

	/**
	 * OnScrollChangedListener defines a callback interface for the onScroll()
	 * event.
	 */
	public interface OnScrollChangedListener {

		/**
		 * Callback method to be invoked when the list has been scrolled.
		 * 
		 * @param l
		 *            horizontal scroll offset.
		 * @param t
		 *            vertical scroll offset.
		 */
		void onScrollChanged(int l, int t);

	}
}
