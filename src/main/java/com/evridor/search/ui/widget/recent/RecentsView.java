/*
 * Shows the recent places as a swipeable card list, or a placeholder view when the list is empty
 * and the placeholder is enabled. initialize() must run first: it builds the list view, the undo
 * popup, the controller and the data-set observer, then fills the list, and getControl() throws
 * until it has run. Removal is done in two steps: the list drops the row and onItemRemoved() keeps
 * the card and its index in mRemovedCard while the undo popup is shown. Tapping undo puts the card
 * back into the adapter, and dismissing the popup with a card still pending removes its place from
 * mRecentsList. Changes to the place list, the distance unit or the location all rebind the rows.
 */
package com.evridor.search.ui.widget.recent;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKContext.OnDistanceUnitChangeListener;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.PlaceList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.internal.views.UndoPopup;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * RecentsView is a widget for showing recently viewed Places.
 */
public class RecentsView extends FrameLayout implements RecentsWidget {
    /**
     * ListView held by RecentsView
     */
    class MyListView extends DragableListView<Card> {

        /**
         * initialize() passes R.id.ltk_suk_list_item as the touchable view id.
         */
        public MyListView(Context context, int touchableViewId) {
            super(context);
            setTouchableViewId(touchableViewId);
        }

        /**
         * Inflates with the parent for layout params but does not attach the row, because the
         * adapter attaches it.
         */
        private View createView(Card card, ViewGroup parent) {
            View rowView = LayoutInflater.from(getContext()).inflate(
                    R.layout.ltk_suk_recents_list_item, parent, false);
            rowView.setLongClickable(true);
            return rowView;
        }

        /**
         * The button shows only while mIsEditMode is true, so a change of edit mode needs the rows
         * to be rebound before it appears or disappears.
         */
        private void updateDeleteBtn(final View rowView) {
            ImageView de = (ImageView) rowView
                    .findViewById(R.id.ltk_suk_btn_delete);
            if (mIsEditMode) {
                de.setVisibility(VISIBLE);
            } else {
                de.setVisibility(GONE);
            }
            // A new listener is set on every bind, and it reads the tag when clicked, so a
            // recycled row deletes the card it shows now rather than the card it was first built
            // for.
            de.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Card card = (Card) rowView.getTag();
                    removeItem(card, rowView);
                }

            });
        }

        /**
         * Hides both swipe hints so a released row looks like an idle row again.
         */
        @Override
        protected void onDraggingEnd(View view) {
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo, View.GONE);
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del, View.GONE);
        }

        /**
         * A drag to the left shows only the delete hint.
         */
        @Override
        protected void onDraggingLeft(View view) {
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo, View.GONE);
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del,
                    View.VISIBLE);
        }

        /**
         * A drag to the right shows only the go-to hint.
         */
        @Override
        protected void onDraggingRight(View view) {
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo,
                    View.VISIBLE);
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del, View.GONE);
        }

        /**
         * Reuses convertView when the list supplies one, then rebinds every field so that no text,
         * tag or margin is left over from the card the row showed before.
         */
        @Override
        protected View onGetItemView(int position, Card card, View convertView,
                ViewGroup parent) {
            View view = null;
            if (convertView == null) {
                view = createView(card, parent);
            } else {
                view = convertView;
            }
            // The tag lets the delete button find the card of its row.
            view.setTag(card);

            updateDeleteBtn(view);
            // Three entries are read, so getAddressTextInfo must return an array of at least
            // length three.
            String[] addressTextInfo = ViewUtils.getAddressTextInfo(card);
            ViewUtils.setText(R.id.ltk_suk_item_line1, view,
                    addressTextInfo[0],
                    View.GONE);
            ViewUtils.setText(R.id.ltk_suk_item_line2, view,
                    addressTextInfo[1],
                    View.GONE);
            ViewUtils.setText(R.id.ltk_suk_item_line3, view,
                    addressTextInfo[2],
                    View.GONE);
            // The distance is worked out from the card together with mLTKContext and
            // mlocationProvider, so it changes with the unit setting and the last location.
            final TextView distanceTV = (TextView) view
                .findViewById(R.id.ltk_suk_item_distance);
            ViewUtils
                    .setText(distanceTV,
                            card.getFormattedDistance(mLTKContext,
                                    mlocationProvider, getContext()),
                            View.GONE);

            LinearLayout listItem = (LinearLayout) view
                    .findViewById(R.id.ltk_suk_list_item);
            // Row 0 gets the header bottom margin and every later row gets the divider size as its
            // top margin; for example position 3 uses ltk_suk_mainpanel_list_divider, which stands
            // in for the divider that initialize() turns off.
            int margin = 0;
            if (position == 0) {
                margin = (int) mCtx
                        .getResources()
                        .getDimension(
                                R.dimen.ltk_suk_mainpanel_header_margin_bottom);
            } else {
                margin = (int) mCtx
                        .getResources()
                        .getDimension(
                                R.dimen.ltk_suk_mainpanel_list_divider);
            }
            // The cast needs ltk_suk_list_item to sit inside a RelativeLayout in the row layout,
            // or it throws ClassCastException.
            android.widget.RelativeLayout.LayoutParams lp =
                    (android.widget.RelativeLayout.LayoutParams) listItem
                    .getLayoutParams();
            lp.setMargins(0, margin, 0, 0);
            listItem.setLayoutParams(lp);
            return view;
        }

        /**
         * Only one pending removal is kept, so a second removal replaces the first in mRemovedCard
         * before the popup is shown again.
         */
        @Override
        protected void onItemRemoved(Card card, int index) {
            RecentsView.this.mRemovedCard = new Pair<Card, Integer>(card, index);
            mUndoPanel.show(RecentsView.this);
        }

        /**
         * In edit mode, taps are ignored so that a row is not opened while the user is deleting.
         */
        @Override
        protected void onSingleTapUp(Card item) {
            if (!mIsEditMode) {
                mControl.onItemClick(item);
            }
        }

        @Override
        protected void onSwipeTogo(Card card) {
            mControl.onSwipeTogo(card);
        }
    }

    /**
     * Lazily loaded and cached, one drawable for each orientation, by getDefaultImage().
     */
    private Drawable mDefaultImage;
    private Drawable mDefaultImageLandscape;

    /**
     * A view object shown when there is no data.
     */
    private View mDefaultItem;
    /**
     * The list view shown in the sub-view.
     */
    MyListView mRecentsListView;

    /**
     * The recent places shown by this view.
     */
    PlaceList mRecentsList;
    /**
     * It is controller that handle user events and update this view.
     */
    RecentsControl mControl;
    /**
     * The context that created by ltk, should be used by widget to make
     * request.
     */
    LTKContext mLTKContext;

    private DataSetObserver mDataSetObserver;

    // Tell caller is in edit mode or not.
    boolean mIsEditMode = false;

    /**
     * Set in initialize() and used both for the one-shot location request and for the distance of
     * each row.
     */
    LocationProvider mlocationProvider;

    /**
     * The card removed by the user and its position, kept until the undo
     * popup is dismissed.
     */
    Pair<Card, Integer> mRemovedCard;
    /**
     * Kept for the dimension lookups in onGetItemView() and for the undo popup's configuration
     * handling.
     */
    Context mCtx;

    public RecentsView(Context context) {
        super(context);
        mCtx = context;
    }

    public RecentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
    }

    /**
     * Add default item view into self if necessary.
     */
    private void appendDefaultItem() {
        // With the placeholder turned off this does nothing, so whatever child is already attached
        // stays in place.
        if (mDefaultItemEnable) {
            removeAllViews();
            addView(mDefaultItem);
        }
    }

    /**
     * Enter edit mode.
     */
    private void enterEditMode() {
        // Does nothing unless the widget is editable and not already in edit mode, so the listener
        // hears only real changes. notifyDataSetChanged() rebinds the rows so updateDeleteBtn()
        // shows the delete buttons.
        if (mEditable) {
            if (!mIsEditMode) {
                mIsEditMode = true;
                mRecentsListView.setEditMode(mIsEditMode);
                mRecentsListView.getListAdapter().notifyDataSetChanged();
                if (mOnEditModeChandeListener != null) {
                    mOnEditModeChandeListener.OnEditMode(mIsEditMode);
                }

            }
        }

    }

    /**
     * Exit edit mode.
     */
    private void exitEditMode() {
        // Ignores mEditable, so edit mode can always be left even after setEditable(false).
        if (mIsEditMode) {
            mIsEditMode = false;
            mRecentsListView.setEditMode(mIsEditMode);
            mRecentsListView.getListAdapter().notifyDataSetChanged();
            if (mOnEditModeChandeListener != null) {
                mOnEditModeChandeListener.OnEditMode(mIsEditMode);
            }
        }
    }

    /**
     * Any orientation other than landscape, including an undefined one, uses the portrait
     * thumbnail.
     */
    private Drawable getDefaultImage(Configuration conf) {
        Drawable bg = null;
        if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mDefaultImageLandscape == null) {
                mDefaultImageLandscape = getContext().getResources()
                        .getDrawable(R.drawable.ltk_suk_recents_thumb_landscape);
            }
            bg = mDefaultImageLandscape;
        } else {
            if (mDefaultImage == null) {
                mDefaultImage = getContext().getResources().getDrawable(
                        R.drawable.ltk_suk_recents_thumb);
            }
            bg = mDefaultImage;
        }
        return bg;
    }

    /**
     * Load thumb nail according to different {@link Configuration}.
     *
     * @param conf
     */
    private void reloadThumb(Configuration conf){
        // Needs mDefaultItem, which exists only after initialize(). Only landscape and portrait
        // are handled, and any other orientation leaves the icon and texts as they were.
        ImageView iconView = (ImageView) mDefaultItem
                .findViewById(R.id.ltk_suk_recents_thumb_icon);
        LinearLayout protraitText = (LinearLayout) mDefaultItem
                .findViewById(R.id.ltk_suk_recents_desp_text);
        LinearLayout landscapeText = (LinearLayout) mDefaultItem
                .findViewById(R.id.ltk_suk_recents_desp_text_landscape);
        if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            iconView.setImageDrawable(getDefaultImage(conf));
            protraitText.setVisibility(View.GONE);
            landscapeText.setVisibility(View.VISIBLE);
        } else if (conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
            iconView.setImageDrawable(getDefaultImage(conf));
            protraitText.setVisibility(View.VISIBLE);
            landscapeText.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the list view left and right margins that match the orientation, with the portrait
     * value used for anything other than landscape.
     */
    private void setSidePadding(Configuration conf){
        int sideMargin = 0;
        if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sideMargin = (int) getContext().getResources().getDimension(
                    R.dimen.ltk_suk_list_side_margin_landscape);
        } else {
            sideMargin = (int) getContext().getResources().getDimension(
                    R.dimen.ltk_suk_list_side_margin);
        }
        ViewUtils.setLeftMargin(mRecentsListView, sideMargin);
        ViewUtils.setRightMargin(mRecentsListView, sideMargin);
    }

    /**
     * Created in initialize(), so methods that use it check it for null.
     */
    UndoPopup mUndoPanel;

    private boolean mEditable = true;

    /**
     * When false, refersh() shows the list view even when it has no rows.
     */
    private boolean mDefaultItemEnable = true;
    private MainPanelView.OnEditModeChandeListener mOnEditModeChandeListener;

    /**
     * Should add view into list header before initialize. Note that the list
     * header can be only set once before setAdapter.
     */
    private List mHeaderViews = new ArrayList();

    /**
     * Kept in a field so it can be registered with mLTKContext.
     */
    private OnDistanceUnitChangeListener mOnDistanceUnitChangeListener;

    /**
     * Views are only stored here; initialize() adds them to the list before initAdapter(), so
     * later calls do not reach the list.
     */
    public void addHeaderView(View view) {
        if (view != null) {
            mHeaderViews.add(view);
        }
    }

    @Override
    public RecentsControl getControl() {
        // Guards every caller against using the widget before initialize() has created the
        // controller.
        if (mControl == null) {
            throw new IllegalStateException(
                    "Can't use widget before initialize it!");
        }
        return mControl;
    }

    /**
     * Dismissing fires the popup's dismiss listener, which deletes the pending place from
     * mRecentsList if mRemovedCard is still set.
     */
    public void hideUnDoButton() {
        if (mUndoPanel != null) {
            mUndoPanel.dismiss();
        }
    }

    @Override
    public void initialize(final LTKContext context, LocationProvider provider) {
		// Inflated without a parent; appendDefaultItem() and refersh() attach it to this view or
		// remove it.
		mDefaultItem = LayoutInflater.from(getContext()).inflate(
				R.layout.ltk_suk_recents_widget_default_item, null);
        mLTKContext = context;
        mControl = new RecentsControl(context, getContext(), provider, this);

        mlocationProvider = provider;
        // Runs before mRecentsListView exists, which is why the location callback checks the list
        // for null.
        updateLocation();

        mRecentsListView = new MyListView(getContext(),
                R.id.ltk_suk_list_item);
        // Header views have to be added here, before initAdapter() sets the adapter.
        if (mHeaderViews != null && !mHeaderViews.isEmpty()) {
            for (Iterator iterator = mHeaderViews.iterator(); iterator
                    .hasNext();) {
                View view = (View) iterator.next();
                mRecentsListView.addHeaderView(view);
            }
        }
        mRecentsListView.initAdapter();
        mRecentsListView.setDividerHeight(0);
        mRecentsListView.setDivider(null);
        mRecentsListView.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change in scroll state hides the soft keyboard.
                WindowUtils.hideKeyboard(getContext(), getWindowToken());
            }
        });

        mUndoPanel = new UndoPopup(getContext(), UndoPopup.TYPE_RECENTS);

        // Commits a removal: if the popup closes while a card is still pending, its place is
        // deleted from the backing list.
        mUndoPanel.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (mRemovedCard != null) {
                    if (mRemovedCard.first != null) {
                        mRecentsList.remove(mRemovedCard.first.getPlace());
                    }
                }
            }
        });

        // The undo click puts the card back at the index it had.
        mUndoPanel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (RecentsView.this.mRemovedCard != null) {
                    mRecentsListView.getListAdapter().insert(
                            RecentsView.this.mRemovedCard.first,
                            RecentsView.this.mRemovedCard.second);
                    // Cleared before the popup is dismissed, so the dismiss listener finds nothing
                    // to delete and the place stays in the list.
                    mRemovedCard = null;
                    hideUnDoButton();
                }
            }
        });

        appendDefaultItem();
        // Queued on this view's message queue, so the orientation-dependent placeholder, margins
        // and popup setup are applied after initialize() returns.
        post(new Runnable() {

            @Override
            public void run() {
                onConfigurationChanged(getContext().getResources()
                        .getConfiguration());
            }
        });

        // The factory is initialised with the context before it creates the recent-list proxy, and
        // syncStatus() is called before the observer is attached.
        DataFactory.instance().init(mLTKContext);
        mRecentsList = DataFactory.instance().createRecentListProxy();
        mRecentsList.syncStatus();
        mDataSetObserver = new com.evridor.search.place.DataSetObserver<Place>() {

            @Override
            public void onNotify(Place place, State state) {
                // ADDED, REMOVED and DATABASE_SYNCED fall through to UPDATED and REORDERED unless
                // the break below is taken.
                switch (state) {
                    case ADDED:
                    case REMOVED:
                    case DATABASE_SYNCED:
                        // When the notice names the pending card's place, the adapter already
                        // lacks that row, so the pending state is cleared and no refresh is done.
                        // For example, removing place P and letting the popup close sends REMOVED
                        // for P, and P's row does not come back.
                        if (mRemovedCard != null) {
                            if (mRemovedCard.first.getPlace().equals(place)) {
                                mRemovedCard = null;
                                break;
                            }
                        }
                    case UPDATED:
                    case REORDERED:
                        refersh();
                        break;
                    default:
                        break;
                }
            }
        };

        mRecentsList.setDataSetObserver(mDataSetObserver);

        // A change of distance unit only rebinds the rows, so getFormattedDistance() formats them
        // again; the data is not reloaded.
        mOnDistanceUnitChangeListener = new OnDistanceUnitChangeListener(){

            @Override
            public void onDistanceUnitChange() {
                if (mRecentsListView != null
                        && mRecentsListView.getListAdapter() != null) {
                    mRecentsListView.getListAdapter().notifyDataSetChanged();
                }
            }
        };

        mLTKContext.addOnDistanceUnitChangeListener(mOnDistanceUnitChangeListener);

        // The first fill, run after everything it uses has been set up.
        refersh();
    }

    @Override
    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the placeholder, resets the list margins and passes the change to the popup,
        // which is set up only after initialize().
        reloadThumb(newConfig);

        setSidePadding(newConfig);

        if (mUndoPanel != null) {
            mUndoPanel.onConfigurationChanged(mCtx, newConfig, RecentsView.this);
        }
    }

    /**
     * Clears the adapter and refills it from mRecentsList, so it needs mRecentsListView and
     * mRecentsList from initialize(); the (Place[]) cast needs toArray() to return a Place array.
     */
    public void refersh() {
        mRecentsListView.getListAdapter().clear();
        final List<Card> cardsList = PlaceUtil.placesToCards((Place[]) mRecentsList
                .toArray());
        // The placeholder is used only when it is enabled and there are no cards, with a null list
        // counted as empty; otherwise the list view becomes the only child.
        if (mDefaultItemEnable
                && (cardsList == null || cardsList.size() <= 0)) {
            appendDefaultItem();
        } else {
            removeAllViews();
            addView(mRecentsListView);
            mRecentsListView.getListAdapter().addAll(cardsList);
            mRecentsListView.getListAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Sets whether the default item is shown when the list is empty.
     *
     * @param mDefaultItemEnable the mDefaultItemEnable to set
     */
    public void setDefaultItemEnable(boolean mDefaultItemEnable) {
        this.mDefaultItemEnable = mDefaultItemEnable;
    }

    @Override
    public void setEditMode(boolean editMode) {
        if (editMode) {
            enterEditMode();
        } else {
            exitEditMode();
        }
    }

    @Override
    public void setEditable(boolean editable) {
        // Leaves edit mode whatever value is passed, then sets the list's edit mode to false
        // directly, so it needs initialize() to have run.
        this.mEditable = editable;
        setEditMode(false);
        mRecentsListView.setEditMode(false);
    }

    @Override
    public void setOnEditModeChandeListener(
            MainPanelView.OnEditModeChandeListener onEditModeChandeListener) {
        this.mOnEditModeChandeListener = onEditModeChandeListener;

    }

    @Override
    public void setScrollingEnabled(boolean enabled) {
        // Enables or disables the whole list view.
        mRecentsListView.setEnabled(enabled);
    }

    @Override
    public void setSwipToDeleteEnabled(boolean enable) {
        // Before initialize() there is no list view, so the call has no effect and the setting is
        // not kept.
        if (mRecentsListView != null) {
            mRecentsListView.setSwipToDeleteEnabled(enable);
        }
    }

    @Override
    public void setSwipToGoEnabled(boolean enable) {
        if (mRecentsListView != null) {
            mRecentsListView.setSwipToGoEnabled(enable);
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // Needs initialize() to have run; position is passed to the list view as it is.
        mRecentsListView.smoothScrollToPosition(position);
    }

    public void updateLocation() {
        // A single request; errors are ignored, and the rows keep the distances they had.
        mlocationProvider.requestOneShotLocation(new LocationListener() {

            @Override
            public void onLocationError(int errorType) {
            }

            @Override
            public void onLocationUpdated(Location location) {
                // The rebind is posted through MainLoopPosting rather than run inside the location
                // callback.
                MainLoopPosting.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        if (mRecentsListView != null
                                && mRecentsListView.getListAdapter() != null) {
                            mRecentsListView.getListAdapter()
                                    .notifyDataSetChanged();
                        }
                    }
                });
            }
        }, 0);
    }

}
