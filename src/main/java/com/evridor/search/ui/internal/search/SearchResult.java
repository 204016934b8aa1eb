/*
 * Holds the outcome of one search: the request that ran, the information object it returned, and
 * arrays derived from that information. Each constructor fills one information/request pair. The
 * array getters build their result from the information on the first call and cache it in a field,
 * so later calls return the same array. A value stored through a setter is returned instead,
 * because a getter rebuilds only while its field is null and the information is present.
 * getLtkRequest reports whichever request field is set, checked in a fixed order.
 */
package com.evridor.search.ui.internal.search;

import android.content.Context;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.POI;
import com.evridor.common.data.Place;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.SuggestMatch;
import com.evridor.search.singlesearch.MovieSingleSearchRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.singlesearch.SuggestionListInformation;
import com.evridor.search.singlesearch.SuggestionListRequest;
import com.evridor.search.singlesearch.SuggestionSearchInformation;
import com.evridor.search.singlesearch.SuggestionSearchRequest;
import com.evridor.search.singlesearch.TheaterSingleSearchRequest;
import com.evridor.search.ui.R.string;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.LocationHistory;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {

    /**
     * Each constructor sets at most one request field. The setters can set more than one, and then
     * the order in getLtkRequest decides which one is reported.
     */
    private MovieSingleSearchRequest movieSingleSearchRequest;
    private SingleSearchRequest singleSearchRequest;
    private TheaterSingleSearchRequest theaterSingleSearchRequest;
    private SuggestionListRequest suggestionListRequest;
    private SuggestionSearchRequest suggestionSearchRequest;

    private SingleSearchInformation singleSearchInformation;
    private SuggestionListInformation suggestionListInformation;
    private SuggestionSearchInformation suggestionSearchInformation;

    /**
     * Cached derived arrays. Null means not built yet, or nothing to build from because the
     * matching information is null.
     */
    private Card[] cards;
    private EventSummary[] eventSummary;
    private LocationHistory[] locationHistory;
    private ProxMatchContent[] proxMatchContent;
    private ResultDescription resultDescription;
    private Suggestion[] suggestions;

    /**
     * Leaves every field null, so each getter returns null until setters supply values.
     */
    public SearchResult() {
    }

    public SearchResult(SingleSearchInformation info, MovieSingleSearchRequest request) {
        this.singleSearchInformation = info;
        this.movieSingleSearchRequest = request;
    }

    public SearchResult(SingleSearchInformation info, SingleSearchRequest request) {
        this.singleSearchInformation = info;
        this.singleSearchRequest = request;
    }

    public SearchResult(SingleSearchInformation info, TheaterSingleSearchRequest request) {
        this.singleSearchInformation = info;
        this.theaterSingleSearchRequest = request;
    }

    public SearchResult(SuggestionListInformation info, SuggestionListRequest request) {
        this.suggestionListInformation = info;
        this.suggestionListRequest = request;
    }

    public SearchResult(SuggestionSearchInformation info, SuggestionSearchRequest request) {
        this.suggestionSearchInformation = info;
        this.suggestionSearchRequest = request;
    }

    /**
     * Builds one Card per POI for indexes 0 to getResultCount()-1 and copies each POI's related
     * searches by index. For example, 3 results give 3 cards. With no results the array is empty
     * but not null, so it is cached and not rebuilt.
     */
    public Card[] getCards() {
        // Changing the information through setSingleSearchInformation after this has run does not
        // refresh the cached cards. setCards(null) makes the next call rebuild them.
        if (singleSearchInformation == null || cards != null) {
            return cards;
        }
        
        List<Card> mCards = new ArrayList<Card>();

        for (int index = 0; index < singleSearchInformation.getResultCount(); index++) {
            final POI mPOI = singleSearchInformation.getPOI(index);
            final Card card = new Card();
            card.setPoi(mPOI);
            
            //set related searches for card
            for (int i = 0; i < mPOI.getRelatedSearchCount(); i++) {
            	card.addRelatedSearch(mPOI.getRelatedSearch(i));
            }
            
            mCards.add(card);
        }

        cards = mCards.toArray(new Card[0]);
        return cards;
    }

    public EventSummary[] getEventSummary() {
        if (singleSearchInformation == null || eventSummary != null) {
            return eventSummary;
        }
        
        List<EventSummary> mEventSummary = new ArrayList<EventSummary>();
        
        for(int index = 0; index < singleSearchInformation.getProxMatchSummaryCount(); index++) {
            mEventSummary.add(singleSearchInformation.getProxMatchSummary(index));
        }
        
        eventSummary = mEventSummary.toArray(new EventSummary[0]);
        return eventSummary;
    }

    /**
     * Builds one LocationHistory per POI, in result order. The context is used only on the first
     * build; later calls return the cached strings even if a different context is passed.
     */
    public LocationHistory[] getLocationHistory(Context context) {
        if (singleSearchInformation == null || locationHistory != null) {
            return locationHistory;
        }
        
        List<LocationHistory> mLocationHistory = new ArrayList<LocationHistory>();
        
        for(int index = 0; index < singleSearchInformation.getResultCount(); index++) {
            final POI mPOI = singleSearchInformation.getPOI(index);
            LocationHistory locHistory = new LocationHistory();
            
            Place mPlace = new Place();
            // For a FuelPOI the Place comes from getFuelPlace(), and for other POIs from
            // getPlace(). Either way a new Place is filled through copy(), and its name also
            // becomes the entry's name.
            if (mPOI instanceof FuelPOI) {
                FuelPOI fuelPOI = ((FuelPOI)mPOI);
                mPlace.copy(fuelPOI.getFuelPlace());
            } else {
                mPlace.copy(mPOI.getPlace());
            }
            
            locHistory.setPlace(mPlace);
            locHistory.setName(mPlace.getName());
            
            // The distance text is formatted from the POI's distance, and then the localized
            // ltk_suk_away string is appended to it.
            String distance = DistanceUtils.formatDistance(context, mPOI.getDistance(), true, 100.0, true, false, false);
            distance += context.getString(string.ltk_suk_away);
            
            locHistory.setDistance(distance);
            
            mLocationHistory.add(locHistory);
        }
        
        locationHistory = mLocationHistory.toArray(new LocationHistory[0]);
        return locationHistory;
    }

    /**
     * Checks the single, movie, theater and suggestion-search requests in that order and returns
     * the first non-null one. The suggestion-list request is never returned, so a result built
     * from list information gives null here.
     */
    public LTKRequest getLtkRequest() {
        if (singleSearchRequest != null) {
            return singleSearchRequest;
        } else if (movieSingleSearchRequest != null) {
            return movieSingleSearchRequest;
        } else if (theaterSingleSearchRequest != null) {
            return theaterSingleSearchRequest;
        } else if (suggestionSearchRequest != null) {
            return suggestionSearchRequest;
        }
        
        return null;
    }
    
    public MovieSingleSearchRequest getMovieSingleSearchRequest() {
        return movieSingleSearchRequest;
    }

    public ProxMatchContent[] getProxMatchContent() {
        if (singleSearchInformation == null || proxMatchContent != null) {
            return proxMatchContent;
        }
        
        List<ProxMatchContent> mProxMatchContent = new ArrayList<ProxMatchContent>();
        
        for(int index = 0; index < singleSearchInformation.getProxMatchContentCount(); index++) {
            mProxMatchContent.add(singleSearchInformation.getProxMatchContent(index));
        }
        
        proxMatchContent = mProxMatchContent.toArray(new ProxMatchContent[0]);
        return proxMatchContent;
    }

    /**
     * Wraps the information's description in a new ResultDescription. When the information has
     * none, the field stays null, so every call checks the information again and returns null.
     */
    public ResultDescription getResultDescription() {
        if (singleSearchInformation == null || resultDescription != null) {
            return resultDescription;
        }
        
        if (singleSearchInformation.getResultDescription() != null) {
            resultDescription = new ResultDescription(singleSearchInformation.getResultDescription());
        } 
        
        return resultDescription;
    }

    public SingleSearchInformation getSingleSearchInformation() {
        return singleSearchInformation;
    }

    public SingleSearchRequest getSingleSearchRequest() {
        return singleSearchRequest;
    }

    public SuggestionListInformation getSuggestionListInformation() {
        return suggestionListInformation;
    }

    public SuggestionListRequest getSuggestionListRequest() {
        return suggestionListRequest;
    }

    public SuggestionSearchInformation getSuggestionSearchInformation() {
        return suggestionSearchInformation;
    }

    public SuggestionSearchRequest getSuggestionSearchRequest() {
        return suggestionSearchRequest;
    }

    /**
     * Builds suggestions only from suggestion-search information, one per match. A result built
     * with the suggestion-list constructor gets null here unless setSuggestions was called.
     */
    public Suggestion[] getSuggestions() {
        if (suggestionSearchInformation == null || suggestions != null) {
            return suggestions;
        }
        
        int resultCount = suggestionSearchInformation.getResultCount();
        List<Suggestion> mSuggestions = new ArrayList<Suggestion>();
        for(int index = 0; index < resultCount; index++) {
            final SuggestMatch match = suggestionSearchInformation.getSuggestMatch(index);
            mSuggestions.add(new Suggestion(match));
        }
        
        suggestions = mSuggestions.toArray(new Suggestion[0]);
        
        return suggestions;
    }

    public TheaterSingleSearchRequest getTheaterSingleSearchRequest() {
        return theaterSingleSearchRequest;
    }

    /**
     * Setters replace cached values without any check. Setting null through them lets the next
     * getter rebuild from the information.
     */
    public void setCards(Card[] cards) {
        this.cards = cards;
    }

    public void setEventSummary(EventSummary[] eventSummary) {
        this.eventSummary = eventSummary;
    }

    public void setLocationHistory(LocationHistory[] locationHistory) {
        this.locationHistory = locationHistory;
    }

    public void setProxMatchContent(ProxMatchContent[] proxMatchContent) {
        this.proxMatchContent = proxMatchContent;
    }

    public void setResultDescription(ResultDescription resultDescription) {
        this.resultDescription = resultDescription;
    }

    public void setSingleSearchInformation(SingleSearchInformation singleSearchInformation) {
        this.singleSearchInformation = singleSearchInformation;
    }

    public void setSingleSearchRequest(SingleSearchRequest singleSearchRequest) {
        this.singleSearchRequest = singleSearchRequest;
    }

    public void setSuggestionListInformation(SuggestionListInformation suggestionListInformation) {
        this.suggestionListInformation = suggestionListInformation;
    }

    public void setSuggestionListRequest(SuggestionListRequest suggestionListRequest) {
        this.suggestionListRequest = suggestionListRequest;
    }

    public void setSuggestionSearchInformation(SuggestionSearchInformation suggestionSearchInformation) {
        this.suggestionSearchInformation = suggestionSearchInformation;
    }

    public void setSuggestionSearchRequest(SuggestionSearchRequest suggestionSearchRequest) {
        this.suggestionSearchRequest = suggestionSearchRequest;
    }

    public void setSuggestions(Suggestion[] suggestions) {
        this.suggestions = suggestions;
    }

}
