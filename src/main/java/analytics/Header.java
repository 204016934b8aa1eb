package analytics;

import java.util.Vector;

/**
 * The upper-case constants hold their own names. The others hold lower-case keys, most of them
 * hyphenated.
 */
public interface Header {
	String getName();
	ItemList2 getItems();
	Pair3 getAttribute(int index);
	Float getRating();
	String getValue(String name);
	Payload getCookie();
	int getCount();
	Vector getValues(String category);
	Integer getIdentifier();
	String getImageUrl();
	boolean isOpen();
	boolean isEnabled();
	boolean isRoute();
	byte[] getBytes();
	Payload getRawCookie();
	boolean isActive();

	String LANDING_PAGE = "LANDING_PAGE";
	String MAP = "MAP";
	String ROUTE = "ROUTE";
	String PHONE_CALL = "PHONE_CALL";
	String WEBURL = "WEBURL";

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
	/**
	 * These two keys differ only by the plural and use spaces, not hyphens, so each matches only
	 * itself.
	 */
	String PAYMENT_ACCEPTED = "payment accepted";
	String PAYMENTS_ACCEPTED = "payments accepted";
	String SERVICES = "services";
	String WIFI = "wifi";
	String AGE = "age";
	String ATMOSPHERE = "atmosphere";
	String NEIGHBORHOODS = "neighborhoods";
	String DRESS_CODE = "dress-code";
	String SMOKING = "smoking";
	/**
	 * FEATURE and FEATURES are separate keys, as are CUISINE and CUISINES, and PRICE and PRICES.
	 */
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
