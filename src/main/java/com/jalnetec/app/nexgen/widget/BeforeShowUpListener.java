/*
 * Decides, just before the suggestion box shows its movie tip or suggestion list, whether it may
 * appear now or must wait. A deferred show is recorded in the controller's pendingSuggestionShow
 * flag. Both paths first reposition the suggestion box, each with the opposite pair of flags.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxWidget.OnBeforeSuggestionShowUpListener;
import com.jalnetec.app.nexgen.actions.MainActions;

class BeforeShowUpListener implements
        OnBeforeSuggestionShowUpListener {
    final SearchBoxController owner;

    BeforeShowUpListener(SearchBoxController searchBoxController) {
        owner = searchBoxController;
    }

    @Override
    public boolean onBeforeMovieTipShowUp(ResultDescription result, ProxMatchContent[] list) {
        // Returns true only on the path that calls showMovieTip: no tip is active or visible and
        // the container is not visible. Otherwise the show is deferred.
        boolean b = true;
        owner.adjustSuggestionPosition(false, true);
        if (!(MainActions.getInstance().getController().isMovieTipActive())
                && owner.container.getVisibility() != View.VISIBLE
                && !MainActions.getInstance().getController().isMovieTipVisible()) {
            MainActions.getInstance().getController().showMovieTip();
        } else {
            owner.pendingSuggestionShow = true;
            b = false; // always return false when we decide to show suggestion
                        // later.
        }
        return b;
    }

    @Override
    public boolean onBeforeSuggestionShowUp(Suggestion[] sugg) {
        // Defaults to false and becomes true only if no movie tip is active and the box is not
        // hidden. An active tip defers the list, while a hidden box drops it without setting the
        // pending flag.
        boolean b = false;
        MainActions.getInstance().getController().onSearchFocused();
        owner.adjustSuggestionPosition(true, false);
        if (MainActions.getInstance().getController().isMovieTipActive()) {
            owner.pendingSuggestionShow = true;
        } else {
            if (!owner.hidden) {
                b = true;
            }
        }
        return b;
    }
}
