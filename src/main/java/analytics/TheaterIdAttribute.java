/*
 * Overrides ShowtimeQuery's id key with theater-id.
 */
package analytics;

public class TheaterIdAttribute extends ShowtimeQuery {

    @Override
    protected String getIdKey() {
        return "theater-id";
    }
}
