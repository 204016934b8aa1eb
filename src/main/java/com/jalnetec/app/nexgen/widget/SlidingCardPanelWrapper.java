/*
 * Controls a sliding card panel and the ImageSwitcherFragment inside it through the
 * CardSelectionController calls. Card and index calls go to the switcher, while show and hide
 * animate the panel and keep a visible flag that isShowing() returns. The panel field is
 * package-visible so CardPanelHideAnimatorListener can hide it when the animation ends.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.cards.CardSelectionController;
import com.jalnetec.app.nexgen.fragments.ImageSwitcherFragment;
import com.jalnetec.app.nexgen.views.SlidingLayout;

public class SlidingCardPanelWrapper extends CardSelectionController {

    private boolean visible = false;
    private ImageSwitcherFragment switcher;
    SlidingLayout panel;

    public SlidingCardPanelWrapper(ImageSwitcherFragment switcher, SlidingLayout panel) {
        this.switcher = switcher;
        this.panel = panel;
    }

    @Override
    public void show() {
        visible = true;
        // The panel is made VISIBLE before the animated show, since the hide listener leaves it
        // INVISIBLE; user sliding stays off.
        panel.setVisibility(View.VISIBLE);
        panel.setSlidingEnabled(false);
        panel.show(true);
    }

    /** The states call clear right after setSelectedIndex to bring the panel up. */
    @Override
    public void clear() {
        show();
    }

    @Override
    public void setSelectedIndex(int index) {
        switcher.setCurrentIndex(index);
    }

    @Override
    public void setCard(Card card) {
        switcher.showCard(card);
    }

    @Override
    public void hide() {
        visible = false;
        // visible turns false at once, while the panel only becomes INVISIBLE when the hide
        // animation ends, so isShowing() is already false during the animation.
        panel.hideWithListener(true, new CardPanelHideAnimatorListener(this));
    }

    @Override
    public boolean isShowing() {
        return visible;
    }
}
