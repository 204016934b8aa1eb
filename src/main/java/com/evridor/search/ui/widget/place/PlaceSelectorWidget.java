/*
 * Declares what a place selector offers beyond Widget: its recents and suggestion box widgets, the
 * my-location and dropped-pin places, a left-arrow click listener, header visibility and a title.
 */
package com.evridor.search.ui.widget.place;

import android.view.View;

import com.evridor.common.data.Place;
import com.evridor.search.ui.widget.Widget;
import com.evridor.search.ui.widget.recent.RecentsView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;

public interface PlaceSelectorWidget extends Widget {

    RecentsView getRecentsWidget();

    SuggestionBoxView getSuggestionBoxWidget();

    /**
     * Set the droped pin view to selected place.
     */
    void setDropedPin(Place place);

    void setMyLocation(Place myLocation);

    void setOnLeftArrowClickListener(View.OnClickListener onClickListener);

    void setShowHeader(boolean visibility);

    void setTitle(String string);

}
