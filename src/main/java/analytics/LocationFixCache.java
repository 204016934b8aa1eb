/*
 * Keeps a current location fix and an older reference fix, deciding on each setPrimary whether the
 * reference is kept, replaced or dropped. With keepFirst, the first fix stays as reference until
 * clear. Otherwise a fix whose setPitch(radius) returns true becomes its own reference, marked
 * fromDistance so toList leaves it out, and a reference more than STALE_GAP_SECONDS behind the new
 * fix in getDuration is dropped. Ages for getFreshPrimary are counted in whole seconds from the
 * moment setPrimary ran.
 */
package analytics;

import java.util.Vector;

/**
 * stores two ZoomableViewport objects, one as primary source and the secondary source to use
 * as old if needed
 */
public class LocationFixCache {
    private static final int STALE_GAP_SECONDS = 300;
    private final static double MAX_DISTANCE_METERS = 500;
    private final static double MIN_DISTANCE_METERS = 30;

    private ZoomableViewport primary;
    private ZoomableViewport secondary;
    private boolean primarySet, secondarySet;
    private double radius;
    private boolean fromDistance;
    private long timestamp;
    private boolean keepFirst = false;


    public LocationFixCache(double accuracyInM) {
        this(accuracyInM, false);
    }

    public LocationFixCache(double accuracyInM, boolean keepFirst) {
        this.keepFirst = keepFirst;
        radius = accuracyInM;
        clear();
    }


    /**
     * copy constructor
     */
    public LocationFixCache(LocationFixCache other) {
        this(other, false);
    }

    public LocationFixCache(LocationFixCache other, boolean keepFirst) {
        // Fields start null here, so clear only resets the flags and timestamp; keepFirst comes
        // from the argument, not from other.
        clear();
        this.keepFirst = keepFirst;
        radius = other.radius;
        if (other.primary != null) {
            primary = other.primary.copy();
            primarySet = other.primarySet;
            timestamp = other.timestamp;
        }
        if (other.secondary != null) {
            secondary = other.secondary.copy();
            secondarySet = other.secondarySet;
        }
        fromDistance = other.fromDistance;
    }

    /**
     * maxAge is in seconds and -1 skips the age check; for example, a fix stored at second 1000 is
     * returned for maxAge 60 up to second 1059 and gives null from 1060.
     */
    public ZoomableViewport getFreshPrimary(int maxAge) {
        long time = System.currentTimeMillis() / 1000;

        boolean valid = primary != null && primarySet;

        if (valid && (maxAge != -1)) {
            valid = time - timestamp < maxAge;
        }

        return valid ? primary : null;
    }

    /**
     * reset to original state
     */
    public void clear() {
        if (primary != null) {
            primary.reset();
        }
        primarySet = false;
        timestamp = 0;
        if (secondary != null) {
            secondary.reset();
        }
        secondarySet = false;
        fromDistance = false;
    }

    public void setPrimary(ZoomableViewport fix) {
        primary = fix;
        primarySet = true;
        timestamp = System.currentTimeMillis() / 1000;

        // Only the first fix after clear becomes the reference; later fixes replace primary alone
        // and skip the distance and staleness checks.
        if (keepFirst) {
            if (!secondarySet) {
                secondary = primary;
                secondarySet = true;
                fromDistance = false;
            }
            return;
        }

        if (primary.setPitch(radius)) {
            secondary = primary;
            secondarySet = true;
            fromDistance = true;
            return;
        } else {
            fromDistance = false;
        }
        // Example: a getDuration of 1000 against a reference at 650 exceeds 950, so the reference
        // is reset and unset.
        if (secondary != null &&
                primary.getDuration() > secondary.getDuration() + STALE_GAP_SECONDS) {
            // secondary fix is too old; drop it
            secondary.reset();
            secondarySet = false;
        }
    }

    /**
     * transform cache into vector
     */
    public Vector toList() {
        Vector v = new Vector(2);
        if (primarySet) {
            v.addElement(primary);
        }
        // do not add secondary if it is derived from primary [with distance]
        if (secondarySet && !fromDistance) {
            v.addElement(secondary);
        }
        return v;
    }

    public ZoomableViewport getPrimary() {
        return primarySet ? primary : null;
    }

    public ZoomableViewport getSecondary() {
        return secondarySet ? secondary : null;
    }

    public LocationFixCache copy() {
        return new LocationFixCache(this);
    }

    /**
     * Returns what GeoMath.distanceAndBearing leaves in d[0] when both fixes are set and their
     * distance is at least 30 and under 500 metres, otherwise -999; a NaN distance fails both
     * comparisons and also gives -999.
     */
    public double getDistance(){

        double[] d = new double[1];

        d[0] = -999;

        if (secondarySet && primarySet) {
            double distance = GeoMath.distanceAndBearing(primary.getLatitude(), primary.getLongitude(), secondary.getLatitude(), secondary.getLongitude(), d);

            if (!(distance >= MIN_DISTANCE_METERS) || !(distance < MAX_DISTANCE_METERS)) {
                d[0] = -999;
            }
        }

        return d[0];
    }

}
