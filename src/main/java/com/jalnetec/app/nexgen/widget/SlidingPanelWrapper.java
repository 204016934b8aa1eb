/*
 * Follows the same show and hide pattern as SlidingCardPanelWrapper, but the panel holds a
 * GalleryFragment and there is no index call. setCard shows the card in the gallery, and clear()
 * shows the panel. visible follows the last show or hide call, while PanelHideAnimatorListener
 * sets the panel INVISIBLE only when the hide animation ends.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.cards.CardViewState;
import com.jalnetec.app.nexgen.fragments.GalleryFragment;
import com.jalnetec.app.nexgen.views.SlidingLayout;

public class SlidingPanelWrapper extends CardViewState {

    private boolean visible = false;
    private GalleryFragment card;
    SlidingLayout panel;

    public SlidingPanelWrapper(GalleryFragment card, SlidingLayout panel) {
        this.card = card;
        this.panel = panel;
    }

    /** The states call clear right after setCard to bring the panel up. */
    @Override
    public void clear() {
        show();
    }

    public void show() {
        visible = true;
        panel.setVisibility(View.VISIBLE);
        panel.setSlidingEnabled(false);
        panel.show(true);
    }

    @Override
    public void setCard(Card card) {
        this.card.showCard(card);
    }

    @Override
    public void hide() {
        visible = false;
        panel.hideWithListener(true, new PanelHideAnimatorListener(this));
    }

    @Override
    public boolean isShowing() {
        return visible;
    }
}
