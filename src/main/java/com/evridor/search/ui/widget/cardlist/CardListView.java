/*
 * A grid view that shows a list of cards and can cut it down to a shorter list while collapsed.
 * update stores the cards and pushes either all of them or only the first capacity_in_minimize
 * into the CardAdapter, depending on whether the list is expandable and currently collapsed.
 * collapse and expand act only when setExpandable(true) was called and the state actually changes.
 * Item clicks go to the control given through initialize, so initialize must come before any click
 * or getControl throws.
 */
package com.evridor.search.ui.widget.cardlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.views.CardAdapter;
import com.evridor.search.ui.internal.views.CustomGridView;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.List;

class CardListView extends CustomGridView {

  private static final int CAPACITY = R.integer.ltk_suk_capacity;

  private CardListControl mControl;
  private List mCards = new ArrayList();
  /**
   * Read from resources while the view is being constructed; it is the number of cards kept when
   * the list is shown minimized.
   */
  private int capacity_in_minimize = getResources().getInteger(R.integer.ltk_suk_capacity_in_minimize);
  private boolean isCollapsed = false;
  private boolean expandable = false;

  public CardListView(Context context) {
    super(context, null);
    init();
  }


  public CardListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }


  public CardListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }


  /**
   * Throws IllegalStateException until initialize has supplied a control.
   */
  final CardListControl getControl() {
    if (mControl == null) {
      throw new IllegalStateException("Can't use widget before initialize it!");
    }
    return mControl;
  }


  /**
   * Called by every constructor; installs a CardAdapter and a click listener that wraps the tapped
   * item in a one-element array before handing it to the control.
   */
  private void init() {

    setPullLoadEnable(true);
    setCapacity(CAPACITY);
    setAdapter(new CardAdapter(getContext()));
    setOnItemClickListener(new OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView parent, View view, int position, long id) {
        getControl().onItemClick(view, new Card[]{((CardAdapter) getAdapter()).getItem(position)},
            position);
      }
    });

  }


  /**
   * Works from the stored mCards: when minimized and longer than the limit, only a subList view of
   * the head is pushed, e.g. limit 3 with 5 cards pushes cards 0 to 2. With no adapter set,
   * nothing changes on screen.
   */
  private void updateCardList(List cards, boolean minimized) {
    List contents = mCards;
    if (mCards.size() > capacity_in_minimize && minimized) {
      contents = mCards.subList(0, capacity_in_minimize);
    }
    if (getAdapter() != null) {
      ((CardAdapter) getAdapter()).addItemTop(contents);
      ((CardAdapter) getAdapter()).notifyDataSetChanged();
    }
  }


  void collapse() {
    if (expandable && !isCollapsed) {
      updateCardList(mCards, true);
      isCollapsed = true;
    }
  }


  void expand() {
    if (expandable && isCollapsed) {
      updateCardList(mCards, false);
      isCollapsed = false;
    }
  }


  void initialize(CardListControl control) {
    mControl = control;
  }


  boolean isCollapsed() {
    return isCollapsed;
  }


  /**
   * Flips only the flag without refreshing the adapter; the new state shows on the next update,
   * collapse or expand.
   */
  void setExpandState(boolean expand) {
    if (expandable) {
      isCollapsed = !expand;
    }
  }


  void setExpandable(boolean expandable) {
    this.expandable = expandable;
  }


  /**
   * A list that is not expandable always pushes every card, whatever isCollapsed says.
   */
  void update(List cards) {
    mCards = cards;

    if (expandable) {
      if (isCollapsed == true) {
        updateCardList(mCards, true);
      }
      else {
        updateCardList(mCards, false);
      }
    }
    else {
      updateCardList(mCards, false);
    }
  }
}
