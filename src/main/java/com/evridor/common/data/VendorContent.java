package com.evridor.common.data;

import java.util.Vector;

import analytics.Pair3;
import analytics.RatingSummary;

import com.evridor.common.LTKObject;

/**
 * The content that one vendor (a review or listing site) gives about a POI: its rating, the
 * number of reviews and its web page, read from the key/value pairs of the internal
 * RatingSummary ("average-rating", "rating-count", "url").
 */
public class VendorContent implements LTKObject {

    private final RatingSummary content;

    /** The internal object must be a RatingSummary. */
    public VendorContent(Object content) {
        this.content = (RatingSummary) content;
    }

    public Object getInternalObject() {
        return content;
    }

    public String getName() {
        return content.getName();
    }

    private String getValue(String key) {
        Vector pairs = content.getItems();
        for (int i = 0; i < pairs.size(); i++) {
            Pair3 pair = (Pair3) pairs.elementAt(i);
            if (key.equals(pair.getFirst())) {
                return pair.getSecond();
            }
        }
        return null;
    }

    /** Returns the average rating, 0 when the vendor gives none. */
    public float getAverageRating() {
        String value = getValue("average-rating");
        try {
            return value == null ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** Returns the number of reviews, or null when the vendor gives none. */
    public Long getReviewCounts() {
        String value = getValue("rating-count");
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Returns the vendor's web page for the POI, or null. */
    public String getWebPageUrl() {
        return getValue("url");
    }
}
