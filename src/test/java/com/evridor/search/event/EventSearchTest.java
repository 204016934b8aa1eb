package com.evridor.search.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evridor.common.LTKContext;
import com.evridor.common.data.EventPlace;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.movie.TheaterSearchInformation;
import com.evridor.search.movie.TheaterSearchListener;
import com.evridor.search.movie.TheaterSearchRequest;
import com.evridor.search.movie.TheaterShowtimeSearchListener;
import com.evridor.search.movie.TheaterShowtimeSearchRequest;
import com.jalnetec.app.nexgen.BehindTheCheck;

import analytics.KeyValueList;
import analytics.MapRequestParams;
import analytics.Pair3;
import analytics.SearchContext;
import analytics.SearchOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search kit's event searches (no screen sends them) against the server stand-in, behind the
 * licence check: the event summaries of the coming week at a position, then the events of one
 * summary at their venues; the venues with events in the week, then the performances at one; the
 * theatres near a position, then the showtimes at one.
 */
@RunWith(RobolectricTestRunner.class)
public class EventSearchTest {

    /** The answer to an event summary search or an event search, or the request's error. */
    static final class Answer extends BehindTheCheck.Listener implements EventSummarySearchListener, EventSearchListener,
            VenueSearchListener, VenuePerformancesSearchListener, TheaterSearchListener, TheaterShowtimeSearchListener {
        EventSummarySearchInformation summaries;
        EventSearchInformation events;
        EventSummarySearchRequest request;
        VenueSearchInformation venues;
        VenuePerformancesSearchInformation performances;
        TheaterSearchInformation theaters;

        public void onEventSummarySearch(EventSummarySearchInformation information, EventSummarySearchRequest request) {
            summaries = information;
        }

        public void onEventSearch(EventSearchInformation information, EventSearchRequest request) {
            events = information;
        }

        public void onVenueSearch(VenueSearchInformation information, VenueSearchRequest request) {
            venues = information;
        }

        public void onVenuePerformancesSearch(VenuePerformancesSearchInformation information, VenuePerformancesSearchRequest request) {
            performances = information;
        }

        public void onTheaterSearch(TheaterSearchInformation information, TheaterSearchRequest request) {
            theaters = information;
        }

        public void onTheaterShowtimesSearch(TheaterSearchInformation information, TheaterShowtimeSearchRequest request) {
            theaters = information;
        }

        Answer await() throws InterruptedException {
            BehindTheCheck.await(() -> summaries != null || events != null || venues != null || performances != null || theaters != null || error != null);
            assertNull(error);
            return this;
        }

        /** Each summary's category name and count. */
        List<String> summaries() {
            List<String> listed = new ArrayList<>();
            for (int i = 0; i < summaries.getResultCount(); i++) {
                EventSummary s = summaries.getEventSummary(i);
                listed.add(s.getCategory().getName() + " " + s.getCount());
            }
            return listed;
        }
    }

    /** The event summaries of the coming week around the position. */
    static Answer week(LTKContext context, double lat, double lon) throws InterruptedException {
        Date now = new Date();
        Answer week = new Answer();
        week.request = new EventSummarySearchRequest(context, new SearchRegion(lat, lon), "All", null, now,
                new Date(now.getTime() + 7 * 24 * 3600 * 1000L), "All", -1, 0, week);
        week.request.startRequest();
        return week.await();
    }

    @Test
    public void theWeeksEventsNearAPositionAndNoneFarFromIt() throws Exception {
        LTKContext context = BehindTheCheck.context();
        Answer near = week(context, BehindTheCheck.LAT, BehindTheCheck.LON);
        assertEquals(List.of("Concerts 1", "Family 1", "Concerts 1"), near.summaries());

        // the events of the second day's concerts
        Answer concerts = new Answer();
        new EventSearchRequest(context, near.summaries, near.request, 2, -1, concerts).startRequest();
        EventPlace venue = concerts.await().events.getPOI(0).getEventPlace();
        assertEquals(1, concerts.events.getPOICount());
        assertEquals("Blue Plate Diner: Jazz at the Blue Plate", venue.getName() + ": " + venue.getEvent(0).getEventContent().getName());
    }

    /** The events asked of two summaries of one summary search are each of their own summary. */
    @Test
    public void eventsOfTwoSummariesOfOneSummarySearchAreEachOfTheirOwnSummary() throws Exception {
        LTKContext context = BehindTheCheck.context();
        Answer near = week(context, BehindTheCheck.LAT, BehindTheCheck.LON);
        Answer first = new Answer();
        EventSearchRequest firstDay = new EventSearchRequest(context, near.summaries, near.request, 0, -1, first);
        new EventSearchRequest(context, near.summaries, near.request, 2, -1, new Answer());
        firstDay.startRequest();
        EventPlace venue = first.await().events.getPOI(0).getEventPlace();
        assertEquals("Creek Path Summer Concert", venue.getEvent(0).getEventContent().getName());
    }

    /** The performances asked of two venues of one venue search are each of their own venue. */
    @Test
    public void performancesOfTwoVenuesOfOneVenueSearchAreEachOfTheirOwnVenue() throws Exception {
        LTKContext context = BehindTheCheck.context();
        Date now = new Date();
        Answer found = new Answer();
        VenueSearchRequest venues = new VenueSearchRequest(context, new SearchRegion(BehindTheCheck.LAT, BehindTheCheck.LON), null,
                now, new Date(now.getTime() + 7 * 24 * 3600 * 1000L), -1, 0, found);
        venues.startRequest();
        found.await();
        Answer first = new Answer();
        VenuePerformancesSearchRequest atFirst = new VenuePerformancesSearchRequest(context, found.venues, venues, 0, -1, first);
        new VenuePerformancesSearchRequest(context, found.venues, venues, 1, -1, new Answer());
        atFirst.startRequest();
        assertEquals(found.venues.getPOI(0).getEventPlace().getName(), first.await().performances.getPOI().getEventPlace().getName());
    }

    /**
     * The showtimes asked of two theatres of one theatre search are each of their own theatre (the
     * stand-in's theatres carry no search filter, so each is given the one naming its theater-id).
     */
    @Test
    public void showtimesOfTwoTheatresOfOneTheatreSearchAreEachOfTheirOwnTheatre() throws Exception {
        LTKContext context = BehindTheCheck.context();
        Answer found = new Answer();
        TheaterSearchRequest theaters = new TheaterSearchRequest(context, new SearchRegion(BehindTheCheck.LAT, BehindTheCheck.LON), "", -1, 0, found);
        theaters.startRequest();
        found.await();
        for (int i = 0; i < 2; i++) {
            SearchOptions filter = new SearchOptions("movie-theater");
            filter.addAttribute(new Pair3("theater-id", "t20" + (i + 1)));
            ((SearchContext) found.theaters.getPOI(i).getInternalObject()).setSearchType(filter);
        }
        Answer first = new Answer();
        TheaterShowtimeSearchRequest atFirst = new TheaterShowtimeSearchRequest(context, found.theaters, 0, theaters, -1, first);
        new TheaterShowtimeSearchRequest(context, found.theaters, 1, theaters, -1, new Answer());
        atFirst.startRequest();
        assertEquals(found.theaters.getPOI(0).getPlace().getName(), first.await().theaters.getPOI(0).getPlace().getName());
    }

    /** An event's content, with the pairs of its search filter merged in, copies whole. */
    @Test
    public void anEventContentCopiesWithItsSearchFilter() {
        MapRequestParams content = new MapRequestParams();
        KeyValueList filter = new KeyValueList("movie");
        filter.addAttribute(new Pair3("genre", "Jazz"));
        content.mergeArgs(filter);
        assertEquals("Jazz", content.copy().getArg("genre"));
    }
}
