/*
 * Holds at most one pending search callback between startSearch and complete. bind must run first,
 * because every other method uses the place source or listener it stores, and it also attaches
 * this session to the listener. complete and cancel both clear the listener and drop the callback,
 * so a callback fires at most once.
 */
package com.jalnetec.app.nexgen.search.impl;

import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardCallback;
import com.jalnetec.app.nexgen.search.SearchListener2;
import com.jalnetec.app.nexgen.search.SearchSession;

public class SearchSessionImpl implements SearchSession {

    private PlaceProvider placeSource;
    private SearchListener2 session;
    private CardCallback pendingCallback;

    @Override
    public Place getPlace() {
        return placeSource.getPlace();
    }

    @Override
    public void complete(Card card) {
        session.clear();
        if (pendingCallback != null) {
            pendingCallback.onCard(card);
            pendingCallback = null;
        }
    }

    @Override
    public void bind(PlaceProvider host, SearchListener2 session) {
        placeSource = host;
        this.session = session;
        session.attach(this);
    }

    @Override
    public void startSearch(String query, String tab, CardCallback callerCallback) {
        // A rejected query leaves any earlier callback pending.
        if (session.accepts(query, tab)) {
            pendingCallback = callerCallback;
        }
    }

    @Override
    public boolean cancel() {
        session.clear();
        pendingCallback = null;
        return true;
    }
}
