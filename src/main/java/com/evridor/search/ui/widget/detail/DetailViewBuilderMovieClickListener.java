/*
 * Forwards a movie tap to the adapter's listener with the captured content, the card wrapped in a
 * one-element array, and the builder's release date.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.model.Card;

class DetailViewBuilderMovieClickListener implements View.OnClickListener {

    final DetailViewBuilder$MovieTheaterAdapter adapter;
    final EventContent content;
    final Card card;

    DetailViewBuilderMovieClickListener(final DetailViewBuilder$MovieTheaterAdapter adapter,
            final EventContent content, final Card card) {
        this.adapter = adapter;
        this.content = content;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // There is no null check here, so adapter.listener must be set; the release date is read
        // at click time.
        adapter.listener.onMovieClick(content, new Card[]{card},
                adapter.builder.releaseDate.getTime());
    }
}
