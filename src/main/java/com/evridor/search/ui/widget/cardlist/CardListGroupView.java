package com.evridor.search.ui.widget.cardlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.model.Card;

/**
 * Vertical group of CardListExtendView children sharing one CardListControl. The constructor adds
 * a single child.
 */
public class CardListGroupView extends LinearLayout {
    private CardListControl mControl;

    private Context mContext;

    private int mExpandableType = ExpandableType.EXPANDABLE_ALL;

    private int mExpandState = ExpandState.EXPAND_FIRST_ONLY;

    private AttributeSet mAttrs = null;

    private int mDefStyle = -1;

    private boolean mEnabled = true;

    private boolean mFitContentHeight = false;

    public CardListGroupView(Context context) {
        this(context, null);
    }

    public CardListGroupView(Context context, AttributeSet attrs) {
        // Children are built with the same layout attributes; mDefStyle stays -1, so they use the
        // two-argument constructor as this view does.
        super(context, attrs);
        mAttrs = attrs;
        init(context);
    }

    public CardListGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAttrs = attrs;
        mDefStyle = defStyle;
        init(context);
    }

    /**
     * Runs from init before initialize, so mControl is still null here; initialize later hands the
     * real control to every child.
     */
    private CardListExtendView generateChildView() {
        CardListExtendView internalCardListView = null;
        if (null != mAttrs) {
            if (mDefStyle != -1) {
                internalCardListView = new CardListExtendView(mContext, mAttrs, mDefStyle);
            } else {
                internalCardListView = new CardListExtendView(mContext, mAttrs);
            }
        } else {
            internalCardListView = new CardListExtendView(mContext);
        }
        internalCardListView.initialize(mControl);
        return internalCardListView;
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        addView(generateChildView());
    }

    /**
     * Positions are 0-based. With a single child, FIRST_ONLY and LAST_ONLY both select it. An
     * unknown state throws.
     */
    private boolean isExpandStateByType(int position) {
        switch (mExpandState) {
        case ExpandState.EXPAND_ALL:
            return true;
        case ExpandState.EXPAND_FIRST_ONLY:
            return position == 0;
        case ExpandState.EXPAND_LAST_ONLY:
            return position == getChildCount() - 1;
        case ExpandState.COLLAPSE_ALL:
            return false;
        case ExpandState.COLLAPSE_FIRST_ONLY:
            return position != 0;
        case ExpandState.COLLAPSE_LAST_ONLY:
            return position != getChildCount() - 1;
        default:
            throw new IllegalArgumentException("Invalid expand state type!");
        }
    }

    /**
     * Same position rules as the expand state, applied to ExpandableType values 10 to 15. An
     * ExpandState value such as 2 falls to the default and throws.
     */
    private boolean isExpandableByType(int position) {
        switch (mExpandableType) {
        case ExpandableType.EXPANDABLE_ALL:
            return true;
        case ExpandableType.EXPANDABLE_FIRST_ONLY:
            return position == 0;
        case ExpandableType.EXPANDABLE_LAST_ONLY:
            return position == getChildCount() - 1;
        case ExpandableType.UNEXPANDABLE_ALL:
            return false;
        case ExpandableType.UNEXPANDABLE_FIRST_ONLY:
            return position != 0;
        case ExpandableType.UNEXPANDABLE_LAST_ONLY:
            return position != getChildCount() - 1;
        default:
            throw new IllegalArgumentException("Invalid expand type!");
        }
    }

    /**
     * Update result to every views for displaying
     * @param cards latest result
     */
    final void updateResult(Card[] cards) {}

    /**
     * setExpandable must precede setExpandState because a child ignores expand state while not
     * expandable.
     */
    private void updateViewState() {
        for (int i = 0; i < getChildCount(); i++) {
            CardListExtendView view = ((CardListExtendView) getChildAt(i));
            view.setExpandable(isExpandableByType(i));
            view.setExpandState(isExpandStateByType(i));
            view.setEnabled(mEnabled);
            view.setFitContentHeight(mFitContentHeight);
        }
    }

    /**
     * @return the control shared by the card list views of this widget
     */
    public CardListControl getControl() {
        // Throws until initialize has been called.
        if (mControl == null) {
            throw new IllegalStateException("Can't use widget before initialize it!");
        }
        return mControl;
    }

    /**
     * Initialize this widget
     * @param ltkContext SUK context object
     * @param locationProvider A place for retrieve the user current location
     */
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // The control gets no result view, so its getData returns null and OnDataUpdatedListener
        // receives null.
        mControl = new CardListControl(ltkContext, getContext(), locationProvider, null);
        mControl.setCardListInternalListener(new CardListControl.CardListInternalListener() {

            @Override
            public void onSearchComplete(Card[] list, boolean isBottom) {
                updateResult(list);
            }

            @Override
            public void onSearchError(String msg) {
            }

            @Override
            public void onSearchError(SearchException error) {
            }

        });
        // Points every existing child at the new control; calling initialize again replaces the
        // control for all of them.
        for (int i = 0; i < getChildCount(); i++) {
            CardListExtendView view = ((CardListExtendView) getChildAt(i));
            view.initialize(mControl);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag is kept so updateViewState reapplies it to each child.
        super.setEnabled(enabled);
        mEnabled = enabled;
        for (int i = 0; i < getChildCount(); i++) {
            CardListExtendView view = ((CardListExtendView) getChildAt(i));
            view.setEnabled(mEnabled);
        }
    }

    /**
     * Define the expand state for every view as this widget hold. 
     * @param type ExpandState constant
     * 
     * The default value is {@link ExpandState#EXPAND_FIRST_ONLY}
     * 
     * @see ExpandState
     */
    public void setExpandState(int type) {
        // No check here; an invalid type is stored and throws inside updateViewState, and again on
        // every later update.
        mExpandState = type;
        updateViewState();
    }

    /**
     * Define the expandable for every view as this widget hold.
     *
     * The default value is {@link ExpandableType#EXPANDABLE_ALL}
     * 
     * @param type ExpandableType constant
     * 
     * @see ExpandableType
     */
    public void setExpandableType(int type) {
        mExpandableType = type;
        updateViewState();
    }

    /**
     * Set whether the card list views fit the height of their content.
     *
     * The default value is false
     *
     * @param value true means enable this feature
     */
    public void setFitContentHeight(boolean value) {
        mFitContentHeight = value;
        updateViewState();
    }

    /**
     * Set whether the header of the first view is shown.
     * 
     * @param value true means show header
     */
    public void setShowFirstHeader(boolean value) {
        // Affects only the first child and does nothing when the group is empty.
        if (getChildCount() > 0) {
            CardListExtendView view = ((CardListExtendView) getChildAt(0));
            view.setShowHeader(value);
        }
    }

    /**
     * Expand state for {@link CardListGroupView}. 
     * The default value is {@link #EXPAND_FIRST_ONLY}
     */
    public static class ExpandState {
        /**
         * expand all view
         */
        public static final int EXPAND_ALL = 0;

        /**
         * expand the last view
         */
        public static final int EXPAND_LAST_ONLY = 1;

        /**
         * just expand the first view
         */
        public static final int EXPAND_FIRST_ONLY = 2;

        /**
         * collapse all view
         */
        public static final int COLLAPSE_ALL = 3;

        /**
         * collapse the last view
         */
        public static final int COLLAPSE_LAST_ONLY = 4;

        /**
         * just collapse the first view
         */
        public static final int COLLAPSE_FIRST_ONLY = 5;
    }

    /**
     * Define the expandable type for {@link CardListGroupView}. 
     * The default value is {@link #EXPANDABLE_ALL}
     */
    public static class ExpandableType {
        /**
         * expand all view
         */
        public static final int EXPANDABLE_ALL = 10;

        /**
         * just expand the last view
         */
        public static final int EXPANDABLE_LAST_ONLY = 11;

        /**
         * just expand the first view
         */
        public static final int EXPANDABLE_FIRST_ONLY = 12;

        /**
         * no any view expandable
         */
        public static final int UNEXPANDABLE_ALL = 13;

        /**
         * no expand last view
         */
        public static final int UNEXPANDABLE_LAST_ONLY = 14;

        /**
         * no expand first view
         */
        public static final int UNEXPANDABLE_FIRST_ONLY = 15;

    }
}
