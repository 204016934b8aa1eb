package analytics;

import java.util.Vector;

/**
 * Declares the accessors of a reply (headers, body, metadata, status and four flags) and adds
 * default methods that expose the same values under other names. It also holds string constants
 * for user-action kinds and attribute keys. Every default only forwards to an abstract accessor,
 * so an implementation supplies the abstract ones and gets the rest.
 */
public interface Header {
	// The members of the reply that Response implements, by its names.
	String getContentType();

	byte[] getBody();

	ItemList2 getMetadata();

	String getEncoding();

	/**
	 * getPair and getAttribute both forward here, and getPairCount and getCount give the matching
	 * count.
	 */
	Pair3 getHeaderAt(int index);

	Cookie getBodyTypeB();

	Integer getStatusCode();

	Cookie getBodyTypeA();

	Float getBoost();

	String getHeader(String headerName);

	int getHeaderCount();

	Vector getHeaders(String headerName);

	boolean isFlagA();

	boolean isFlagB();

	boolean isFlagC();

	boolean isFlagD();

	// The names the callers use for some of them.
	default String getValue(String name) { return getHeader(name); }

	default Float getRating() { return getBoost(); }

	default Integer getIdentifier() { return getStatusCode(); }

	default byte[] getBytes() { return getBody(); }

	default int getPairCount() { return getHeaderCount(); }

	default Pair3 getPair(int index) { return getHeaderAt(index); }

	// The names of the place's premium content (ResultParser fills the reply by these fields).
	default String getId() { return getContentType(); }

	/**
	 * getTagline returns the encoding, and getId, getLabel and getValue() all return the content
	 * type.
	 */
	default String getTagline() { return getEncoding(); }

	default Cookie getProvider() { return getBodyTypeA(); }

	/**
	 * Flags map as A to hasRating, B to isEnhancedPoi and isVisible, C to isPremium and isEnabled,
	 * D to hasExtendedDetails.
	 */
	default boolean hasRating() { return isFlagA(); }

	default boolean isEnhancedPoi() { return isFlagB(); }

	default boolean isPremium() { return isFlagC(); }

	default boolean hasExtendedDetails() { return isFlagD(); }

	default Pair3 getAttribute(int index) { return getHeaderAt(index); }

	default int getCount() { return getHeaderCount(); }

	default ItemList2 getItems() { return getMetadata(); }

	// The place-info names of the same poi-content, as the analytics place event writes them.
	/** golden-cookie */
	default Payload getPrimaryFilterSet() { return (Payload) getBodyTypeA(); }

	/**
	 * This cast throws ClassCastException when the Cookie from getBodyTypeA is not a Payload;
	 * getPrimaryFilterSet does the same cast.
	 */
	default Payload getPayload() { return (Payload) getBodyTypeA(); }

	/** place-event-cookie */
	default Payload getTertiaryFilterSet() { return (Payload) getBodyTypeB(); }

	/**
	 * Same cast on getBodyTypeB, shared with getTertiaryFilterSet.
	 */
	default Payload getTertiary() { return (Payload) getBodyTypeB(); }

	/** premium-placement */
	default boolean isEnabled() { return isFlagC(); }

	/** enhanced-poi */
	default boolean isVisible() { return isFlagB(); }

	/** The id of the poi-content. */
	default String getLabel() { return getContentType(); }

	/**
	 * The no-argument getValue returns the content type, while getValue(String) looks up a header
	 * by name.
	 */
	default String getValue() { return getContentType(); }

	/**
	 * Kinds of user action, written as upper-case words.
	 */
	String LANDING_PAGE = "LANDING_PAGE";
	String MAP = "MAP";
	String ROUTE = "ROUTE";
	String PHONE_CALL = "PHONE_CALL";
	String WEBURL = "WEBURL";

	/**
	 * Attribute keys. Most use hyphens, but some, such as payment accepted and room information,
	 * contain spaces and must match exactly.
	 */
	String AD_NAME = "ad-name";
	String MAIN_TEXT = "main-text";
	String SITE_NAME = "site-name";
	String OFFER_NAME = "offer-name";
	String OFFER_TEXT = "offer-text";
	String OFFER_DESCRIPTION = "offer-description";
	String THUMBNAIL_PHOTO_URL = "thumbnail-photo-url";
	String OFFER_URL = "offer-url";
	String PHOTO_URL = "photo-url";
	String OFFER_EXPIRATION_DATE = "offer-expiration-date";
	String SITE_URL = "site-url";
	String ATTRIBUTION = "attribution";
	String HOURS_OF_OPERATION = "hours-of-operation";
	String DESCRIPTION = "description";
	String D_PHONE = "d-phone";
	String FAX = "fax";
	String RESERVATIONS = "reservations";
	String SHUTTLE_SERVICE = "shuttle-service";
	String PAYMENT_ACCEPTED = "payment accepted";
	String PAYMENTS_ACCEPTED = "payments accepted";
	String SERVICES = "services";
	String WIFI = "wifi";
	String AGE = "age";
	String ATMOSPHERE = "atmosphere";
	String NEIGHBORHOODS = "neighborhoods";
	String DRESS_CODE = "dress-code";
	String SMOKING = "smoking";
	String FEATURE = "feature";
	String FEATURES = "features";
	String ROOM_INFORMATION = "room information";
	String HANDICAP_ACCESSIBLE = "handicap accessible";
	String NAME = "name";
	String PRICES = "prices";
	String ALCOHOL = "alcohol";
	String CUISINE = "cuisine";
	String KIDSCORE = "kidscore";
	String CATEGORY = "category";
	String RATING = "rating";
	String SPECIAL_FEATURES = "special-features";



	/**
	 * Further attribute keys, some plural forms of earlier ones such as cuisines and price.
	 */
	String DEFAULT_USER_ACTION = "default-user-action";
	String PARKING = "parking";
	String PRICE = "price";
	String CUISINES = "cuisines";
	String HOTEL_CLASS = "hotel-class";
	String AMENITIES = "amenities";
	String HOTEL_RATE = "hotel-rate";
	String REVIEW_COUNT = "review-count";
	String PAYMENT_METHOD = "payment-method";
	String TIPS = "tips";

}
