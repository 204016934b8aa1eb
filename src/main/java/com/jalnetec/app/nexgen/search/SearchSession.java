/*
 * A session binds a place source and a listener, starts a search with a callback, then delivers
 * the chosen card through complete or drops it through cancel.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardCallback;
import com.jalnetec.app.nexgen.search.impl.PlaceProvider;

public interface SearchSession {

    public Place getPlace();
    public void complete(Card card);
    public void bind(PlaceProvider place, SearchListener2 session);
    public void startSearch(String query, String tab,  CardCallback callerCallback);
    public boolean cancel();
}
