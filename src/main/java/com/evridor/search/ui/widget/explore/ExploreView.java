/*
 * Shows the user's quick-search shortcuts in a scrolling grid that ends with an add button, plus a
 * guide item that stays visible until the add button is first clicked. initialize must be called
 * first: it creates the control, and through init it creates the grid that the other methods use.
 * Shortcut views are built by createShoutcutView and added on posted runnables, and then sized
 * from the grid's measured width. A long press enters edit mode; a second one starts a drag that
 * DragListener turns into reordering. updateSelectedInterest then rebuilds mQuickSearchList from
 * the grid order and hands it to the control.
 */
package com.evridor.search.ui.widget.explore;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.views.SUKScrollView;
import com.evridor.search.ui.internal.utils.ImageUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.DataSourceManager.OnQuickSearchChangedListener;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Build the panel for all exploration categories.
 */
public class ExploreView extends FrameLayout implements ExploreWidget {

    /**
     * With 100, the add button is hidden once the list holds 100 or more items, and shown again
     * when the grid has 100 or fewer children.
     */
    private static int MAX_ITEM_COUNT = 100;

    private static final int TIMER_WAIT = 300;

    private static final int SCROLL_STEP = 20;

    /**
     * Kept as the grid's last child. updateInterestIcon skips the last child, and
     * QuickSearchListener inserts new shortcuts just before it.
     */
    View mAddButton;

    /** The control of this view */
    ExploreControl mControl;

    /** Default item to show first time clicking add */
    FrameLayout mDefaultItem;

    /**
     * Landscape copy of the guide item; reloadGuidView shows at most one of the two.
     */
    FrameLayout mDefaultItemLandscape;

    /**
     * Set by the second long press; DragListener hides, restores and moves it.
     */
    View mDraggingView;

    /**
     * Each shortcut child carries its QuickSearch as its tag; the add button carries no tag.
     */
    GridLayout mInterestContainer;

    /**
     * Set by long press, and cleared by the back key, drag end and removal of the last shortcut.
     * DragListener returns it so drags are accepted only in edit mode.
     */
    boolean mIsEditMode = false;

    /** Whether the application was running in the background when last checked */
    private boolean isAppInBackground = false;

    int mLandscapeColumnCount = 5;

    private MainPanelView.OnEditModeChandeListener mOnEditModeChandeListener;

    private BroadcastReceiver mScreenBroadcastReceiver;

    /**
     * Scroll container around the grid, driven by DragListener edge scrolling and
     * QuickSearchListener.
     */
    SUKScrollView mScroller;

    /**
     * Zero means the landscape margin comes from the dimension resource.
     */
    private int mCustomLandscapeMargin = 0;

    /**
     * Pixels added on every side of each shortcut's top drawable bounds.
     */
    private int mItemDrawableBoundOffse = 0;

    /**
     * Untyped list of QuickSearch. When it is null, only the add button is shown.
     */
    List mQuickSearchList;

    /** Listen the change of DataSourceManager. */
    private OnQuickSearchChangedListener mOnDataSourceChangedListener = new QuickSearchListener(this);

    /** Listen the Touch of the shortcuts. */
    private View.OnTouchListener mOnTouchListener = new EditModeTouchListener(this);

    /** Listen the Drag of the shortcut. */
    private final View.OnDragListener mOnDragListener = new DragListener(this);

    Context mContext;

    public ExploreView(Context context) {
        super(context);
        mContext = context;
    }

    public ExploreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ExploreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Append add item to the end of shortcuts
     */
    final void appendAddItem() {

        // Inflated without a parent, so the view gets no layout params from inflation; the ones
        // set below are its only params.
        mAddButton = LayoutInflater.from(this.getContext()).inflate(R.layout.ltk_suk_explore_category_item_add, null);
        TextView label = (TextView)mAddButton.findViewById(R.id.ltk_suk_interest_name);
        int padding = (int)getResources()
                .getDimension(R.dimen.ltk_suk_explore_shortcut_text_image_space);
        label.setCompoundDrawablePadding(padding);
        label.setText(getContext().getResources().getString(R.string.ltk_suk_mainpanel_explore_add));

        // With MAX_ITEM_COUNT at 100, the button is hidden once the list holds 100 or more items.
        if (mQuickSearchList != null && mQuickSearchList.size() > MAX_ITEM_COUNT - 1) {
            mAddButton.setVisibility(View.GONE);
        }

        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Records the click through ExploreControl, so init and reloadGuidView keep both
                // guide items hidden from then on. The control's callback runs 200 ms later.
                ExploreControl.setAddButtonClicked(getContext(), true);
                reloadGuidView(getResources().getConfiguration());

                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mControl.onAddCategoryIconSelected();
                    }
                }, 200);
            }
        });

        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();

        // Runs after the setLayoutParams and addView below, so the GridLayout.LayoutParams cast in
        // initGridLayoutItem finds its params.
        mAddButton.post(new Runnable() {
            @Override
            public void run() {
                initGridLayoutItem(mAddButton);
            }
        });

        mAddButton.setLayoutParams(layoutParams);
        mInterestContainer.addView(mAddButton);

        setTextViewDrawableTop(label, R.drawable.ltk_suk_add_gray);
    }

    /**
     * Creates the shout cut view by given interest item {@link com.evridor.search.ui.model.QuickSearch}
     *
     * @param item the interest item
     * @return the created view
     */
    final View createShoutcutView(QuickSearch item) {

        View view = LayoutInflater
                .from(this.getContext()).inflate(R.layout.ltk_suk_explore_category_item, null);
        // The tag links the view to its item; click handling, findInterest, isDefaultInterest and
        // isQuickSearchExist all read it.
        view.setTag(item);

        TextView label = (TextView)view.findViewById(R.id.ltk_suk_interest_name);
        int padding = (int)getResources()
                .getDimension(R.dimen.ltk_suk_explore_shortcut_text_image_space);
        label.setCompoundDrawablePadding(padding);
        label.setText(item.getName());

        int imageResId = ImageUtils.getImageResourceIdForShortcut(getContext(), item.getIcons());
        setTextViewDrawableTop(label, imageResId);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode a click runs the quick search; in edit mode it does nothing.
                if (!mIsEditMode) {
                    if (v.getTag() != null) {
                        mControl.quickSearchSelected((QuickSearch)v.getTag());

                    }
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The first long press only enters edit mode. Later ones start a drag and cancel
                // any reorder that a previous hover had queued.
                if (!mIsEditMode) {
                    mIsEditMode = true;
                } else {
                    ((DragListener)mOnDragListener).isTimerCanceled = true;

                    ClipData dragData = ClipData.newPlainText("", "");
                    DragShadowBuilder shadowBuilder = new DragShadowBuilder(v);
                    // DragShadowBuilder keeps v itself, so these changes apply to the real view;
                    // ACTION_DRAG_ENDED in DragListener restores them.
                    shadowBuilder.getView().setBackgroundResource(R.drawable.ltk_suk_list_selection_drop_target_top);
                    ((ViewGroup)shadowBuilder.getView()).getChildAt(0).setAlpha(0.5f);
                    shadowBuilder.getView().findViewById(R.id.ltk_suk_interest_irremovable_btn)
                            .setAlpha(0f);
                    // The drag runs only on API 11 and later, but mDraggingView is set either way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        v.startDrag(dragData, shadowBuilder, v, 0);
                    }

                    mDraggingView = v;
                }
                // Called in both branches, so the edit-mode listener is notified and the
                // indicators are refreshed.
                setEditMode(mIsEditMode);
                return true;

            }
        });
        // Every shortcut shares these single listener instances, so DragListener's timer and flag
        // are common to all of them.
        view.setOnTouchListener(mOnTouchListener);
        view.setOnDragListener(mOnDragListener);

        return view;
    }

    /**
     * Finds interest by given interest item's view
     *
     * @param itemView the view of interest item on grid view
     * @return the coresponding interest item of give view
     */
    final QuickSearch findInterest(View itemView) {

        // Returns the matching element from mQuickSearchList rather than the tag. It returns null
        // for an untagged view, such as the add button, or when no element is equal.
        QuickSearch quickSearch = (QuickSearch)itemView.getTag();
        if (quickSearch != null) {
            for (QuickSearch item : (List<QuickSearch>)mQuickSearchList) {
                if (quickSearch.equals(item)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Gets index of given view in ShortCutContainer
     *
     * @param view the view of ShortCutItem
     * @return index of ShoutCutItem int ShortCutContainer
     */
    final int getIndex(View view) {
        // The index is found by identity, not by equals.
        int count = mInterestContainer.getChildCount();

        for (int i = 0; i < count; i++) {
            if (mInterestContainer.getChildAt(i) == view) {
                return i;
            }
        }

        // A view that is not in the grid yields the child count, which is the append position.
        return count;
    }

    /**
     * Gets the margin between container and ExplorerView
     *
     * @return the margin between container and ExplorerView
     */
    private int getInterestContainerMargin(Configuration configuration) {
        // Portrait always uses the resource value; landscape uses mCustomLandscapeMargin unless it
        // is 0.
        int margin = 0;
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            margin = (int)getResources().getDimension(R.dimen.ltk_suk_explore_shortcut_margin_left_right);
        } else {
            margin = mCustomLandscapeMargin != 0 ? mCustomLandscapeMargin
                    : (int)getResources().getDimension(R.dimen.ltk_suk_explore_shortcut_margin_left_right_landscape);
        }
        return margin;
    }

    private void init() {
        // Inflated without a parent and attached to this view only at the end of init.
        ViewGroup root = (ViewGroup)LayoutInflater
                .from(this.getContext()).inflate(R.layout.ltk_suk_explore_view, null);

        mDefaultItem = (FrameLayout)root.findViewById(R.id.ltk_suk_explore_panel_default_item);
        mDefaultItemLandscape = (FrameLayout)root.findViewById(R.id.ltk_suk_explore_panel_default_item_landscape);

        // Both guide items are made visible here; the reloadGuidView call below then hides the one
        // that does not match the orientation.
        if (!ExploreControl.isAddButtonClicked(getContext())) {
            mDefaultItem.setVisibility(View.VISIBLE);
            mDefaultItemLandscape.setVisibility(View.VISIBLE);
        }
        mScroller = (SUKScrollView)root.findViewById(R.id.ltk_suk_explore_scroller);
        mInterestContainer = (GridLayout)root.findViewById(R.id.ltk_suk_interest_container);
        setShortcutsLayoutTransition();
        root.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // The back key clears the flag directly, not through setEditMode, so the edit-mode
                // listener is not called here.
                if (keyCode == KeyEvent.KEYCODE_BACK && mIsEditMode) {
                    mIsEditMode = false;
                    updateInterestIcon();
                    handled = true;
                }
                return handled;
            }
        });
        DataSourceManager.Interests.addOnQuickSearchChangedListener(mOnDataSourceChangedListener);
        // Requires mControl, which initialize creates just before calling init.
        mQuickSearchList = mControl.getQuickSearchList();
        loadQuickSearchs();

        reloadGuidView(mContext.getResources().getConfiguration());

        this.addView(root);
    }

    /**
     * Initializes the layout parameters of given Grid Layout Item before layout it. Right margin, top margin, width
     * height and so on.
     * 
     * @param shortCutItem {@link View} the view of ShortCutItem
     */
    final void initGridLayoutItem(View shortCutItem) {
        // The cast requires GridLayout.LayoutParams to be set already. addView without params lets
        // GridLayout supply them, and appendAddItem sets them itself.
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams)shortCutItem.getLayoutParams();

        int rightMargin = (int)getResources().getDimension(R.dimen.ltk_suk_explore_shortcut_margin_left_right);
        int topMargin = (int)getResources().getDimension(R.dimen.ltk_suk_explore_shortcut_margin_top);

        int containerMargin = getInterestContainerMargin(getContext().getResources().getConfiguration());
        if (!WindowUtils.isLandscape(getContext())) {
            // In portrait the margin counts on both sides. Example: measured width 1000, margin 30
            // doubled to 60, 4 columns gives (1000 - 60) / 4 = 235 px per item.
            containerMargin *= 2;
        }
        // Before the grid is measured, its measured width is 0.
        layoutParams.width = (mInterestContainer.getMeasuredWidth() - containerMargin)
                / mInterestContainer.getColumnCount();
        layoutParams.rightMargin = rightMargin;
        layoutParams.height = (int)getResources().getDimension(R.dimen.ltk_suk_explore_shortcut_height);
        layoutParams.topMargin = topMargin;
        shortCutItem.setLayoutParams(layoutParams);
    }

    /**
     * Checks if the interest item is a default item or not.
     * 
     * @param interestItemView the view of interest item
     * @return true if the item is a default item and can not be deleted, otherwise return false
     */
    private boolean isDefaultInterest(View interestItemView) {
        // Only for shortcut views, whose tag holds a QuickSearch.
        QuickSearch item = (QuickSearch)interestItemView.getTag();
        return item.getSuggestMatch().isNonDeletable();
    }

    /**
     * Sees if the GridLayout contains a matched InterestItem
     */
    private boolean isQuickSearchExist(GridLayout containner, QuickSearch target) {
        // Matches children by the QuickSearch equality of their tags.
        int count = containner.getChildCount();
        for (int i = 0; i < count; i++) {
            QuickSearch item = (QuickSearch)containner.getChildAt(i).getTag();
            if (target.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the given views to the grid later on the UI thread, optionally followed by the add item
     */
    final void layoutViews(final List views, final boolean appendAddItem) {
        // Views are added on a later pass of the UI queue, and the add item comes last when
        // requested.
        post(new Runnable() {
            @Override
            public void run() {
                if (views != null) {
                    for (View view : (List<View>)views) {
                        mInterestContainer.addView(view);

                        initGridLayoutItem(view);
                    }
                }
                if (appendAddItem) {
                    appendAddItem();
                }
            }
        });
    }

    /**
     * Loads saved interest items
     */
    private void loadQuickSearchs() {
        // Clears the grid, including the add button, so it is re-created below.
        mInterestContainer.removeAllViews();

        if (mQuickSearchList == null) {
            // With no list, the add button is added right away, not posted.
            appendAddItem();
        } else {
            List views = new ArrayList();
            for (QuickSearch item : (List<QuickSearch>)mQuickSearchList) {
                if (!isQuickSearchExist(mInterestContainer, item)) {
                    View view = createShoutcutView(item);
                    views.add(view);
                }

            }
            layoutViews(views, true);
        }
    }

    private void reloadGuidView(Configuration newConfig) {
        // Once the add button has been clicked, both guide items stay hidden; otherwise one is
        // shown per orientation, and other orientation values leave them unchanged.
        if (ExploreControl.isAddButtonClicked(getContext())) {
            mDefaultItem.setVisibility(View.GONE);
            mDefaultItemLandscape.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mDefaultItem.setVisibility(View.GONE);
            mDefaultItemLandscape.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mDefaultItem.setVisibility(View.VISIBLE);
            mDefaultItemLandscape.setVisibility(View.GONE);
        }
    }

    /**
     * Re-lays out the shortcuts, e.g. on device rotation
     */
    final void resetLayout(Configuration newConfig) {
        // Snapshots all children, including the add button, then re-adds them in the same order
        // after two posts. appendAddItem is false because the button is already among them.
        final List views = new ArrayList();
        int count = mInterestContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            views.add(mInterestContainer.getChildAt(i));
        }
        mInterestContainer.removeAllViews();
        post(new Runnable() {
            @Override
            public void run() {
                layoutViews(views, false);
            }
        });
    }

    private void setShortcutsLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        // A zero duration makes children appear, disappear and shift without visible animation.
        // The default animators are fetched and installed again unchanged.
        transition.setDuration(0);
        Animator appearingAnimator = transition.getAnimator(LayoutTransition.APPEARING);
        Animator disappearingAnimator = transition.getAnimator(LayoutTransition.DISAPPEARING);
        Animator changeAppearingAnimator = transition.getAnimator(LayoutTransition.CHANGE_APPEARING);
        Animator changeDisappearingAnimator = transition.getAnimator(LayoutTransition.CHANGE_DISAPPEARING);
        transition.setAnimator(LayoutTransition.APPEARING, appearingAnimator);
        transition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimator);
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, changeAppearingAnimator);
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, changeDisappearingAnimator);
        mInterestContainer.setLayoutTransition(transition);
    }

    /**
     * Sets the image of a TextView by resource of given ImageView
     * 
     * @param label the TextView which will has an image
     * @param imageResId the ResId of the image
     */
    private void setTextViewDrawableTop(TextView label, int imageResId) {
        Drawable drawable = getContext().getResources().getDrawable(imageResId);
        // Bounds grow by the offset on every side and are 3 px shorter at the bottom. Example: a
        // 48x48 drawable with offset 4 gets bounds (-4, -4, 52, 49).
        drawable.setBounds(0 - mItemDrawableBoundOffse, 0 - mItemDrawableBoundOffse,
                drawable.getMinimumWidth() + mItemDrawableBoundOffse,
                drawable.getMinimumHeight() - 3 + mItemDrawableBoundOffse);
        label.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Update the the image of a interest item
     */
    final void updateInterestIcon() {
        int count = mInterestContainer.getChildCount();
        // Stops before the last child, the add button, which has no tag for isDefaultInterest.
        for (int i = 0; i < count - 1; i++) {
            View itemView = mInterestContainer.getChildAt(i);
            ImageView irremovableIndicatorView = (ImageView)itemView
                    .findViewById(R.id.ltk_suk_interest_irremovable_btn);
            // The indicator is shown only in edit mode, and only on items that cannot be deleted.
            if (mIsEditMode && isDefaultInterest(itemView)) {
                irremovableIndicatorView.setVisibility(View.VISIBLE);
            } else {
                irremovableIndicatorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates selected interests for the grid view.
     */
    final void updateSelectedInterest() {
        // Rebuilds the list in on-screen order; the add button yields null from findInterest and
        // is skipped.
        List seletedItems = new ArrayList();
        int count = mInterestContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mInterestContainer.getChildAt(i);
            QuickSearch item = findInterest(itemView);
            if (item != null) {
                seletedItems.add(item);
            }
        }
        // The count includes the add button, so with 100 the button reappears while the grid has
        // 100 or fewer children.
        if (count < (MAX_ITEM_COUNT + 1) && mAddButton != null) {
            mAddButton.setVisibility(View.VISIBLE);
        }
        this.mQuickSearchList = seletedItems;
        // The new order is handed to the control after the local list is replaced.
        mControl.updateSelectedQuickSearch(seletedItems);
    }

    @Override
    public ExploreControl getControl() {
        return mControl;
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        mControl = new ExploreControl(ltkContext, getContext(), locationProvider);
        init();
    }

    @Override
    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On screen-on or unlock, shows a toast once when ExploreControl.receivedResult holds the
        // marker value, then clears it so the toast is not repeated.
        mScreenBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (ExploreControl.receivedResult != null && ExploreControl.receivedResult.equals("NoProperResults")) {
                    Toast.makeText(context, context.getResources().getString(R.string.ltk_suk_tryoutothercategory),
                            Toast.LENGTH_SHORT).show();
                    ExploreControl.receivedResult = null;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered on every attach and unregistered in onDetachedFromWindow.
        getContext().registerReceiver(mScreenBroadcastReceiver, filter);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mInterestContainer
                .getLayoutParams();
        // Side margins stay symmetric; resetLayout then recomputes item widths for the new
        // orientation.
        layoutParams.leftMargin = getInterestContainerMargin(newConfig);
        layoutParams.rightMargin = layoutParams.leftMargin;
        resetLayout(newConfig);
        reloadGuidView(newConfig);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mScreenBroadcastReceiver != null) {
            getContext().unregisterReceiver(mScreenBroadcastReceiver);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Re-lays out when focus returns after the last check found the app in the background; the
        // state is recorded again afterwards for the next call.
        if (hasWindowFocus && isAppInBackground) {
            resetLayout(getContext().getResources().getConfiguration());
        }
        isAppInBackground = WindowUtils.isAppRunningBackground(getContext());
    }

    public void refresh() {
        // Applies the same steps as onConfigurationChanged, using the current configuration.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mInterestContainer
                .getLayoutParams();
        layoutParams.leftMargin = getInterestContainerMargin(mContext.getResources().getConfiguration());
        layoutParams.rightMargin = layoutParams.leftMargin;
        resetLayout(mContext.getResources().getConfiguration());
        reloadGuidView(mContext.getResources().getConfiguration());
    }

    /**
     * Remove a interest item by its view
     */
    public void removeInterest(View view) {
        if (mIsEditMode) {
            // Removal only happens in edit mode and only for deletable items.
            if (!isDefaultInterest(view)) {
                mInterestContainer.removeView(view);
                // One child or fewer means only the add button is left, so edit mode is switched
                // off.
                if (mInterestContainer.getChildCount() <= 1) {
                    setEditMode(!mIsEditMode);
                }
                updateSelectedInterest();
            }
        }
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        // Every change of edit mode is reported to the listener, and the indicators are refreshed.
        mIsEditMode = isEditMode;

        if (mOnEditModeChandeListener != null) {
            mOnEditModeChandeListener.onRemoveMode(mIsEditMode);
        }
        updateInterestIcon();

    }

    /**
     * Sets the offset of the drawable bounds of the item TextView
     * 
     * @param offset the offset of the drawable bounds
     */
    public void setItemDrawableBoundOffset(int offset) {
        mItemDrawableBoundOffse = offset;
    }

    /**
     * Sets landscape column count and margin
     */
    public void setLandscapeStyle(int count, int customMargin) {
        mLandscapeColumnCount = count;
        mCustomLandscapeMargin = customMargin;
    }

    @Override
    public void setOnEditModeChandeListener(MainPanelView.OnEditModeChandeListener onEditModeChandeListener) {
        mOnEditModeChandeListener = onEditModeChandeListener;
    }

    @Override
    public void setQuickSearchs(QuickSearch[] quickSearchs) {
        // Arrays.asList gives a fixed-size list backed by the given array.
        mQuickSearchList = Arrays.asList(quickSearchs);
        loadQuickSearchs();
        // Posted after the runnable from loadQuickSearchs, so it runs once the new views are in
        // the grid.
        post(new Runnable() {
            @Override
            public void run() {
                updateInterestIcon();
            }
        });
    }

    @Override
    public void setScrollingEnabled(boolean enable) {
        mScroller.setScrollingEnabled(enable);
    }

    @Override
    public void smoothScrollTo(int x, int y) {
        mScroller.smoothScrollTo(x, y);
    }
}
