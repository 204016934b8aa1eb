package com.evridor.search.ui.widget.suggestionbox;

import android.widget.AbsListView;
import android.widget.PopupWindow;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.internal.views.ListPopupMenu;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.Widget;

/**
 * A base widget that can be extended to add auto suggestion require when user
 * type a query, showing suggestion list, showing suggestion list progress.
 */
public interface SuggestionBoxWidget extends Widget
{
    /**
     * Updates the list with suggestions for the query text curQuery.
     */
    void updateSuggestionList(Suggestion[] list, String curQuery);

    /**
     * Updates the list with movie tips for result; onBeforeMovieTipShowUp on the before-show
     * listener can keep them from being shown.
     */
    void updateSuggestionList(ResultDescription result,
            ProxMatchContent[] movieTips);

    void showSuggestionList();

    /**
     * Dismiss suggestion list.
     */
    void dismissSuggestionList();

    /**
     * Dismiss suggestion list.
     * 
     * @param withAnimation specify whether there's an animation or not.
     */
    void dismissSuggestionList(boolean withAnimation);

    /**
     * Reports whether the suggestion list is currently visible.
     */
    boolean isSuggestionListShowing();

    /**
     * Dismiss progress wheel.
     */
    void dismissProgressWheel();

    /**
     * Show progress wheel.
     */
    void showProgressWheel();

    /**
     * Controls only whether suggestions are displayed. Compare setSuggestionRequestEnabled, which
     * stops the requests themselves and so also leaves the list hidden.
     */
    void setSuggestionDisplayEnabled(boolean enable);

    /**
     * Disable the suggestion request when use key down. <br>
     * <b>Attention:</b> disabling suggestion request means the suggestion list
     * will not be showed.
     * 
     * @param enable
     */
    void setSuggestionRequestEnabled(boolean enable);

    /**
     * Set suggestion list position offset. user can use this method to change
     * suggestion list position offset to base UI position.
     * 
     * @param offsetX the offset X to the initial suggestion list position.
     * @param offsetY the offset Y to the initial suggestion list position.
     */
    void setSuggestionListPositionOffset(int offsetX, int offsetY);

    /**
     * Set suggestion list view width.
     * 
     * @param width the width of suggestion list view. use the width of
     *            suggestion list fixed.
     */
    void setSuggestionListWidth(int width);

    /**
     * Set the scrollListener of suggestion list. User can use this method to
     * set scrollListener of suggestion list.
     * 
     * @param l OnScrollListener of suggestion list.
     */
    void setOnSuggestionScrollListener(AbsListView.OnScrollListener l);

    /**
     * Registers a listener asked before each suggestion or movie tip list appears; returning false
     * from it keeps that list hidden.
     */
    void setOnBeforeSuggestionShowUpListener(OnBeforeSuggestionShowUpListener l);

    /**
     * Add a suggestion showUp listener.
     * 
     * @param l
     */
    void setOnSuggestionShowUpListener(OnSuggestionShowUpListener l);

    /**
     * Add a suggestion dismiss listener.
     * 
     * @param l
     */
    void setOnSuggestionDismissListener(OnSuggestionDismissListener l);

    /**
     * Listen on event before a Suggestion are going to be shown up.
     * 
     */
    public interface OnBeforeSuggestionShowUpListener
    {
        /**
         * Called when a suggestion list is going to be shown up.
         * 
         * @param suggestions An array of suggestions which will be shown.
         * @return true if allow the suggestion list to be shown; false to disable
         *         suggestion showUp.
         */
        boolean onBeforeSuggestionShowUp(Suggestion[] suggestions);
        
        
        /**
         * Called when a movie tip list is going to be shown up.
         * @param result
         * @param movieTips
         * @return true if allow the movie tip list to be shown; false to disable
         *         movie tip showUp.
         */
        boolean onBeforeMovieTipShowUp(ResultDescription result, ProxMatchContent[] movieTips);
        
    }

    /**
     * Listen on events of suggestion list dismissed. This listener is same with
     * {@link PopupWindow.OnDismissListener}.
     * 
     */
    public interface OnSuggestionDismissListener extends PopupWindow.OnDismissListener
    {
    }

    /**
     * Listen on events of suggestion list shown up.
     * 
     */
    public interface OnSuggestionShowUpListener extends ListPopupMenu.OnShowUpListener
    {
    }

}
