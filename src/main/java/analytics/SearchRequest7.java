/*
 * Base class and factory for search requests. Each create method checks that the session context
 * is present and valid and that the listener is not null, then returns the matching handler
 * subclass. Callers start a search by passing a SearchRequest5 to dispatch.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

public abstract class SearchRequest7 extends AbstractNavRequest2 {
    /** Set while a dispatched search runs; the handlers allow one at a time. */
    protected boolean inProgress;
    /**
     * The context is checked before the listener, so when both are bad the message names the
     * context; either failure throws IllegalArgumentException.
     */
    public static SearchRequest7 createWeatherSearch(DataResponseListener listener, NavSessionManager context) {
        if (context == null || !context.isValid()) {
            throw new IllegalArgumentException("context parameter is invalid");
        } else if (listener == null) {
            throw new IllegalArgumentException("weather single search listener parameter is null");
        } else {
            return new WeatherSearchHandler(listener, context);
        }
    }

    public static SearchRequest7 createSearch(ResultListener5 listener, NavSessionManager context) {
        if (context == null || !context.isValid()) {
            throw new IllegalArgumentException("context parameter is invalid");
        } else if (listener == null) {
            throw new IllegalArgumentException("single search listener parameter is null");
        } else {
            return new SingleSearchHandler(listener, context);
        }
    }

    public static SearchRequest7 createSuggestionSearch(ResultListener7 listener, NavSessionManager context) {
        if (context == null || !context.isValid()) {
            throw new IllegalArgumentException("context parameter is invalid");
        } else if (listener == null) {
            throw new IllegalArgumentException("suggestion search listener parameter is null");
        } else {
            return new SuggestionListHandler(listener, context);
        }
    }

    /**
     * Builds a SuggestionSearchHandler from a ResultListener10, whereas createSuggestionSearch
     * builds a SuggestionListHandler from a ResultListener7; both share the same error message.
     */
    public static SearchRequest7 createAutoSuggest(ResultListener10 listener, NavSessionManager context) {
        if (context == null || !context.isValid()) {
            throw new IllegalArgumentException("context parameter is invalid");
        } else if (listener == null) {
            throw new IllegalArgumentException("suggestion search listener parameter is null");
        } else {
            return new SuggestionSearchHandler(listener, context);
        }
    }

    public abstract void dispatch(SearchRequest5 searchRequest5);
}
