package com.jalnetec.app.nexgen.cards;

import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.widget.ShareInformation;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.Callback;

/**
 * The turn-by-turn navigation screen as the map controller drives it: route cards, entering and
 * leaving navigation, and the keys and menus while navigating.
 */
abstract public class NavigationView {
    public abstract Card getDestinationCard();

    public abstract Card getCurrentCard();

    public abstract void setRouteOptions(RouteOptions routeOptions);

    public abstract void setCards(Card start, Card destination);

    public abstract void setCardsWithPlanTrip(Card start, Card destination, boolean planTrip);

    public abstract void onRouteCardsChanged(Card start, Card finish, boolean endPointChanged,
            boolean optionsChange);

    /**
     * Asks the user whether to replace the running route; the callback runs on yes.
     */
    public abstract void confirmNewRoute(Callback callback);

    public abstract void setOverheadSignEnabled(boolean enabled);

    /**
     * @return whether navigation was running and is now ended
     */
    public abstract boolean endNavigation(boolean silently);

    public abstract ShareInformation getShareInformation();

    public abstract void onMapVisibilityChanged(boolean visible);

    public abstract void onResume();

    public abstract boolean isNavigating();

    public abstract void enterNavigation();

    public abstract void exitNavigation();

    /**
     * @return true when navigation used the key
     */
    public abstract boolean onBackPressed();

    public abstract void onMenuPressed();

    public abstract void registerMenuListener();

    public abstract void showLayerDialog();

    public abstract int getDopplerControllerOffset();

    public abstract int getMapToolbarPaddingTop();
}
