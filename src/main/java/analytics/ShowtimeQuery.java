/*
 * Query whose parameters are string attributes in the inherited attribute list. Start and end
 * times are stored as decimal strings under fixed keys, and the id is stored under a key that each
 * subclass names through getIdKey. Unset times read back as -1, and the result style starts as
 * all. copyIdFrom takes the id from another attribute holder by trying a fixed series of keys.
 */
package analytics;

import java.util.Vector;

public abstract class ShowtimeQuery
        extends ResultStyleBase implements Cloneable {
    protected static final String startTimeKey = "start-time";
    protected static final String endTimeKey = "end-time";
    private static final String allValue = "all";

    public ShowtimeQuery() {
        this.resultStyle = "all";
    }

    protected abstract String getIdKey();

    /** A copy with its own attribute list, so that what is set on one leaves the other's. */
    public ShowtimeQuery copy() {
        try {
            ShowtimeQuery copy = (ShowtimeQuery) clone();
            copy.attributes = (Vector) attributes.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot occur normally because the class implements Cloneable; it is rethrown
            // unchecked so that copy needs no throws clause.
            throw new IllegalStateException(e.toString());
        }
    }

    public void setStartTime(long time) {
        Pair3 attribute = new Pair3("start-time", String.valueOf(time));
        setAttribute(attribute);
    }

    public void copyIdFrom(ResultStyleBase source) {
        // Lookup order is this query's id key on the source, then the source's own id key if it is
        // a ShowtimeQuery, then venue-id, movie-id, theater-id and event-content-id. The first
        // non-null value wins, and if all are null the id stays unchanged.
        String str = source.getAttributeValue(getIdKey());
        boolean found = false;
        if (str != null) {
            found = true;
            setId(str);
        } else if ((source instanceof ShowtimeQuery)) {
            ShowtimeQuery query = (ShowtimeQuery) source;
            str = query.getAttributeValue(query.getIdKey());
            if (str != null) {
                found = true;
                setId(str);
            }
        }
        if (!found) {
            str = source.getAttributeValue("venue-id");
            if (str != null) {
                setId(str);
            } else {
                str = source.getAttributeValue("movie-id");
                if (str != null) {
                    setId(str);
                } else {
                    str = source.getAttributeValue("theater-id");
                    if (str != null) {
                        setId(str);
                    } else {
                        str = source.getAttributeValue("event-content-id");
                        if (str != null) {
                            setId(str);
                        }
                    }
                }
            }
        }
    }

    public void setEndTime(long time) {
        Pair3 attribute = new Pair3("end-time", String.valueOf(time));
        setAttribute(attribute);
    }

    public String getId() {
        return getAttributeValue(getIdKey());
    }

    public void setId(String id) {
        Pair3 attribute = new Pair3(getIdKey(), id);
        setAttribute(attribute);
    }

    public long getStartTime() {
        String str = getAttributeValue("start-time");
        // Long.parseLong throws NumberFormatException if the stored value is not a decimal long.
        return str != null ? Long.parseLong(str) : -1L;
    }

    public long getEndTime() {
        String str = getAttributeValue("end-time");
        return str != null ? Long.parseLong(str) : -1L;
    }
}
