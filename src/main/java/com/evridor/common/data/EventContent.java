package com.evridor.common.data;

import com.evridor.common.LTKObject;

import java.util.Calendar;
import java.util.Date;

import analytics.MapRequestParams;

/**
 * EventContent information contains the Actor name, Event Format, duration,
 * screening start time, film, URL, description, language, director name,
 * rating and other optional information.
 * 
 */
public class EventContent implements LTKObject {
    /**
     * The event content information specific to movies.
     */
    public static String EVENT_CONTENT_PAIR_KEY_GENRE = "genre";

    /**
     * The movie duration.
     */
    public static String EVENT_CONTENT_PAIR_KEY_DURATION = "duration";

    /**
     * The movie id.
     */
    public static String EVENT_CONTENT_PAIR_KEY_MOVIE_ID = "movie-id";

    /**
     * The movie description.
     */
    public static String EVENT_CONTENT_PAIR_KEY_DESCRIPTION = "description";

    /**
     * The movie poster url.
     */
    public static String EVENT_CONTENT_PAIR_KEY_POSTER_URL = "poster-url";

    /**
     * The movie actors.
     */
    public static String EVENT_CONTENT_PAIR_KEY_ACTORS = "actors";

    /**
     * The movie language.
     */
    public static String EVENT_CONTENT_PAIR_KEY_LANGUAGE = "language";

    /**
     * The movie film format.
     */
    public static String EVENT_CONTENT_PAIR_KEY_FILM_FORMAT = "film-format";

    /**
     * The movie director.
     */
    public static String EVENT_CONTENT_PAIR_KEY_DIRECTOR = "director";

    private MapRequestParams internal;

    /**
     * Construct an action content
     * 
     * @param internal
     *            The internal knowledge data object
     */
    public EventContent(Object internal) {
        // The argument must be a MapRequestParams or null. Any other type throws
        // ClassCastException.
        this.internal = (MapRequestParams) internal;
    }

    /**
     * Get Category
     * 
     * @param index
     *            The category index
     * @return The category
     */
    public Category getCategory(int index) {
        // Each call wraps the item in a new Category. getCategoryCount gives the valid index
        // range.
        return new Category(internal.getItem(index));
    }

    /**
     * Get the Category number.
     * 
     * @return The category number
     */
    public int getCategoryCount() {
        // Only this accessor tolerates a null internal, returning 0; the others throw
        // NullPointerException.
        return internal != null ? internal.getItemCount() : 0;
    }

    /**
     * Get Filter.
     * 
     * @param index
     *            The filter index
     * @return The Filter element
     */
    public Pair getFilter(int index) {
        return new Pair(internal.getArgs(index));
    }

    /**
     * Get the Filter number.
     * 
     * @return The Filter number
     */
    public int getFilterCount() {
        return internal.getArgCount();
    }

    /**
     * Get the recurring information of this event. For example, the recurring
     * pattern is everyday except on Monday for an art exhibition.
     * 
     * @return The event recurring patterns
     */
    public FixedDate getFixedDate() {
        // A new FixedDate is built on every call.
        return new FixedDate(internal.getExtra());
    }

    /**
     * Get the formatted text block.
     * 
     * @return The formatted text block
     */
    public FormattedTextBlock getFormattedTextBlock() {
        return new FormattedTextBlock(internal.getSource());
    }

    /**
     * Get internal knowledge object
     * 
     * @return the internal knowledge object
     */
    @Override
    public Object getInternalObject() {
        return internal;
    }

    /**
     * Get the MPAA rating
     * 
     * @return The MPAA rating
     */
    public String getMPAARating() {

        try {
            // Only NullPointerException is caught, so a null internal gives null while other
            // exceptions propagate. This differs from Event.getMPAARating, which catches any
            // Exception.
            return internal.getHeaderId();
        } catch (NullPointerException ex) {
            return null;
        }
    }

    /**
     * Get the human readable name of this object.
     * 
     * @return The name
     */
    public String getName() {
        return internal.getFormat();
    }

    /**
     * Get the Pair.
     * 
     * @param i
     *            The Pair index
     * @return The Pair list
     */
    public Pair getPair(int i) {
        return new Pair(internal.getPair(i));
    }

    /**
     * Guest the Pair Count
     * 
     * @return the Pair count
     */
    public int getPairCount() {
        return internal.getPairCount();
    }

    /**
     * Get the pair value according to the key.
     * 
     * @param key
     *            the event content Pair key
     * @return value the value corresponding to the key
     */
    public String getPairValue(String key) {
        // Meant to be called with one of the EVENT_CONTENT_PAIR_KEY_ constants, for example
        // "duration".
        return internal.findPairValue(key);
    }

    /**
     * Get the rating star. Will always be 0 if no review is provided for this
     * event.
     * 
     * @return The rating star
     */
    public float getRatingStar() {
        float rating = 0;
        // Without a review the size is forced to 0. Otherwise the header size is halved: 7 gives
        // 3.5 stars and 10 gives 5.0. A size of zero or less yields 0.
        float size = (float) (hasRating() ? internal.getHeaderSize() : 0);
        return size <= 0.0f ? rating : size/2;
    }

    /**
     * Get the type of EventContent. For example:flight, movie, food, etc
     * 
     * @return The type of EventContent
     */
    public String getType() {
        // The type comes from getLang of the wrapped object.
        return internal.getLang();
    }

    /**
     * Get the URL of this object.
     * 
     * @return The URL
     */
    public String getUrl() {
        return internal.getName();
    }

    /**
     * Check if the response contains review id.
     * 
     * @return The boolean flag
     */
    public boolean hasRating() {
        return internal.hasHeader();
    }

    /**
     * Get the release date: the fixed date at local midnight (FixedDate months are 1-based).
     *
     * @return The release date
     */
    public Date getReleaseDate() {
        FixedDate fixedDate = getFixedDate();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(fixedDate.getYear(), fixedDate.getMonth() - 1, fixedDate.getDay());
        return calendar.getTime();
    }
}
