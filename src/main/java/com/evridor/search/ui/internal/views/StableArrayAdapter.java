/*
 * Backs DragableListView with ids that stay with each item object, so the removal animation can
 * match rows before and after a layout. View creation and view-type questions go to the owning
 * list. getView attaches the owner's touch listener only to items that are Cards whose place has a
 * location. It attaches it to the touchable child when an id is set, and clears translations left
 * on reused views.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evridor.search.ui.model.Card;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

class StableArrayAdapter extends ArrayAdapter {

    final DragableListView owner;

    View.OnTouchListener mTouchListener;

    /**
     * Keyed by object identity, so two equal but distinct items get different ids. Ids are
     * assigned lazily by getItemId.
     */
    private final Map<Object, Long> mIdMap = new IdentityHashMap<Object, Long>();

    /**
     * Only grows. clear empties the map but does not reset it, so ids are not reused.
     */
    private long mNextId = 0;

    public StableArrayAdapter(DragableListView ownerParam,
            Context contextParam, int resourceParam,
            List listData, View.OnTouchListener touchListener) {
        super(contextParam, resourceParam, listData);
        this.owner = ownerParam;
        mTouchListener = touchListener;
    }

    public void add(Object object) {
        super.add(object);
    }

    public void addAll(Collection collection) {
        super.addAll(collection);
    }

    public void addAll(Object... object) {
        super.addAll(object);
    }

    public void clear() {
        super.clear();
        // The ids of the items let go are dropped with them.
        mIdMap.clear();
    }

    /**
     * get the amount of total items in the list
     * @return count
     */
    public int getCount() {
        return super.getCount();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the item object, not its position; out of range positions give -1.
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        Object item = getItem(position);
        Long id = mIdMap.get(item);
        if (id == null) {
            // For example, if mNextId is 5, a new item gets id 5 and the counter moves to 6.
            id = mNextId++;
            mIdMap.put(item, id);
        }
        return id;
    }

    @Override
    public int getItemViewType(int position) {
        return owner.onGetItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view = owner.onGetItemView(position, getItem(position), convertView, parent);
        // An item is located only if it is a Card whose place exists and has a location. Other
        // items get no listener and cannot be swiped.
        Card card = (getItem(position) instanceof Card) ? (Card) getItem(position) : null;
        boolean locatable = card == null ? false : (card.getPlace() == null ? false : card
                .getPlace().getLocation() != null);
        if (owner.mTouchableViewId != -1) {
            // The result is used without a null check, so each located row must contain a view
            // with this id.
            View touchableView = view.findViewById(owner.mTouchableViewId);
            if (locatable) {
                touchableView.setOnTouchListener(mTouchListener);
                // Lets the owner find the row from its touchable child for background changes.
                owner.mTouchableViewMap.put(touchableView, view);
            }
        } else {
            if (locatable) {
                view.setOnTouchListener(mTouchListener);
            }
        }
        // Resets the view that swipes move, so a reused row does not keep an earlier offset.
        if (owner.mTouchableViewId != -1) {
            view.findViewById(owner.mTouchableViewId).setTranslationX(0);
            view.findViewById(owner.mTouchableViewId).setTranslationY(0);
        } else {
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return owner.onGetViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        // The ids come from mIdMap and follow the item object.
        return true;
    }

}
