/*
 * Forwards a theater tap to the adapter's listener with the card, the builder's current movie in a
 * one-element array, and its release date, all read when the click happens.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.model.Card;

/**
 * Theater item click listener
 */
class DetailViewBuilderTheaterClickListener implements View.OnClickListener {

    final DetailViewBuilder$MovieTheaterAdapter adapter;
    final Card card;

    DetailViewBuilderTheaterClickListener(final DetailViewBuilder$MovieTheaterAdapter adapter,
            final Card card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // A null listener makes the tap do nothing.
        if (adapter.listener != null) {
            adapter.listener.onTheaterClick(card,
                    new EventContent[]{adapter.builder.currentMovie},
                    adapter.builder.releaseDate.getTime());
        }
    }
}
