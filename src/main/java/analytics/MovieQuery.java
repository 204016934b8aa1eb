/*
 * Builds a movie search request as named attributes on AbstractNavRequest, with movie-id as its id
 * key. The constructor sets defaults for showing, sort order and genre. Setting a start or end
 * time drops the showing filter. When only one bound of the window has been set, the same instant
 * fills the other.
 */
package analytics;

/**
 * This class contains list of request-parameters
 * specific to movie search queries.
 */
public class MovieQuery extends AbstractNavRequest {

    public MovieQuery() {
        setShowing("NowInTheater");
        setSortBy("MostPopular");
        setGenre("All");
        setSource((byte) 0);
    }

    @Override
    protected String getIdKey() {
        return "movie-id";
    }

    @Override
    public void setStartTime(long t) {
        clearShowing();
        super.setStartTime(t);
        if (indexOfAttribute("end-time") == -1) {
            setEndTime(t);
        }
    }

    public void setGenre(String val) {
        addAttribute(new Pair3("genre", val));
    }

    public void clearGenres() {
        // Loops until removeAttributeByName returns false, so every genre entry is removed, not
        // just the first.
        while (removeAttributeByName("genre")) {}
    }

    @Override
    public void setEndTime(long t) {
        clearShowing();
        super.setEndTime(t);
        if (indexOfAttribute("start-time") == -1) {
            setStartTime(t);
        }
    }

    /**
     * Sets the sort-by field value.
     */
    public void setSortBy(String val) {
        setAttribute(new Pair3("sort-by", val));
    }

    public void clearShowing() {
        while (removeAttributeByName("showing")) {}
    }

    /**
     * Sets the showing field value; NowInTheater is the default.
     */
    public void setShowing(String val) {
        setAttribute(new Pair3("showing", val));
    }
}
