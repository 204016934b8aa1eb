/*
 * Builds a movie search on the shared route options, using a MovieQuery as the criteria that holds
 * genre, sort order and showing filter. The string constants are values that callers pass to those
 * setters.
 */
package analytics;

public class MovieSearchRequest extends BaseRouteOptions {
    public static final String GENRE_ALL = "All";
    public static final String GENRE_GAA = "GAA";
    public static final String GENRE_GCO = "GCO";
    public static final String GENRE_GDR = "GDR";
    public static final String GENRE_GFA = "GFA";
    public static final String GENRE_GHS = "GHS";
    public static final String GENRE_GFD = "GFD";
    public static final String SHOWING_NOW_IN_THEATER = "NowInTheater";
    public static final String SHOWING_TOP_BOX_OFFICE = "TopBoxOffice";
    public static final String SHOWING_OPENING_THIS_WEEK = "OpeningThisWeek";
    public static final String SHOWING_COMING_SOON = "ComingSoon";
    public static final String SORT_MOST_POPULAR = "MostPopular";
    public static final String SORT_MOST_RECENT = "MostRecent";
    public static final String SORT_ALPHABETICAL = "Alphabetical";

    /**
     * getSearchParams later casts the MovieQuery passed here back from the criteria. The query
     * text is fixed to 'movie'.
     */
    public MovieSearchRequest(PositionProvider positionProvider) {
        super(positionProvider, new MovieQuery());
        this.queryText = "movie";
    }

    /**
     * Also copies the priority into the query's source, so both carry the same value.
     */
    @Override
    public void setPriority(byte priority) {
        super.setPriority(priority);
        this.criteria.setSource(priority);
    }

    public void clearSearch() {
        this.getSearchParams().clearGenres();
    }

    /**
     * Throws ClassCastException if the criteria is no longer a MovieQuery.
     */
    protected MovieQuery getSearchParams() {
        return (MovieQuery) super.getCriteria();
    }

    public void setSearchTerm(String genre) {
        this.getSearchParams().setGenre(genre);
    }

    public void setSortBy(String sortBy) {
        this.getSearchParams().setSortBy(sortBy);
    }

    public void setShowing(String showing) {
        this.getSearchParams().setShowing(showing);
    }
}
