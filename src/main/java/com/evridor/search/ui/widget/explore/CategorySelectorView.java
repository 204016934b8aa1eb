/*
 * Shows groups of quick searches, each group laid out as a grid inside a scroll view, and turns
 * taps on them into calls on a CategorySelectorControl. initialize must run first: it builds the
 * control, inflates the layout, starts the interest sync and creates the shared click listener.
 * The sync callback fills the list from the server result, or on timeout or error from groups read
 * through Interests, and then swaps the progress bar for the scroll view. Each grid shows only its
 * first row until its arrow is tapped. The shortcutWidth field is filled in by the first layout
 * pass and reused for items added later.
 */
package com.evridor.search.ui.widget.explore;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SuggestionList;
import com.evridor.search.singlesearch.SuggestionListInformation;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.utils.ImageUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.DataSourceManager.Interests;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.QuickSearchGroup;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectorView extends FrameLayout implements CategorySelectorWidget {
   private Context mCtx;

   CategorySelectorControl mControl;

   ViewGroup mInterestGroupContainer;

   ScrollView scrollView;

   RelativeLayout progressBar;

   View view;

   LTKContext ltkContext;

   /**
    * Bottom padding, in pixels, given to a grid that shows no expand arrow.
    */
   private static int DOWN_ARROW_PADDING = 10;

   public CategorySelectorView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   public CategorySelectorView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public CategorySelectorView(Context context) {
      super(context);
   }

   /*
    * Adds one item view per quick search; items beyond the first row start hidden.
    */
   private void addQuickSearch(final GridLayout container, List categoryItems) {
      // Unchecked cast: every element must be a QuickSearch, or the loop throws
      // ClassCastException.
      for (final QuickSearch quickSearchItem : (List<QuickSearch>) categoryItems) {
         final View root = LayoutInflater.from(mCtx).inflate(R.layout.ltk_suk_explore_quickadd_item, null);

         // shortcutWidth stays 0 until a layout pass measures a grid, so items added before that
         // keep the layout's own size until their listener runs.
         if (shortcutWidth != 0) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = shortcutWidth;
            params.setGravity(Gravity.CENTER);
            root.setLayoutParams(params);
         }

         container.addView(root);

         // The listener is never removed, so it runs on every global layout pass and re-derives
         // the width each time.
         root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
               initGridLayoutItem(container, root);
            }

         });

         // The new item is already counted here. With 4 columns, the fifth item gives count 5 > 4
         // and is hidden, so only the first row starts visible.
         if (container.getChildCount() > container.getColumnCount()) {
            root.setVisibility(View.GONE);
         }
         TextView textView = (TextView) root.findViewById(R.id.ltk_suk_interest_name);
         ImageView mask = (ImageView) root.findViewById(R.id.ltk_suk_explore_item_opacity);
         textView.setText(quickSearchItem.getName());

         int id = ImageUtils.getImageResourceIdForShortcut(getContext(), quickSearchItem.getIcons());
         setTextViewDrawableTop(textView, id);
         // The opacity mask marks items that are already user quick searches.
         if (mControl.isUserQuickSearch(quickSearchItem)) {
            mask.setVisibility(View.VISIBLE);
         }
         root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // Taps on items that are already user quick searches do nothing. Otherwise the one
               // shared listener is loaded with this item and the outer view before it handles the
               // click.
               if (mControl.isUserQuickSearch(quickSearchItem) != true) {
                  mOnClickListener.setQuickSearch(quickSearchItem);
                  mOnClickListener.setView(view);
                  mOnClickListener.onClick(v);
               }
            }
         });
      }
   }

   final void initGridLayoutItem(GridLayout container, View root) {
      ViewGroup.LayoutParams params = root.getLayoutParams();
      // Splits the grid's measured width evenly by column, for example 720 / 4 = 180 per item.
      // Before the grid is measured, this gives 0.
      int gridWidth = container.getMeasuredWidth() / container.getColumnCount();
      params.width = gridWidth;
      shortcutWidth = gridWidth;
      params.height = GridLayout.LayoutParams.WRAP_CONTENT;
      root.setLayoutParams(params);
   }

   /**
    * Builds one group per suggestion list in result order, and saves the whole list through
    * Interests before returning it as an array.
    */
   final QuickSearchGroup[] generatemInterestGroups(SuggestionListInformation result) {
      List<QuickSearchGroup> mInterestList = new ArrayList<QuickSearchGroup>();
      int len = result.getResultCount();
      for (int i = 0; i < len; i++) {
         SuggestionList suggestionList = result.getSuggestionList(i);
         QuickSearchGroup group = new QuickSearchGroup(suggestionList);
         mInterestList.add(group);
      }
      Interests.saveQuickSearchGroups(ltkContext, mInterestList);
      return mInterestList.toArray(new QuickSearchGroup[] {});
   }

   /**
    * index is the group's position in mInterestGroupContainer. The scroll code uses it to sum the
    * heights of this group and those above it.
    */
   private View getGroupView(final QuickSearchGroup group, final int index) {
      View root = LayoutInflater.from(mCtx).inflate(R.layout.ltk_suk_add_category_item, null);
      TextView categoryTitle = (TextView) root.findViewById(R.id.ltk_suk_category_name);
      categoryTitle.setText(group.getName());

      List mInterests = group.getQuickSearchList();

      final GridLayout container = (GridLayout) root.findViewById(R.id.ltk_suk_interest_container);

      addQuickSearch(container, mInterests);

      final ImageView arrowView = (ImageView) root.findViewById(R.id.ltk_suk_expand_indicator);
      // If child count > column count--meaning 2 rows or more
      if (isShowDownArrow(container)) {
         arrowView.setVisibility(View.VISIBLE);
      } else {
         arrowView.setVisibility(View.GONE);
         container.setPadding(0, 0, 0, DOWN_ARROW_PADDING);
      }

      arrowView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            // The state is read from the grid itself, from the visibility of the first item of the
            // second row. mIsExpanded is one field shared by every group, so its last value may
            // belong to another group.
            mIsExpanded = (container.getChildCount() > container.getColumnCount() && container
                  .getChildAt(container.getColumnCount()).getVisibility() == View.VISIBLE);
            if (mIsExpanded) {
               // Collapse
               final int first = container.getColumnCount();
               final int last = container.getChildCount();

               // Only indices at or past the column count are hidden. With 4 columns and 10 items,
               // items 4 to 9 go and the first row stays.
               for (int i = 0; i < last; i++) {
                  if (i >= first) {
                     container.getChildAt(i).setVisibility(View.GONE);
                  }
               }
               arrowView.setImageResource(R.drawable.ltk_suk_dropdown_arrow_down_gray);

            } else {
               final int max = container.getChildCount();
               for (int i = 0; i < max; i++) {
                  container.getChildAt(i).setVisibility(View.VISIBLE);
               }

               arrowView.setImageResource(R.drawable.ltk_suk_dropdown_arrow_up_gray);
            }

            // scroll the bottom of the group to the bottom of the ScrollView
            if (scrollView != null) {
               // Posted so it runs after this click has been handled, which gives the visibility
               // change a chance to be laid out before heights are read.
               scrollView.post(new Runnable() {
                  @Override
                  public void run() {
                     // Summing the heights of groups 0..index gives the bottom edge of this group.
                     // Heights 300, 400 and 250 with index 2 give 950; a 600-pixel scroll view
                     // then scrolls to 350, and a sum below the view height is held at 0.
                     int totalHeight = 0;
                     for (int i = 0; i <= index; i++) {
                        totalHeight = totalHeight
                              + mInterestGroupContainer.getChildAt(i).getMeasuredHeight();
                     }

                     int scrollPos = totalHeight - scrollView.getHeight();
                     scrollView.scrollTo(0, scrollPos < 0 ? 0 : scrollPos);
                  }
               });
            }
         }

      });

      return root;
   }

   /**
    * Set drawable top for the given textview.
    */
   private void setTextViewDrawableTop(TextView textView, int resource) {
      Drawable drawable = getContext().getResources().getDrawable(resource);
      // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to its
      // minimum size first, or it would not show.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      textView.setCompoundDrawables(null, drawable, null, null);
   }

   final void onQuickSearchSelected(QuickSearch category) {
      mControl.onQuickSearchSelected(category);
   }

   /**
    * Needs mCtx and mControl, which initialize sets just before calling this. The layout is
    * inflated straight into this FrameLayout.
    */
   private void init() {
      view = LayoutInflater.from(mCtx).inflate(R.layout.ltk_suk_add_quick_search_view, this);
      ImageView leftArrowContainer = (ImageView) view.findViewById(R.id.ltk_suk_left_arrow);
      leftArrowContainer.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            mControl.onLeftArrowSelected();
         }
      });

      mInterestGroupContainer = (ViewGroup) view.findViewById(R.id.ltk_suk_category_list);
      scrollView = (ScrollView) view.findViewById(R.id.ltk_suk_scrollview);
      progressBar = (RelativeLayout) view.findViewById(R.id.ltk_suk_progressbar);

      /**
       * Sync the interests with the server.
       */
      mControl.syncInterest(this.syncSuggeystionListCallback);

      // Applies the side margins for the current orientation once. onConfigurationChanged
      // reapplies them later.
      Configuration config = getResources().getConfiguration();
      resetLayout(config);
      mOnClickListener = new MyOnClickListener();
   }

   /**
    * Returns true when any item in the grid is GONE, and false for a null or fully visible grid.
    */
   private boolean isShowDownArrow(final GridLayout container) {
      boolean isShwoDownArrow = false;
      if (container != null) {
         for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.GONE) {
               isShwoDownArrow = true;
               break;
            }
         }
      }
      return isShwoDownArrow;
   }

   /**
    * Picks the landscape or portrait side-margin dimension and applies it to both sides of the
    * scroll view.
    */
   private void resetLayout(Configuration config) {
      int margin = 0;
      if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
         margin = (int) getContext().getResources().getDimension(
               R.dimen.ltk_suk_list_side_margin_landscape);
      } else {
         margin = (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin);
      }
      ViewUtils.setLeftMargin(scrollView, margin);
      ViewUtils.setRightMargin(scrollView, margin);
   }

   /**
    * Search callback when requests server to sync interests.
    */
   private SearchCallback syncSuggeystionListCallback = new SearchCallback() {
      // Hides the progress bar and shows the list. Every outcome of the sync ends here.
      private void dismissProgressBar() {
         progressBar.setVisibility(View.GONE);
         scrollView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onRequestTimeOut(LTKRequest request) {
         super.onRequestTimeOut(request);
         // On timeout, the list is filled from groups read through Interests, the same store that
         // generatemInterestGroups saves to.
         QuickSearchGroup[] result = Interests.getQuickSearchGroups(ltkContext);
         setCagegoryGroups(result);
         dismissProgressBar();
      }

      @Override
      public void onSearchError(SearchException exception, LTKRequest request) {
         super.onSearchError(exception, request);
         QuickSearchGroup[] result = Interests.getQuickSearchGroups(ltkContext);
         setCagegoryGroups(result);
         dismissProgressBar();
      }

      @Override
      public void onSearchResult(SearchResult result) {
         super.onSearchResult(result);
         // info must not be null, because getResultCount is called on it without a check.
         SuggestionListInformation info = result.getSuggestionListInformation();
         // A result with no suggestion lists leaves the list as it was; the progress bar goes
         // either way.
         if (info.getResultCount() > 0) {
            QuickSearchGroup[] interestGroups = generatemInterestGroups(info);
            setCagegoryGroups(interestGroups);
         }
         dismissProgressBar();
      };
   };

   @Override
   public CategorySelectorControl getControl() {
      return mControl;
   }

   @Override
   public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
      // The control gets the application context, while mCtx keeps the view's own context for
      // inflating layouts.
      mControl = new CategorySelectorControl(ltkContext, getContext().getApplicationContext(),
            locationProvider);
      mCtx = getContext();
      this.ltkContext = ltkContext;
      init();
   }

   @Override
   protected void onConfigurationChanged(Configuration config) {
      super.onConfigurationChanged(config);
      // Views only receive this when the hosting activity handles configuration changes itself.
      resetLayout(config);
   }

   final void setCagegoryGroups(QuickSearchGroup[] group) {
      // Old group views are dropped on every call. A null or empty array leaves the list empty and
      // does not wire the search box.
      mInterestGroupContainer.removeAllViews();
      if (group != null && group.length > 0) {
         int count = 0;
         for (QuickSearchGroup d : group) {
            // count++ numbers the groups 0, 1, 2 and so on, matching their child positions because
            // the container was just cleared.
            mInterestGroupContainer.addView(getGroupView(d, count++));
         }
         // The search box responds only once some groups have been shown, and each call replaces
         // its listener.
         View mSearchBox = view.findViewById(R.id.ltk_suk_search_box_view);
         mSearchBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               mControl.onSearchBoxSelected();
            }
         });
      }
   }

   /**
    * Shared by every group's arrow, and reset on each arrow tap from the grid's actual visibility.
    */
   boolean mIsExpanded = false;

   public void setSearchListner(SearchListener listener) {
      // The listener is attached to the sync callback, so it goes with the interest sync request.
      syncSuggeystionListCallback.setSearchListener(listener);
   }

   // Click listener that ignores repeated clicks within one second
   class MyOnClickListener implements OnClickListener {
      /**
       * Set by a handled click and cleared one second later by a posted runnable.
       */
      boolean isPrevOnClicked;
      QuickSearch quickSearch;
      View view;

      MyOnClickListener() {
         isPrevOnClicked = false;
      }

      @Override
      public synchronized void onClick(View v) {
         // A click is handled only while the flag is clear. Clicks at 0 ms and 400 ms give one
         // selection, while a third click at 1200 ms is handled again.
         if (isPrevOnClicked == false) {
            isPrevOnClicked = true;
            // postDelayed runs the reset on this view's message queue after 1000 ms.
            postDelayed(new Runnable() {
               @Override
               public void run() {
                  isPrevOnClicked = false;
               }
            }, 1000);

            // Checked again at click time, since the item may have become a user quick search
            // after the listener was loaded. setQuickSearch and setView must have run first.
            if (!mControl.isUserQuickSearch(quickSearch)) {
               view.setVisibility(View.VISIBLE);
               onQuickSearchSelected(quickSearch);
            }

         }
      }

      public void setQuickSearch(QuickSearch quickSearch) {
         this.quickSearch = quickSearch;
      }

      public void setView(View view) {
         this.view = view;
      }

   }

   MyOnClickListener mOnClickListener;
   /**
    * 0 means no grid width has been measured yet.
    */
   private int shortcutWidth = 0;

}
