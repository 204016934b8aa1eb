/*
 * Callbacks for a route screen: lifecycle start, stop and cancel, card selection and display,
 * error display, and switching route mode between two cards.
 */
package com.jalnetec.app.nexgen.core.nav;

import com.evridor.search.ui.model.Card;

public interface RouteListener2 {

    public void onStart();
   
    public void cancel();
   
    public void onStop();
   
    public void onCardSelected(Card card);
   
    public void showCard(Card card);
   
    public void attach(RouteView view);

    public void showError(RouteErrorMessage msg);

    public abstract void showRouteMode(RouteMode mode, Card source, Card dest);
}
