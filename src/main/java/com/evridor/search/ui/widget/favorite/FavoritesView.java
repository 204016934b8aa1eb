/*
 * Shows the user's favorite places as a list of cards that can be swiped and dragged, or a guide
 * view in place of the list when there are none. The first SUPER_FAV_MAX_NUM rows use a larger
 * layout that also shows route info held by FavoritesControl. initialize must run before anything
 * else: it builds the control, undo popup and list, and subscribes an observer to the
 * FavoriteList, whose changes rebuild the adapter through refershList. Swipe-to-delete removes a
 * place and offers undo; long press starts a platform drag whose events reorder the adapter live
 * and commit the new order to the list when the drag ends.
 */
package com.evridor.search.ui.widget.favorite;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKContext.OnDistanceUnitChangeListener;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.util.StringUtil;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.internal.views.UndoPopup;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.model.RouteInfo.TrafficColor;
import com.evridor.search.ui.widget.mainpanel.MainPanelView.OnEditModeChandeListener;

import java.util.List;
import java.util.Map;

public class FavoritesView extends FrameLayout implements FavoritesWidget {

    /** max number of super favorites */
    static final int SUPER_FAV_MAX_NUM = 4;

    /**
     * Rows from either visible edge at which a drag starts scrolling; e.g. with last visible
     * position 9, hovering over position 8 (8 > 9 - 2) scrolls toward position 9.
     */
    private static final int SCROLL_CUSHION = 2;

    /** the UI */
    MyListView mFavoritesListView;
    /**
     * Inflated once in initialize and swapped in for the list by appendDefaultItem whenever there
     * are no favorites.
     */
    private View mDefaultGuidView;
    private View mAddFavoriteView;

    /** data */
    FavoriteList mFavoriteList;
    /**
     * Kept as a field so the same observer instance stays registered on mFavoriteList.
     */
    private DataSetObserver mDataSetObserver;

    /** control */
    FavoritesControl mControl;
    /**
     * Set in init, so it is available to every constructor path, unlike the fields set in
     * initialize.
     */
    Context mContext;
    LTKContext mLTKContext;
    LocationProvider mlocationProvider;

    /** temporary removed card */
    Pair<Card, Integer> mRemovedCard;

    /** window focused callback */
    private FavoritesWidget$OnWindowFocusChangedListener mOnWindowFocusChangedListener;

    /**
     * Built in init but registered only in initialize; refreshes the rows so distances are
     * reformatted in the new unit.
     */
    private OnDistanceUnitChangeListener mOnDistanceUnitChangeListener;

    UndoPopup mUndoPanel;

    /** default image and its landscape image, loaded lazily */
    private Drawable mDefaultImage;
    private Drawable mDefaultImageLandscape;

    /**
     * Receives swipe-to-go events from the list; may be null, in which case they are dropped.
     */
    OnFavoritesViewEventListener mOnFavoritesViewEventListener;

    /**
     * Set true by a long press and false at ACTION_DRAG_ENDED; while false the drag listener
     * consumes events without acting on them.
     */
    boolean mIsDragDropMode = false;

    public FavoritesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttrs(attrs);
        init(context);
    }

    public FavoritesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(attrs);
        init(context);
    }

    /**
     * Unlike the other constructors this skips parseAttrs, since there is no AttributeSet.
     */
    public FavoritesView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Registers the drag listener on this frame, so drag events started by the list's long press
     * are handled by OnFavoriteDragListener.
     */
    private void init(Context context) {
        mContext = context;

        setLongClickable(true);
        setOnDragListener(new OnFavoriteDragListener(this));

        mOnDistanceUnitChangeListener = new OnDistanceUnitChangeListener() {
            @Override
            public void onDistanceUnitChange() {
                notifyAdapter();
            }
        };
    }

    private void parseAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SearchUIKit);
            a.recycle();
        }
    }

    /**
     * Throws IllegalStateException until initialize has created the control.
     */
    @Override
    public FavoritesControl getControl() {
        if (mControl == null) {
            throw new IllegalStateException("Can't use widget before initialize it!");
        }
        return mControl;
    }

    /**
     * Order matters here: mlocationProvider must be set before updateLocation, the list must be
     * added as a child before setSidePadding reads its layout params, and refershList runs last to
     * fill the adapter.
     */
    @Override
    public void initialize(LTKContext context, LocationProvider lp) {
        mControl = new FavoritesControl(context, getContext(), lp, this);
        mLTKContext = context;
        mlocationProvider = lp;
        // The list does not exist yet at this point; the runnable posted by updateLocation checks
        // for that and does nothing.
        updateLocation();

        mDefaultGuidView = LayoutInflater.from(getContext()).inflate(
                R.layout.ltk_suk_favorite_panel_default_item, null);

        mUndoPanel = new UndoPopup(getContext(), UndoPopup.TYPE_FAVORITES);
        // Undo re-adds the removed place; the observer's ADDED case then restores its old order
        // number and clears mRemovedCard.
        mUndoPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRemovedCard != null && mRemovedCard.first != null) {
                    FavoritePlace place = (FavoritePlace)mRemovedCard.first.getPlace();
                    mFavoriteList.add(place);
                }
                mUndoPanel.dismiss();
            }
        });

        // The list item id is passed as the touchable view id for swipe and drag handling.
        mFavoritesListView = new MyListView(getContext(),
                R.id.ltk_suk_list_item);
        mFavoritesListView.setDividerHeight(0);
        mFavoritesListView.setDivider(null);
        mFavoritesListView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mAddFavoriteView = LayoutInflater.from(mContext).inflate(R.layout.ltk_suk_add_favorite_footer_view, null);
        mAddFavoriteView.setVisibility(View.GONE);

        addView(mFavoritesListView);

        mFavoriteList = PlaceUtil.getFavoriteList(mLTKContext);

        mFavoriteList.syncStatus();

        // Every state ends in refershList, so the adapter is always rebuilt from mFavoriteList
        // rather than patched.
        mDataSetObserver = new DataSetObserver<FavoritePlace>() {
            public void onNotify(FavoritePlace place, State state) {
                switch (state) {
                    case ADDED:
                        // The order number is restored only when the added place equals the
                        // removed card's place; any other addition leaves mRemovedCard in place.
                        // ADDED has no break and falls through to the refresh below.
                        if (mRemovedCard != null) {
                            // restore the order number of the card brought back by undo
                            if (mRemovedCard.first.getPlace().equals(place)) {
                                place.setOrderNumber(mRemovedCard.second);
                                mFavoriteList.update(place);
                                mRemovedCard = null;
                            }
                        }
                    case MOVED:
                    case DATABASE_SYNCED:
                        refershList();
                        break;
                    case REMOVE_FAILED:
                        refershList();
                        // The removal did not happen, so the undo offer is withdrawn.
                        mUndoPanel.dismiss();
                        break;
                    case REMOVED:
                        // Drops the removed place from the control's record of the last super
                        // favorites before the list is rebuilt.
                        mControl.getLastSuperFavs().remove(place);
                        refershList();

                        break;
                    case UPDATED:
                        refershList();
                        break;
                }
            }
        };
        mFavoriteList.setDataSetObserver(mDataSetObserver);
        // Distance unit changes now refresh the rows.
        mLTKContext.addOnDistanceUnitChangeListener(mOnDistanceUnitChangeListener);

        // Set padding of list
        setSidePadding(getContext().getResources().getConfiguration());

        // load the initial item
        refershList();
    }

    // refresh the adapter's views
    void notifyAdapter() {
        // Rebinds visible rows without reloading data; used after reordering and distance unit
        // changes.
        mFavoritesListView.getListAdapter().notifyDataSetChanged();
    }

    /**
     * Reapplies orientation-dependent margins, thumb image and undo popup layout.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setSidePadding(newConfig);
        reloadThumb(newConfig);

        if (mUndoPanel != null) {
            mUndoPanel.onConfigurationChanged(mContext, newConfig, this);
        }

        // Hides the swipe hint views on every visible row, as onDraggingEnd does after a swipe.
        for (int index = 0; index < mFavoritesListView.getChildCount(); index++) {
            View child = mFavoritesListView.getChildAt(index);
            mFavoritesListView.onDraggingEnd(child);
        }
    }

    @Override
    public void setOnWindowFocusChangedListener(
            FavoritesWidget$OnWindowFocusChangedListener listener) {
        mOnWindowFocusChangedListener = listener;
    }

    /**
     * Forwards focus changes to the listener set by setOnWindowFocusChangedListener, if any.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (mOnWindowFocusChangedListener != null)
            mOnWindowFocusChangedListener.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Edit mode is not supported: the setters ignore their arguments and isEditMode always returns
     * false.
     */
    @Override
    public void setEditable(boolean editable) {
    }

    @Override
    public boolean isEditMode() {
        return false;
    }

    @Override
    public void setEditMode(boolean isEditMode) {
    }

    @Override
    public void setOnEditModeChandeListener(OnEditModeChandeListener listener) {
    }

    /**
     * Does nothing before initialize has created the popup.
     */
    @Override
    public void hideUndoButton() {
        if (mUndoPanel != null)
            mUndoPanel.dismiss();
    }

    /**
     * Clears the adapter and rebuilds it from mFavoriteList. Places beyond the first
     * SUPER_FAV_MAX_NUM lose their entry in the control's super-favorite route map; e.g. with 6
     * favorites, the places at indices 4 and 5 are removed from it and only rows 0 to 3 render as
     * super favorites. An empty list shows the guide view instead.
     */
    void refershList() {
        mFavoritesListView.getListAdapter().clear();
        FavoritePlace[] favPlaces = (FavoritePlace[]) mFavoriteList.toArray();
        for (int i = 0, len = favPlaces.length; i < len; i++) {
            if (i >= SUPER_FAV_MAX_NUM) {
                mControl.getSuperFavoriteRouteInfo().remove(favPlaces[i]);
            }
        }
        if (favPlaces == null || favPlaces.length <= 0) {
            appendDefaultItem();
        } else {
            List<Card> list = PlaceUtil.placesToCards(favPlaces);
            mFavoritesListView.getListAdapter().addAll(list);
            // Puts the list back as the only child, replacing the guide view if it was showing.
            resetFavContainer(list);
            // The control compares the new cards with its last super favorites to decide whether
            // to fire a change.
            mControl.fireSuperFavChangedIfNeed(list);
            notifyAdapter();
        }
    }

    /**
     * With cards, the list becomes the only child; otherwise the guide view is shown and
     * onConfigurationChanged reapplies orientation-dependent layout to it.
     */
    private void resetFavContainer(List<Card> list) {
        if (list != null && list.size() > 0) {
            removeAllViews();
            addView(mFavoritesListView);
        } else {
            appendDefaultItem();
            onConfigurationChanged(getContext().getResources().getConfiguration());
        }
    }

    /**
     * Replaces all children with the guide view and shows only the secondary text variant that
     * matches the current orientation.
     */
    private void appendDefaultItem() {
        // remove all view at first
        removeAllViews();
        boolean isLand = WindowUtils.isLandscape(mContext);

        View viewsec = mDefaultGuidView.findViewById(R.id.ltk_suk_favorites_panel_default_text_sec_landscape_id);
        if (isLand) {
            viewsec.setVisibility(View.VISIBLE);
        } else {
            viewsec.setVisibility(View.GONE);
        }
        View viewsec2 = mDefaultGuidView.findViewById(R.id.ltk_suk_favorites_panel_default_text_sec_id);
        if (isLand) {
            viewsec2.setVisibility(View.GONE);
        } else {
            viewsec2.setVisibility(View.VISIBLE);
        }

        addView(mDefaultGuidView);
    }

    /**
     * Only landscape and portrait are handled; any other orientation value leaves the guide view's
     * image and texts unchanged.
     */
    private void reloadThumb(Configuration newConfig) {
        ImageView image = (ImageView) mDefaultGuidView.findViewById(R.id.ltk_suk_favorites_thumb_icon);
        TextView viewsec = (TextView) mDefaultGuidView.findViewById(R.id.ltk_suk_favorites_panel_default_text_sec_id);
        TextView viewsecLandscape = (TextView) mDefaultGuidView.findViewById(R.id.ltk_suk_favorites_panel_default_text_sec_landscape_id);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            image.setImageDrawable(getDefaultImage(newConfig));
            viewsec.setVisibility(View.GONE);
            viewsecLandscape.setVisibility(View.VISIBLE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            image.setImageDrawable(getDefaultImage(newConfig));
            viewsec.setVisibility(View.VISIBLE);
            viewsecLandscape.setVisibility(View.GONE);
        }
    }

    /**
     * Loads each drawable on first use and caches it; any orientation other than landscape uses
     * the portrait image.
     */
    private Drawable getDefaultImage(Configuration newConfig) {
        Drawable result = null;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(mDefaultImageLandscape == null) {
                mDefaultImageLandscape = getContext().getResources().getDrawable(R.drawable.ltk_suk_favorites_thumb_landscape);
            }
            result = mDefaultImageLandscape;
        } else {
            if(mDefaultImage == null) {
                mDefaultImage = getContext().getResources().getDrawable(R.drawable.ltk_suk_favorites_thumb);
            }
            result = mDefaultImage;
        }
        return result;
    }

    /**
     * List whose adapter holds Card objects, with two row types: super favorite rows at positions
     * below SUPER_FAV_MAX_NUM and normal rows after them.
     */
    class MyListView extends DragableListView<Card> {

        public MyListView(Context context, int touchableViewId) {
            super(context);
            setTouchableViewId(touchableViewId);
            initAdapter();

            // 1 is ListView.CHOICE_MODE_SINGLE.
            setChoiceMode(1);
            setLoadingMoreIndicatorEnabled(false);
        }

        /**
         * Inflates the layout for the row's type on first use and caches a ViewHolder in the
         * view's tag; recycled views reuse that holder, which is valid because getViewTypeCount
         * keeps the two layouts apart.
         */
        @Override
        protected View onGetItemView(int position, Card card, View convertView,
                ViewGroup parent) {
            final ImageView categoryIcon;
            ViewHolder holder = null;
            if (convertView == null) {
                if (onGetItemViewType(position) == 0) {
                    convertView = LayoutInflater.from(
                            mContext).inflate(R.layout.ltk_suk_super_favorite_item, null);
                } else {
                    convertView = LayoutInflater.from(
                            mContext).inflate(R.layout.ltk_suk_normal_favorite_item, null);
                }
                holder = initViewHolder(convertView);

            } else {
                holder = (ViewHolder) convertView.getTag();
                // Clears the recycled row's old picture so it does not show for this card while
                // the new image loads.
                holder.image.setImageDrawable(null);
            }

            updateBookMark(holder, card);
            categoryIcon = holder.categoryIcon;
            ViewUtils.setCategoryIcon(mContext, categoryIcon, false, card);

            String[] addressTextInfo = ViewUtils.getAddressTextInfo(card);
            ViewUtils.setText(holder.line1, addressTextInfo[0], View.GONE);
            ViewUtils.setText(holder.line2, addressTextInfo[1], View.GONE);
            ViewUtils.setText(holder.line3, addressTextInfo[2], View.GONE);
            String distance = card.getFormattedDistance(mLTKContext, mlocationProvider, getContext());
            ViewUtils.setText(holder.distance, distance, View.GONE);

            // Prefers the full image URL and falls back to the thumbnail URL when it is empty.
            String url = StringUtils.isEmpty(card.getImageUrl()) ?
                    card.getThumbImageUrl() : card.getImageUrl();
            if (StringUtil.stringEmpty(url)) {
                holder.image.setVisibility(View.GONE);
            } else {
                // The image loads asynchronously; the callback hides the image view when no bitmap
                // arrives and redraws the category icon according to whether a picture is present.
                ImageLoader.instance(getContext()).loadImage(
                        new ImageLoader.Config(url, holder.image),
                        new ImageLoader.OnImageDownloadedListener() {

                            @Override
                            public void onImageDownloaded(ImageView view,
                                    Bitmap remote) {
                                view.setVisibility(remote == null ? View.GONE
                                        : View.VISIBLE);
                                view.setImageBitmap(remote);
                                ViewUtils.setCategoryIcon(mContext, categoryIcon, remote != null, card);
                            }
                        });
            }

            // The first row gets the header margin on top and the others the divider margin, which
            // stands in for the list divider turned off in initialize.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.listItem
                    .getLayoutParams();
            params.setMargins(0, position == 0 ? (int) mContext.getResources()
                    .getDimension(R.dimen.ltk_suk_mainpanel_header_margin_bottom) : (int) mContext
                    .getResources().getDimension(R.dimen.ltk_suk_mainpanel_list_divider), 0, 0);
            holder.listItem.setLayoutParams(params);

            // Super rows look up route info by scanning the map keys with PlaceUtil.equals rather
            // than calling get on the map.
            if (onGetItemViewType(position) == 0) {
                RouteInfo info = null;
                Map<FavoritePlace, RouteInfo> superFavs = mControl.getSuperFavoriteRouteInfo();
                for (FavoritePlace p : superFavs.keySet()) {
                    if (PlaceUtil.equals(card.getPlace(), p)) {
                        info = superFavs.get(p);
                        break;
                    }
                }
                holder.superFavSection.setVisibility(View.VISIBLE);
                // No info yet or a Spinner colour shows the spinner with blank text; an error
                // hides the whole section; otherwise the route description and traffic colour are
                // shown.
                if (info == null || info.getTrafficColor() == TrafficColor.Spinner) {
                    holder.superFavInfo.setText("");
                    holder.superFavIndicator.setVisibility(View.INVISIBLE);
                    holder.superFavSpinner.setVisibility(View.VISIBLE);
                } else {
                    if (info.hasError()) {
                        holder.superFavSection.setVisibility(View.GONE);
                    } else {
                        holder.superFavInfo.setText(info.getRouteDesc());
                        holder.superFavIndicator.setBackgroundResource(info.getTrafficColorRes());
                        holder.superFavIndicator.setVisibility(View.VISIBLE);
                        holder.superFavSpinner.setVisibility(View.GONE);
                    }
                }
            }

            return convertView;
        }

        private void updateBookMark(ViewHolder holder, Card card) {
            if (card.isBookmarked()) {
                holder.bookmarkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.bookmarkIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Looks up every child view once; the super-favorite fields are only read for type 0 rows.
         */
        private ViewHolder initViewHolder(View convertView) {
            ViewHolder holder = new ViewHolder(this);
            holder.line1 = (TextView) convertView
                    .findViewById(R.id.ltk_suk_item_line1);
            holder.line2 = (TextView) convertView
                    .findViewById(R.id.ltk_suk_item_line2);
            holder.line3 = (TextView) convertView
                    .findViewById(R.id.ltk_suk_item_line3);
            holder.distance = (TextView) convertView
                    .findViewById(R.id.ltk_suk_item_distance);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.ltk_suk_item_pic);
            holder.bookmarkIcon = (ImageView) convertView
                    .findViewById(R.id.ltk_suk_item_bookmark);
            holder.categoryIcon = (ImageView) convertView
                    .findViewById(R.id.ltk_suk_item_category);
            holder.listItem = (ViewGroup) convertView
                    .findViewById(R.id.ltk_suk_list_item);
            holder.superFavIndicator = (ImageView) convertView
                    .findViewById(R.id.ltk_suk_super_fav_indicator);
            holder.superFavInfo = (TextView) convertView
                    .findViewById(R.id.ltk_suk_super_fav_info);
            holder.superFavSpinner = convertView
                    .findViewById(R.id.ltk_suk_super_fav_spinner);
            holder.superFavSection = convertView.findViewById(R.id.ltk_suk_super_fav_section);
            convertView.setTag(holder);
            return holder;
        }

        class ViewHolder {

            /**
             * The list that created this holder.
             */
            final MyListView listView;

            ViewHolder(MyListView view) {
                listView = view;
            }

            TextView line1;
            TextView line2;
            TextView line3;
            TextView distance;
            ImageView image;
            ImageView bookmarkIcon;
            ImageView categoryIcon;
            ViewGroup listItem;

            // for item of Super Favorite
            ImageView superFavIndicator;
            TextView superFavInfo;
            View superFavSpinner;
            View superFavSection;
        }

        /**
         * Stores the card with its order number before removing it, so undo can restore the same
         * position, then shows the undo popup over this view. A null card is ignored.
         */
        @Override
        protected void onItemRemoved(Card card, int position) {

            if (card!=null) {
                mRemovedCard = new Pair<Card, Integer>(card, ((FavoritePlace)card.getPlace()).getOrderNumber());
                mFavoriteList.remove((FavoritePlace)card.getPlace());
                mUndoPanel.show(FavoritesView.this);
            }
        }

        /**
         * Enters drag-drop mode and starts a platform drag with the pressed card as local state;
         * the ClipData is empty because the drag listener reads only that local state.
         */
        @Override
        protected void onLongPress(final Card card, View view) {
            super.onLongPress(card, view);

            mIsDragDropMode = true;
            int position = mFavoritesListView.getPositionForView(view);
            final Card ghostCard = (Card) mFavoritesListView.getListAdapter().getItem(position);

            if(ghostCard != null) {
                ClipData data = ClipData.newPlainText("", "");
                DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                startDrag(data, shadowBuilder, ghostCard, 0);
            }
        }

        @Override
        public int onGetViewTypeCount() {
            return 2;
        }

        /**
         * Position 3 gives type 0 (super row) and position 4 gives type 1 (normal row).
         */
        @Override
        public int onGetItemViewType(int position) {
            return position < SUPER_FAV_MAX_NUM ? 0 : 1;
        }

        /**
         * Swipe hints: dragging right shows the go hint, dragging left the delete hint, and ending
         * the drag hides both.
         */
        @Override
        protected void onDraggingRight(View view) {
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo, View.VISIBLE);
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del, View.GONE);
        }

        @Override
        protected void onDraggingLeft(View view) {
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo, View.GONE);
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del, View.VISIBLE);
        }

        @Override
        protected void onDraggingEnd(View view) {
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo, View.GONE);
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del, View.GONE);
        }

        /**
         * Routes the tap by the card's current adapter position: below SUPER_FAV_MAX_NUM it is a
         * super favorite.
         */
        @Override
        protected void onSingleTapUp(Card card) {
            if (getListAdapter().getPosition(card) < SUPER_FAV_MAX_NUM) {
                mControl.onSuperFavoriteSelected(card);
            } else {
                mControl.onNormalFavoriteSelected(card);
            }
        }

        @Override
        protected void onSwipeTogo(Card card) {
            if (mOnFavoritesViewEventListener != null) {
                mOnFavoritesViewEventListener.onSwipeTogo(card);
            }
        }
    }

    class OnFavoriteDragListener implements OnDragListener {

        /**
         * Adapter position of the dragged card when the drag started; stays -1 if no card or
         * position was recorded, which skips the commit at drag end.
         */
        int startPosition = -1;

        OnFavoriteDragListener(ViewGroup favoriteGroup) {

        }

        /**
         * Returns true for handled actions, including when not in drag-drop mode, and false for
         * unknown actions.
         */
        @Override
        public boolean onDrag(View v, DragEvent event) {
            if (!getDragDropMode()) {
                return true;
            }
            Card ghostCard = (Card) event.getLocalState();
            switch (event.getAction()) {
                // Records where the card started and makes its row visible.
                case DragEvent.ACTION_DRAG_STARTED:
                    if (ghostCard != null) {
                        startPosition = mFavoritesListView.getListAdapter().getPosition(ghostCard);
                        View childView = mFavoritesListView.getChildAt(startPosition
                                - mFavoritesListView.getFirstVisiblePosition());

                        if (childView != null) {
                            childView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                // Moves the dragged card in the adapter to the row under the pointer; e.g. card at
                // index 2 hovering over position 5 is removed and reinserted at 5, the row at
                // index 2 is made visible and the row at 5 hidden, so the gap follows the pointer.
                // Child indices are adapter positions minus the first visible position.
                case DragEvent.ACTION_DRAG_LOCATION:
                    int position = mFavoritesListView.pointToPosition((int)event.getX(), (int)event.getY());
                    // The pointer is over no row, so neither reordering nor scrolling happens.
                    if (position == -1) {
                        break;
                    }
                    if (ghostCard != null) {
                        int index = mFavoritesListView.getListAdapter().getPosition(ghostCard);
                        if (index != -1) {
                            mFavoritesListView.getListAdapter().remove(ghostCard);

                            mFavoritesListView.getListAdapter().insert(ghostCard, position);
                            notifyAdapter();

                            if (index != position ) {
                                View childView = mFavoritesListView.getChildAt(index
                                        - mFavoritesListView.getFirstVisiblePosition());
                                if (childView != null) {
                                    childView.setVisibility(View.VISIBLE);
                                }
                            }
                            View dragedView = mFavoritesListView.getChildAt(position
                                    - mFavoritesListView.getFirstVisiblePosition());

                            if (dragedView != null) {
                                dragedView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // Scroll up
                    if (position > mFavoritesListView.getLastVisiblePosition() - SCROLL_CUSHION) {
                        mFavoritesListView.smoothScrollToPosition(position + 1);

                    }
                    // Scroll down
                    else if (position < mFavoritesListView.getFirstVisiblePosition()
                            + SCROLL_CUSHION) {
                        mFavoritesListView.smoothScrollToPosition(position - 1);
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    break;
                // Makes the dropped row visible and commits the move from startPosition to the
                // card's final adapter position to mFavoriteList; then leaves drag-drop mode.
                case DragEvent.ACTION_DRAG_ENDED:
                    if (ghostCard != null) {
                        int index = mFavoritesListView.getListAdapter().getPosition(ghostCard);
                        View childView = mFavoritesListView.getChildAt(index
                                - mFavoritesListView.getFirstVisiblePosition());
                        if (childView != null) {
                            childView.setVisibility(View.VISIBLE);
                        }
                        if (startPosition >= 0) {
                            mFavoriteList.move(startPosition, index);
                        }
                    }
                    notifyAdapter();
                    mIsDragDropMode = false;
                    v.invalidate();
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Replaces any previous listener; null disables swipe-to-go forwarding.
     */
    public void setOnViewEventListener(OnFavoritesViewEventListener listener) {
        mOnFavoritesViewEventListener = listener;
    }

    public interface OnFavoritesViewEventListener {
        public void onSwipeTogo(Card card);
    }

    public boolean getDragDropMode() {
        return mIsDragDropMode;
    }

    /**
     * Sets the list's left and right margins, not padding, from the orientation's dimension,
     * creating MATCH_PARENT params if the list has none yet.
     */
    private void setSidePadding(Configuration newConfig) {
        int padding = 0;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            padding = (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin_landscape);
        } else {
            padding = (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFavoritesListView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        params.leftMargin = padding;
        params.rightMargin = padding;
        mFavoritesListView.setLayoutParams(params);
    }

    /**
     * Requests one location fix and, on the main loop, refreshes the rows so distances are
     * recomputed. The posted runnable returns early if the list or its adapter does not exist yet.
     * Location errors are ignored.
     */
    public void updateLocation() {
        mlocationProvider.requestOneShotLocation(new LocationListener() {

            @Override
            public void onLocationUpdated(Location location) {
                MainLoopPosting.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        if (mFavoritesListView == null || mFavoritesListView.getListAdapter() == null) {
                            return;
                        }
                        mFavoritesListView.getListAdapter().notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onLocationError(int arg0) {
            }
        }, 0);
    }

}
