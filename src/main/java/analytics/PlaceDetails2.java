/*
 * Read access to the details of a place, with string-keyed extra attributes available through
 * getAttribute.
 */
package analytics;

import java.util.ArrayList;
import java.util.Vector;

public interface PlaceDetails2 {

	/**
	 * Keys accepted by getAttribute for values that have no dedicated getter.
	 */
	public static final String PHOTO_URL_KEY = "photo-url";
	public static final String DESCRIPTION_KEY = "description";
	public static final String ATMOSPHERE_KEY = "atmosphere";
	public static final String FEATURES_KEY = "features";
	public static final String RESERVATION_KEY = "reservation";
	public static final String PAYMENT_METHOD_KEY = "payment-method";

	public int getPriceLevel();

	public Vector getFeatures();

	public int getRating();

	public ArrayList getPhotos();

	public String getName();

	public String getAttribute(String key);
}
