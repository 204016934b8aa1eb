/*
 * Keeps a search's results and the cards that the result views show, plus route and navigation
 * preferences. Result setters call reset and fill the static currentResults array: slot 0 holds a
 * Card[] or ProxMatchContent[], slot 1 event summaries or null, and requestType records which
 * source filled it. Separately, setCardsForType and the dates setters choose primary or secondary
 * card slots, an index and a pendingMode that the UI reads back. countList records per-page card
 * counts that the pagination helpers read.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.Preferences;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.core.NavigationApp;

import java.util.Date;
import java.util.Vector;

/**
 * <p>
 * Holds the current search results, the cards shown in the active views and
 * the route and navigation preferences used for them.
 * </p>
 */
public class ResultSession {

    /**
     * Counts describe successive pages
     */
    private Vector countList = new Vector();
    private boolean dirty = false;
    /**
     * Takes a SOURCE_* value from the result setters.
     */
    private int requestType;
    /**
     * activeType holds these values; the listeners pass the same numbers as literals, such as
     * 1002, 1005 and 1007.
     */
    public final static int TYPE_SINGLE = 1001;
    public final static int TYPE_MULTI = 1002;
    public final static int TYPE_GROUP = 1003;
    public final static int TYPE_ROUTE = 1004;
    public final static int TYPE_FAVORITE = 1005;
    public static final int TYPE_SEARCH_ALONG = 1006;
    public static final int TYPE_THEATER = 1007;
    public static int SOURCE_CARDS = 1;
    public static int SOURCE_PROX_MATCH = 2;
    public static int SOURCE_CARDS_EVENTS = 3;
    public static int FIELD_PRIMARY_INDEX = 4;
    public static int FIELD_SECONDARY_INDEX = 5;
    public static int MODE_DATES = 6;
    /** requestType after reset, before any result is stored. */
    public static int MODE_NONE = 0;
    /**
     * Static, so every ResultSession shares one results array, and reset on any instance clears it
     * for all of them.
     */
    private static Object[] currentResults = new Object[2];
    /* Cards (and prox match contents) for the active views */
    private Object[] primaryCards = new Object[2];
    /**
     * Used for every active type other than MULTI, FAVORITE and THEATER.
     */
    private Object[] secondaryCards = new Object[2];
    /**
     * Slot 0 holds a selected Card or a Card[], and slot 1 an EventContent[] or a single
     * EventContent, depending on which setter filled it.
     */
    private Object[] eventPayload = new Object[2];
    private Date[] dates = null;
    private Date selectedDate;
    private LTKRequest request;
    private SingleSearchInformation searchInfo;
    private String title;
    private Card focusedCard;
    /**
     * Holds FIELD_PRIMARY_INDEX, FIELD_SECONDARY_INDEX, MODE_DATES, or 0 after resetPending.
     */
    private int pendingMode;
    /**
     * Decides between the primary and secondary slots in setCardsForType, getIndexFor and
     * getActiveCards.
     */
    private int activeType = TYPE_MULTI;
    private int primaryIndex = 0;
    private int secondaryIndex = 0;

    /**
     * Cached route computation info
     * 
     */
    private RouteOptions routeOptions = new RouteOptions(0, 0, 1);
    private Preferences preferences = new Preferences();

    /**
     * Navigation preferences start with speed-limit alerts and signs, lane and natural guidance,
     * bridge maneuvers and multiple routes turned off, and traffic used for alerts only.
     */
    public ResultSession() {
        preferences.setSpeedLimitAlertEnabled(false);
        preferences.setSpeedLimitSignEnabled(false);
        preferences.setLaneGuidanceEnabled(false);
        preferences.setNaturalGuidanceEnabled(false);
        preferences.setEnableBridgeManeuvers(false);
        preferences.setMultipleRoutes(false);
        preferences.setNavTrafficFor(Preferences.NAV_TRAFFIC_FOR_ALERT_ONLY);
    }

    /**
     * Passes the place of each card in results slot 0 to NavigationApp.selectPlace, in order. Slot
     * 0 must hold a Card[]: prox contents there make the cast fail, and a null slot, as after
     * reset, fails on the length read.
     */
    public static void saveCardPlaces() {
        if (currentResults != null) {
            Card[] cards = (Card[]) currentResults[0];
            for (int i = 0; i < cards.length; i++) {
                NavigationApp.getInstance().selectPlace(cards[i].getPlace());
            }
        }
    }

    /**
     * Sorts counts ascending and drops duplicates in place. For each i, any earlier larger entry
     * swaps with it, and an earlier equal one is marked -1; a second pass removes the marks. For
     * example, [30, 10, 20] becomes [10, 20, 30] and [10, 10] becomes [10].
     */
    private void sortAndDedupeCounts() {
        for (int i = 0; i < countList.size(); i++) {
            for (int k = 0; k < i; k++) {
                if (((Integer) countList.elementAt(k)).intValue() > ((Integer) countList
                        .elementAt(i)).intValue()) {
                    int x = ((Integer) countList.elementAt(i)).intValue();
                    countList.setElementAt(new Integer(((Integer) countList
                            .elementAt(k)).intValue()), i);
                    countList.setElementAt(new Integer(x), k);
                } else if (((Integer) countList.elementAt(k)).intValue() == ((Integer) countList
                        .elementAt(i)).intValue()) {
                    countList.setElementAt(new Integer(-1), k);
                }
            }
        }
        for (int i = 0; i < countList.size(); i++) {
            if (((Integer) countList.elementAt(i)).intValue() == -1) {
                // Stepping i back keeps the element that shifts into the removed slot from being
                // skipped.
                countList.remove(i);
                i--;
            }
        }
    }

    /**
     * Clears only view-side state: the pending mode, the primary, secondary and event slots, the
     * dates and the selected date, and resets activeType to TYPE_MULTI. Results and counts stay.
     */
    private void resetPending() {
        this.pendingMode = 0;
        this.primaryCards[0] = null;
        this.primaryCards[1] = null;
        this.secondaryCards[0] = null;
        this.secondaryCards[1] = null;
        this.eventPayload[0] = null;
        this.eventPayload[1] = null;
        this.dates = null;
        this.selectedDate = null;
        this.activeType = TYPE_MULTI;
    }

    private void clearEventState() {
        this.eventPayload[0] = null;
        this.eventPayload[1] = null;
        this.selectedDate = null;
    }

    public RouteOptions getRouteOptions() {
        return routeOptions;
    }

    /** Sets index for primary selections. */
    public void setIndex(int index) {
        setIndexFor(index, FIELD_PRIMARY_INDEX);
    }

    /** Sets a specific index slot (primary or secondary). */
    public void setIndexFor(int index, int field) {
        // Any field other than FIELD_SECONDARY_INDEX, MODE_DATES included, writes the primary
        // index.
        if (field == FIELD_SECONDARY_INDEX) {
            this.secondaryIndex = index;
        } else {
            this.primaryIndex = index;
        }
    }

    /* Result accessors */
    public void setProxResults(LTKRequest request, SingleSearchInformation searchInfo, 
            ProxMatchContent[] contents, EventSummary[] events) {
        // Unlike the card setters, this records no page count, so the pagination helpers see an
        // empty list.
        reset();
        this.requestType = SOURCE_PROX_MATCH;
        currentResults[0] = contents;
        currentResults[1] = events;
        this.request = request;
        this.searchInfo = searchInfo;
    }

    public void setCardResults(LTKRequest request, SingleSearchInformation searchInfo,
            Card[] cards) {
        reset();
        this.requestType = SOURCE_CARDS;
        currentResults[0] = cards;
        currentResults[1] = null;

        // cards must not be null, since its length is read.
        countList.add(new Integer(cards.length));
        this.request = request;
        this.searchInfo = searchInfo;
    }

    public void setCardEventResults(LTKRequest request, SingleSearchInformation searchInfo,
            Card[] cards, EventSummary[] events) {
        reset();
        this.requestType = SOURCE_CARDS_EVENTS;
        currentResults[0] = cards;
        currentResults[1] = events;
        countList.add(new Integer(cards.length));
        this.request = request;
        this.searchInfo = searchInfo;
    }

    public void setFocusedCard(Card card) {
        this.focusedCard = card;
    }

    public void setEventCards(Card selectedCard, EventContent[] content, Date date) {
        clearEventState();
        this.eventPayload[0] = selectedCard;
        this.eventPayload[1] = content;
        this.selectedDate = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDirty(boolean d) {
        dirty = d;
    }

    public void setProxContents(ProxMatchContent[] results) {
        currentResults[0] = results;
    }

    /**
     * Replaces slot 0 with the new page, normalizes the existing counts, then appends the new
     * length unsorted: [20, 10] plus 30 cards gives [10, 20, 30]. appendCards does the same.
     */
    public void addCards(Card[] cards) {
        currentResults[0] = cards;
        sortAndDedupeCounts();
        countList.add(new Integer(cards.length));
    }

    public void setCardsForType(Card[] cards, int index, int type) {
        this.activeType = type;
        // pendingMode becomes FIELD_PRIMARY_INDEX in both branches; for other types the cards go
        // to the secondary slot and index is dropped, so secondaryIndex keeps its old value.
        this.pendingMode = FIELD_PRIMARY_INDEX;
        if (activeType == TYPE_MULTI || activeType == TYPE_FAVORITE || activeType == TYPE_THEATER) {
            this.primaryIndex = index;
            primaryCards[0] = cards;
            primaryCards[1] = null;
        } else {
            secondaryCards[0] = cards;
            secondaryCards[1] = null;
        }
    }

    public void setCardsWithDates(Card[] cards, int index, Date[] dates) {
        resetPending();
        pendingMode = MODE_DATES;
        this.primaryIndex = index;
        primaryCards[0] = cards;
        this.dates = dates;
        activeType = TYPE_MULTI;
    }

    public void setEventForCards(Card[] cards, EventContent event, Date date) {
        clearEventState();
        eventPayload[0] = cards;
        eventPayload[1] = event;
        selectedDate = date;
    }

    public void setProxWithDates(Card[] cards, ProxMatchContent[] content, int index, Date[] dates) {
        resetPending();
        // Here the index goes to the secondary index while the cards and contents fill primary
        // slots 0 and 1.
        pendingMode = FIELD_SECONDARY_INDEX;
        secondaryIndex = index;
        primaryCards[0] = cards;
        primaryCards[1] = content;
        this.dates = dates;
        activeType = TYPE_MULTI;
    }

    /* Accessors for UI logic */
    public int getIndexFor(int field) {
        // For the primary field the index is returned only while activeType is MULTI, FAVORITE or
        // THEATER; after setCardsForType with TYPE_ROUTE it reads 0.
        if (field == FIELD_SECONDARY_INDEX) {
            return secondaryIndex;
        }
        return (activeType == TYPE_MULTI || activeType == TYPE_FAVORITE || activeType == TYPE_THEATER)
                ? primaryIndex : 0;
    }

    public Preferences getPreferences() {
        return this.preferences;
    }

    public void appendCards(Card[] cards) {
        currentResults[0] = cards;
        sortAndDedupeCounts();
        countList.add(new Integer(cards.length));
    }

    /**
     * Returns the first position whose count exceeds index, otherwise the last position, or 0 for
     * an empty list. With [10, 20, 30], index 15 gives 1 and index 35 gives 2.
     */
    public int findBucket(int index) {
        int bucket = 0;
        for (int i = 0; i < countList.size(); i++) {
            if (index < ((Integer) countList.elementAt(i)).intValue()) {
                return i;
            }
            bucket = i;
        }
        return bucket;
    }

    public boolean isDirty() {
        return dirty;
    }

    /* Pagination helpers */
    public int getCountBefore(int index) {
        // Returns the count just before the given position, or 0 for position 0 or past the list.
        // With [10, 20, 30], position 2 gives 20 and position 3 gives 0.
        if (index <= 0 || countList.size() <= index) {
            return 0;
        }
        return ((Integer) countList.elementAt(index - 1)).intValue();
    }

    /**
     * With [10, 20, 30], index 2 gives 30 - 20 = 10. Index 0 gives the first count when there is
     * one; any other index yields 10.
     */
    public int getSpan(int index) {
        if (index > 0) {
            if (countList.size() > index) {
                return ((Integer) countList.elementAt(index)).intValue()
                        - ((Integer) countList.elementAt(index - 1)).intValue();
            }
        } else if (countList.size() > 0) {
            return ((Integer) countList.firstElement()).intValue();
        }
        return 10;
    }

    public Card getFocusedCard() {
        return focusedCard;
    }

    public LTKRequest getRequest() {
        return request;
    }

    public SingleSearchInformation getSearchInfo() {
        return searchInfo;
    }

    /**
     * Returns the shared static array itself, so later setter writes show through it.
     */
    public Object[] getResults() {
        return currentResults;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * Clears results, counts, both indexes, dates, request and search info; card slots, event
     * payload, title, focused card, activeType and pendingMode are kept.
     */
    public void reset() {
        countList.removeAllElements();
        requestType = 0;
        primaryIndex = 0;
        secondaryIndex = 0;
        currentResults[0] = null;
        currentResults[1] = null;
        this.dates = null;
        this.request = null;
        this.searchInfo = null;
    }

    /**
     * Returns the slot array itself, not a copy.
     */
    public Object[] getActiveCards() {
        if (activeType == TYPE_MULTI || activeType == TYPE_FAVORITE || activeType == TYPE_THEATER) {
            return primaryCards;
        }
        return secondaryCards;
    }

    public Object[] getEventPayload() {
        return eventPayload;
    }

    public int getPendingMode() {
        return pendingMode;
    }

    public String getTitle() {
        return title;
    }

    public int getActiveType() {
        return activeType;
    }

    public Date[] getDates() {
        return this.dates;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }
}
