/*
 * Callbacks through which the current MapState is set and the screen is driven. They show and hide
 * the main panel, result list, detail, navigation and traffic views, report which of these are
 * shown, and turn search results into cards.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.search.ui.model.Card;

public abstract interface MapStateHost
{
  public abstract void setState(MapState state);

  public abstract void setControlsVisible(boolean visible, boolean animate);

  public abstract Card[] buildCards(Object[] results, int offset, boolean expanded, boolean selectable);

  public abstract void showMainPanel();

  public abstract void showResultList();

  public abstract void showResultDetail();

  public abstract boolean isResultListShown();

  public abstract void hideResultList();

  public abstract boolean isDetailShown();

  public abstract void showNavView();

  public abstract void hideNavView();

  public abstract void showTrafficDetail();

  public abstract boolean isNavShown();

  public abstract boolean isTrafficShown();

  public abstract ResultSession getCardView();

  public abstract int getStateCount();

  public abstract void showCard(Card card);
}
