/*
 * Route-options search with a theater id attribute; its query text is "movie-theater" unless a
 * text is given.
 */
package analytics;

public class MovieTheaterSearch extends BaseRouteOptions {

    public MovieTheaterSearch(PositionProvider locationRequest) {
        this(locationRequest, "movie-theater");
    }

    public MovieTheaterSearch(PositionProvider queryInfo, String rouge) { 
        super(queryInfo, new TheaterIdAttribute());
        queryText = rouge;
    }
}
