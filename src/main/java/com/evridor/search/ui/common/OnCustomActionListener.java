package com.evridor.search.ui.common;

import android.view.View;

import com.evridor.search.ui.model.Card;

/**
 * Called when the user taps a custom action button that the host added to a card's detail view.
 */
public interface OnCustomActionListener {

    public void onCustomAction(Card card, View view);
}
