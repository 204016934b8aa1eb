package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.Header;

/**
 * ExtendedPlaceData contains extended Place details such as Offer, tips, description and custom data set.
 */
public class ExtendedPlaceData implements LTKObject {

    /**
     * Constant string to indicate the user intended actions. Directly map to the values of the
     * default-user-action custom property sent to LTK.
     */
    public static final String ACTION_ROUTE = "ROUTE";
    /** User Action Landing page */
    public static final String ACTION_LANDING_PAGE = "LANDING_PAGE";
    /** User Action Phone Call */
    public static final String ACTION_PHONE_CALL = "PHONE_CALL";
    /** User Action weburl */
    public static final String ACTION_WEBURL = "WEBURL";
    /** User Action Map */
    public static final String ACTION_MAP = "MAP";
    /**
     * Lookups through getDataValue match these strings exactly, so the constant name doesn't
     * matter, only its value. Several values contain spaces rather than hyphens, and near-pairs
     * such as cuisine/cuisines and payment accepted/payments accepted are separate keys.
     */
    public static final String KEY_AD_NAME = "ad-name";
    public static final String KEY_AGE = "age";
    public static final String KEY_ALCOHOL = "alcohol";
    public static final String KEY_AMENITIES = "amenities";
    public static final String KEY_ATMOSPHERE = "atmosphere";
    public static final String KEY_ATTRIBUTION = "attribution";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_CUISINE = "cuisine";
    public static final String KEY_CUISINES = "cuisines";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_DRESS_CODE = "dress-code";
    public static final String KEY_FEATURE = "feature";
    public static final String KEY_FEATURES = "features";
    public static final String KEY_HANDICAP_ACCESSIBLE = "handicap accessible";
    public static final String KEY_HOURS_OF_OPERATION = "hours-of-operation";
    public static final String KEY_KIDSCORE = "kidscore";
    public static final String KEY_NEIGHBORHOODS = "neighborhoods";
    public static final String KEY_OFFER_DESCRIPTION = "offer-description";
    /**
     * The lookup key is the string value, "offer-expiration-date", whatever the constant is
     * called.
     */
    public static final String KEY_OFFER_EXPIRATION_TIME = "offer-expiration-date";
    public static final String KEY_OFFER_NAME = "offer-name";
    public static final String KEY_OFFER_TEXT = "offer-text";
    public static final String KEY_OFFER_URL = "offer-url";
    public static final String KEY_PARKING = "parking";
    public static final String KEY_PAYMENT_ACCEPTED = "payment accepted";
    public static final String KEY_PAYMENT_METHOD = "payment-method";
    public static final String KEY_PAYMENTS_ACCEPTED = "payments accepted";
    public static final String KEY_PHOTO_URL = "photo-url";
    public static final String KEY_PRICE = "price";
    public static final String KEY_PRICES = "prices";
    public static final String KEY_RATING = "rating";
    public static final String KEY_RESERVATIONS = "reservations";
    public static final String KEY_REVIEW_COUNT = "review-count";
    public static final String KEY_ROOM_INFORMATION = "room information";
    public static final String KEY_SERVICES = "services";
    public static final String KEY_SHUTTLE_SERVICE = "shuttle-service";
    public static final String KEY_SITE_NAME = "site-name";
    public static final String KEY_SITE_URL = "site-url";
    public static final String KEY_SMOKING = "smoking";
    public static final String KEY_SPECIAL_FEATURES = "special-features";
    public static final String KEY_THUMBNAIL_PHOTO_URL = "thumbnail-photo-url";
    public static final String KEY_TIPS = "tips";
    public static final String KEY_WIFI = "wifi";
    public static final String KEY_DEFAULT_USER_ACTION = "default-user-action";
    public static final String KEY_MAIN_TEXT = "main-text";
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "d-phone";
    public static final String KEY_FAX = "fax";
    public static final String KEY_HOTEL_CLASS = "hotel-class";
    public static final String KEY_HOTEL_RATE = "hotel-rate";

    /**
     * Every getter forwards to this object. A null passed to the constructor gets past the cast,
     * and the first getter call then throws NullPointerException.
     */
    private Header internalData;

    /**
     * @param object ExtendedPlaceData internal object
     */
    public ExtendedPlaceData(Object object) {
        // Throws ClassCastException here if the object isn't a Header.
        internalData = (Header)object;
    }

    /**
     * Gets the Average rating of the place.
     * 
     * @return Returns the average rating of the place.
     */
    public float getAverageRating() {
        return internalData.getRating();
    }

    /**
     * Returns a <code>Pair</code> at the given index in the internal set.
     * 
     * @param index The index of the child whose path is to be retrieved, must be a value
     * between 0 and getDataCount()-1.
     * 
     * @return a Pair with the key value pair found at index.
     * 
     * @see #getDataPairCount()
     */
    public Pair getDataPair(int index) {
        // Builds a new Pair on every call. Valid indexes run from 0 to getDataPairCount() - 1.
        return new Pair(internalData.getAttribute(index));
    }

    /**
     * Returns the number of key-value pairs contained in the internal set.
     * 
     * @return Number of values in the array.
     */
    public int getDataPairCount() {
        return internalData.getCount();
    }

    /**
     * Returns the value associated with the key.
     * 
     * @param key The key whose value is to be retrieved.
     * @return The value associated with the key, or <code>null</code> if the key
     * cannot be found in the internal set.
     */
    public String getDataValue(String key) {
        return internalData.getValue(key);
    }

    /**
     * Returns the formatted text block associated with the extended data.
     * 
     * @return FormattedTextBlock containing the formatted text associated with the extended data.
     */
    public FormattedTextBlock getFormattedContent() {
        // Never returns null. If there is no formatted content, FormattedTextBlock falls back to
        // an empty list, so getFormattedTextCount() is 0.
        return new FormattedTextBlock(internalData.getItems());
    }

    /**
     * Returns the value of the reference ID associated with the extended data.
     * 
     * @return the reference ID of the place
     */
    public String getID() {
        return internalData.getId();
    }

    /**
     * Returns the wrapped Header itself, so changes made through it are seen by this object.
     */
    public Object getInternalObject() {
        return internalData;
    }

    /**
     * Gets the count of the ratings submitted by the users.
     * 
     * @return Returns the rating count.
     */
    public int getRatingsCount() {
        return internalData.getIdentifier();
    }

    /**
     * Returns descriptive tagline about the place.
     * 
     * @return Tagline about the place.
     */
    public String getTagline() {
        return internalData.getTagline();
    }

    /**
     * Tells whether a rating is available for the place.
     * 
     * @return <code>true</code> if the place has rating else <code>false</code>.
     */
    public boolean hasRating() {
        return internalData.hasRating();
    }

    /**
     * Tells whether the results from the search API contained enhanced POI data.
     * 
     * @return <code>true</code> if the data is enhanced else <code>false</code>.
     */
    public boolean isEnhancedPOI() {
        return internalData.isEnhancedPoi();
    }
}
