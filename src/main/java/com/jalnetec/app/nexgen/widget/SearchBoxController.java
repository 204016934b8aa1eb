/*
 * Drives a SuggestionBoxView inside a SlidingLayout as one map view state, and the MapViewState
 * calls show, hide, relabel, focus and reposition the search box and its suggestion list. The
 * constructor hands this controller to listener objects for scrolling, tips, search results,
 * closing, query text, focus, and suggestion show and dismiss events, so those listeners call back
 * into it. Layout depends on orientation and on the wideLayout flag. Whenever the list is reshown
 * after a layout change, it is repositioned to match.
 */
package com.jalnetec.app.nexgen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.cards.MapViewState;
import com.jalnetec.app.nexgen.devtools.ScreenUtils;
import com.jalnetec.app.nexgen.views.SlidingLayout;
import com.vznavigator.SCHI545.R;

public class SearchBoxController
    extends MapViewState
{
    SlidingLayout slidingLayout;
    SuggestionBoxView suggestionBox;
    View anchorView;
    Context context;
    LinearLayout container;
    boolean enabled = true;
    /**
     * When true, the next blur shows the suggestion list once; onSuggestionShowUp and blur both
     * clear it.
     */
    boolean pendingSuggestionShow = false;
    boolean hidden = false;
    /**
     * Selects the full-width layout in applyLayoutForOrientation and the left-aligned list
     * placement in setLocked and dispose.
     */
    boolean wideLayout = false;
    /**
     * expand cancels this request when it is set and does nothing when it is null.
     */
    LTKRequest request;
    private static final String SWITCH_TERM_SUFFIX = "& switching term";
    String queryText = "";
    /**
     * Kept so isActive can ask whether a search request is running; it is the same listener that
     * is given to the box's control.
     */
    private SearchListener searchListener;
    
    public SearchBoxController(Activity activity_, SlidingLayout layout_,
                               SuggestionBoxView suggestionBox_, View anchorView_,
                               LinearLayout container_)
    {
        context = activity_;
        slidingLayout = layout_;
        suggestionBox = suggestionBox_;
        anchorView = anchorView_;
        container = container_;
        suggestionBox.setOnSuggestionScrollListener(new SuggestionScrollListener(this));
        suggestionBox.getControl().setOnMovieTipClickListener(new MovieTipClickListener(this));
        SuggestionBoxControl control = suggestionBox.getControl();
        searchListener = new SearchResultListener(this);
        control.setSearchListener(searchListener);
        suggestionBox.setOnCloseListener(new SearchViewCloseListener(this));
        suggestionBox.setOnQueryTextListener(new SearchQueryTextListener(this));
        suggestionBox.setOnSuggestionShowUpListener(new SuggestionShowUpListener(this));
        suggestionBox.setOnSuggestionDismissListener(new SuggestionDismissListener(this));
        suggestionBox.setOnQueryTextFocusChangedListener(new SearchFocusListener(this));
        suggestionBox.getControl().setSearchHistoryEnabled(true);
        suggestionBox.getControl().setSearchQueryListener(new SuggestionQueryListener(this));
        suggestionBox.setOnBeforeSuggestionShowUpListener(new BeforeShowUpListener(this));

        // Applies the starting layout from the activity's current orientation, so the box is
        // placed before any later layout call.
        applyLayoutForOrientation(activity_.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }
    
    /**
     * Sizes the suggestion list to the screen width less a margin on each side, then sets its
     * horizontal offset. With left the offset is 0; otherwise it lines the list up with the
     * margin, measured from the box's visible rectangle. forceLeft replaces either offset with a
     * fixed dimension. Both branches read the box's global rectangle first because the offset
     * depends on where the box sits now.
     */
    final void adjustSuggestionPosition(boolean left, boolean forceLeft)
    {
        Rect curRect =
            new Rect();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            suggestionBox.getGlobalVisibleRect(curRect);
            // For example, a 1280 px wide screen with a 16 px landscape margin gives a list 1280 -
            // 16 * 2 = 1248 px wide. The int cast applies to the margin before it is doubled.
            suggestionBox.setSuggestionListWidth(ScreenUtils.getScreenWidth(context)
                - (int) context.getResources().getDimension(R.dimen.search_box_margin_landscape)
                * 2);
            // When not left, the offset is the measured width minus the visible right edge plus
            // the margin, for example 600 - 580 + 16 = 36.
            int offset =
                (!left) ? (suggestionBox.getMeasuredWidth() - curRect.right
                    + (int) context.getResources().getDimension(
                        R.dimen.search_box_margin_landscape)) : 0;
            int horizPostion = (!forceLeft) ? offset : (int) context.getResources()
                .getDimension(R.dimen.suggestion_list_postion_landscape);
            suggestionBox.setSuggestionListPositionOffset(horizPostion, 0);
        }

        else
        {
            suggestionBox.getGlobalVisibleRect(curRect);
            suggestionBox.setSuggestionListWidth(ScreenUtils.getScreenWidth(context)
                - (int) context.getResources().getDimension(R.dimen.suggestion_box_margin_left) * 2);
            // When not left, the offset is the margin less the box's visible left edge, for
            // example 16 - 40 = -24, a shift to the left when the box sits further right than the
            // margin.
            int startPosition =
                (!left) ? ((int) context.getResources().getDimension(
                    R.dimen.suggestion_box_margin_left) - curRect.left) : 0;
            int horizPostion = (!forceLeft) ? startPosition : (int) context.getResources()
                .getDimension(R.dimen.suggestion_list_postion);
            suggestionBox.setSuggestionListPositionOffset(horizPostion, 0);
        }

    }
    
    /**
     * Sets the sliding layout's width and margins. Wide landscape gets full width with landscape
     * side margins, and narrow landscape gets a fixed landscape width with the portrait side
     * margins. Portrait is always full width, and its margins are rewritten only when wide, so a
     * narrow portrait layout keeps the margins it already had. The top margin uses the same
     * dimension wherever margins are set.
     */
    final void applyLayoutForOrientation(boolean landscape_)
    {
        if (landscape_)
        {
            if (wideLayout)
            {
                int padding =
                    (int) (context.getResources().getDimension(R.dimen.search_box_margin_landscape));
                RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) slidingLayout.getLayoutParams();
                params.setMargins(
                    padding,
                    (int) context.getResources().getDimension(R.dimen.suggestion_box_margin_top),
                    padding, 0);
                slidingLayout.setLayoutParams(params);
                slidingLayout.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }

            else
            {
                slidingLayout.getLayoutParams().width =
                    (int) context.getResources().getDimension(R.dimen.search_box_width_landscape);
                int padding =
                    (int) context.getResources().getDimension(R.dimen.suggestion_box_margin_left);
                RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) slidingLayout.getLayoutParams();
                params.setMargins(
                    padding,
                    (int) context.getResources().getDimension(R.dimen.suggestion_box_margin_top),
                    padding, 0);
                slidingLayout.setLayoutParams(params);
            }

        }

        else
        {
            slidingLayout.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            if (wideLayout)
            {
                int padding =
                    (int) context.getResources().getDimension(R.dimen.suggestion_box_margin_left);
                RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) slidingLayout.getLayoutParams();
                params.setMargins(
                    padding,
                    (int) context.getResources().getDimension(R.dimen.suggestion_box_margin_top),
                    padding, 0);
                slidingLayout.setLayoutParams(params);
            }
        }

    }
    
    private void refreshSuggestions()
    {
        String query = suggestionBox.getQueryTextView().getText().toString().trim();
        // Acts only when the list is hidden and the trimmed query has text; an empty or all-space
        // query does nothing.
        if (!suggestionBox.isSuggestionListShowing() && 0 != query.length())
        {
            suggestionBox.setSuggestionRequestEnabled(true);
            // changing the query and setting it back makes the box request suggestions again
            suggestionBox.setQuery(query + SWITCH_TERM_SUFFIX, false);
            suggestionBox.setQuery(query, false);
        }
    }
    
    /**
     * A picked suggestion is already searched by the box; this only puts its text in the box.
     */
    void submitQuery(String query)
    {
        suggestionBox.setQuery(query, false, false);
    }

    /**
     * The list is on screen now, so a show held back earlier is no longer pending.
     */
    void onSuggestionShowUp()
    {
        pendingSuggestionShow = false;
    }
    
    @Override
    public void reset()
    {
        // Undoes hide: both views become visible again, the orientation layout is reapplied, and
        // the hidden flag is cleared.
        slidingLayout.setVisibility(View.VISIBLE);
        suggestionBox.setVisibility(View.VISIBLE);
        applyLayoutForOrientation(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        hidden = false;
    }
    
    @Override
    public void setLabel(String label_)
    {
        // Suggestion requests are off while the text is set, so a label written by code does not
        // start a suggestion search. setSubtitle and refresh follow the same pattern.
        suggestionBox.setSuggestionRequestEnabled(false);
        suggestionBox.getQueryTextView().setText(label_);
        suggestionBox.setSuggestionRequestEnabled(true);
    }
    
    @Override
    public void setEnabled(boolean enabled_)
    {
        // The enabled flag goes to the sliding layout's hide call, and both views are made visible
        // whatever its value.
        slidingLayout.hide(enabled_);
        slidingLayout.setVisibility(View.VISIBLE);
        suggestionBox.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void hide()
    {
        // INVISIBLE keeps the sliding layout's space while the box itself is GONE. Focus is
        // dropped and any progress wheel is dismissed along with it.
        slidingLayout.setVisibility(View.INVISIBLE);
        suggestionBox.setVisibility(View.GONE);
        clearFocus();
        suggestionBox.dismissProgressWheel();
        hidden = true;
    }
    
    @Override
    public void setSubtitle(String text_)
    {
        suggestionBox.setSuggestionRequestEnabled(false);
        suggestionBox.getQueryTextView().setText(text_);
        suggestionBox.setSuggestionRequestEnabled(true);
    }
    
    @Override
    public void setSelected(boolean selected_)
    {
        slidingLayout.show(selected_);
        // Each call installs a new SearchViewsHider as the hide-animation listener.
        slidingLayout.setOnHideAnimatorListener(new SearchViewsHider(this));
    }
    
    @Override
    public void clear()
    {
        // Focus is requested before the keyboard is asked for, because showSoftInput acts on a
        // view that has input focus.
        suggestionBox.getQueryTextView().requestFocus();
        InputMethodManager inputMgr =
            (InputMethodManager) suggestionBox.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(suggestionBox, InputMethodManager.SHOW_FORCED);
        inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    
    @Override
    public void setHighlighted(boolean focus_)
    {
        suggestionBox.dismissSuggestionList(focus_);
    }
    
    @Override
    public void refresh()
    {
        suggestionBox.setSuggestionRequestEnabled(false);
        suggestionBox.getQueryTextView().setText("");
        suggestionBox.setSuggestionRequestEnabled(true);
    }
    
    @Override
    public void setExpanded(boolean expanded_)
    {
        suggestionBox.setSuggestionDisplayEnabled(expanded_);
    }
    
    @Override
    public void setLocked(boolean locked_)
    {
        // locked_ is passed as the landscape flag, so true lays the box out as for landscape
        // whatever the real orientation is.
        applyLayoutForOrientation(locked_);
        // A showing list is dismissed, repositioned for the new layout and then reshown through a
        // posted SuggestionListShower, which runs on the UI thread after this call returns.
        if (suggestionBox.isSuggestionListShowing())
        {
            suggestionBox.dismissSuggestionList(false);
            if (wideLayout)
            {
                adjustSuggestionPosition(true, false);
            }

            else
            {
                adjustSuggestionPosition(false, false);
            }

            suggestionBox.post(new SuggestionListShower(this));
        }

    }
    
    @Override
    public boolean isLocked()
    {
        // Locked here means the sliding layout reports itself opened.
        return slidingLayout.isOpened();
    }
    
    @Override
    public void pause()
    {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);  
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(suggestionBox.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
    @Override
    public void resume()
    {
        clearFocus();
    }

    public void clearFocus()
    {
        suggestionBox.clearFocus();
    }
    
    @Override
    public boolean isReady()
    {
        return suggestionBox.isSuggestionListShowing();
    }
    
    @Override
    public void start()
    {
        suggestionBox.dismissSuggestionList();
    }
    
    @Override
    public void stop()
    {
        suggestionBox.showProgressWheel();
    }

    @Override
    public void focus()
    {
        suggestionBox.dismissProgressWheel();
    }

    @Override
    public void blur()
    {
        // Shows a held-back list once and clears the flag, so a second blur does nothing.
        if (pendingSuggestionShow)
        {
            suggestionBox.showSuggestionList();
            pendingSuggestionShow = false;
        }

    }

    @Override
    public boolean isVisible()
    {
        // Visible here means the query text field has focus, not that the box is on screen.
        return suggestionBox.getQueryTextView().hasFocus();
    }

    @Override
    public void collapse()
    {
        suggestionBox.showRecentsSuggestionList();
    }

    @Override
    public boolean isActive()
    {
        // False when there is no listener; otherwise the listener reports whether a search is
        // running.
        return (null != searchListener) ? searchListener.isRequestInProgress() : false;

    }

    @Override
    public void expand()
    {
        if (null != request)
        {
            request.cancelRequest();
        }
    }

    @Override
    public String getLabel()
    {
        return suggestionBox.getQueryTextView().getText().toString();

    }

    @Override
    public float getScale()
    {
        // Gives the bottom edge of the box in its parent's coordinates, for example y 24 plus
        // height 56 gives 80.
        return suggestionBox.getY() + suggestionBox.getHeight();
    }

    @Override
    public void dispose()
    {
        // Dismisses and repositions the list as setLocked does, but shows it at once rather than
        // posting the show, and uses the current layout without reapplying it.
        suggestionBox.dismissSuggestionList(false);
        if (wideLayout)
        {
            adjustSuggestionPosition(true, false);
        }

        else
        {
            adjustSuggestionPosition(false, false);
        }

        suggestionBox.showSuggestionList();
    }

    /**
     * False while hide() keeps the box off screen.
     */
    @Override
    public boolean isEnabled()
    {
        return !hidden;
    }

    @Override
    public boolean isExpanded()
    {
        return suggestionBox.isSuggestionListShowing();
    }

    @Override
    public void update()
    {
        refreshSuggestions();
    }
}
