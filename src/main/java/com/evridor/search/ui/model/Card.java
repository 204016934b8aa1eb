package com.evridor.search.ui.model;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Category;
import com.evridor.common.data.Event;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.POI;
import com.evridor.common.data.Pair;
import com.evridor.common.data.Place;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.util.LocationUtils;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Card class represents the card view which is used to display the place
 * details.
 */
public class Card {
    /**
     * String fields start as EMPTY rather than null, so the getters return "" until a value is
     * set.
     */
    private static final String EMPTY = "";

    /**
     * These keys name the place details that getPlace() writes and setPlace() reads back.
     */
    public static String KEY_IMAGE_URL = "card_image_url";
    public static String KEY_THUMB_IMAGE_URL = "card_thumb_image_url";
    public static String KEY_DISTANCE = "card_distance";
    public static String KEY_ADDRESS = "card_address";
    public static String KEY_THEATER_ID = "theater-id";

    private String name = EMPTY;
    private String description = EMPTY;
    private String time = EMPTY;
    private String imageUrl = EMPTY;
    private String thumbImageUrl = EMPTY;
    private String address = EMPTY;
    private Place place = null;
    private POI poi = null;
    private List relatedSearches = new ArrayList();
    private boolean liked;
    private Fuel fuel;
    private String theaterId = EMPTY;
    private int orderNumber;
    private List vendorContents;
    private Event[] placeEvents;

    public Card() {
    }

    /**
     * Creates a Card instance with the Place object.
     * 
     * @param place the assigned Place object
     */
    public Card(Place place) {
        setPlace(place);
    }

    private String getString(String key) {
        return place != null ? place.getPlaceDetail(key) : EMPTY;
    }

    /**
     * Add the input related search to this Card.
     * 
     * @param relatedSearch the related search to be added
     */
    public void addRelatedSearch(RelatedSearch relatedSearch) {
        relatedSearches.add(relatedSearch);
    }

    /**
     * Gets the default user action from the POI object.
     * 
     * @return value the default user action string
     */
    public String getAction() {
        String value = null;
        if (getPoi() != null && getPoi().getExtendedPlaceData() != null) {
            value = getPoi().getExtendedPlaceData().getDataValue("default-user-action");
        }
        // Falls back to "LANDING_PAGE" when there is no POI, no extended data, or no value for the
        // key.
        return value == null ? "LANDING_PAGE" : value;
    }

    /**
     * Gets the address of this Card.
     * 
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * Gets category code list of this Card's Place object.
     * 
     * @return the List object which stores the list of category code
     */
    public List getCategoryCodes() {
        // Null categories are skipped. A place without categories gives an empty list.
        List categories = new ArrayList();
        Place place = this.getPlace();
        if (place != null && place.getCategoriesCount() > 0) {
            for (int i = 0; i < place.getCategoriesCount(); i++) {
                Category category = place.getCategory(i);
                if (category != null) {
                    categories.add(category.getCode());
                }
            }
        }
        return categories;
    }

    /**
     * Gets the city property of this Card's Place object.
     * 
     * @return the city property
     */
    public String getCity() {
        return place != null && place.getLocation() != null ? place.getLocation().getCity() : EMPTY;
    }

    /**
     * Gets the description of this Card.
     * 
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets the distance of POI which will be used to display on the card.
     * 
     * @return the distance of POI
     */
    public double getDistance() {
        double distance;
        try {
            // A set POI takes priority. Otherwise the distance is parsed from the place detail,
            // and any failure there, including a null place, missing text or text that is not a
            // number, gives 0.0.
            distance = poi != null ? poi.getDistance() : Double.valueOf(place.getPlaceDetail(KEY_DISTANCE));
        } catch (Exception e) {
            distance = 0.0d;
        }

        return distance;
    }

    /**
     * Gets the distance of POI including the unit which will be used to display
     * on the card.
     * 
     * @param ltkContext the LTKContext which is used to get the current
     *            measurement unit
     * @param locationProvider the LocationProvider which is used to get current
     *            location
     * @param context the android context
     * @return the formatted distance string
     */
    public String getFormattedDistance(final LTKContext ltkContext, final LocationProvider locationProvider,
            Context context) {
        double distance = 0;
        Location location = locationProvider.requestLastLocation();

        // getPlace() never returns null, so the distance stays 0 only when the place has no
        // location or no last known location is available.
        if (getPlace() != null && getPlace().getLocation() != null && location != null) {
            double lat = getPlace().getLocation().getLatitude();
            double lng = getPlace().getLocation().getLongitude();
            // This is the straight-line distance from the last known location to the place.
            distance = LocationUtils.losDistance(location.getLatitude(), location.getLongitude(), lat, lng, null);
        }
        return DistanceUtils.getFormatDistance(context, distance, ltkContext.getMeasurement());
    }

    /**
     * Gets the Fuel object which is assigned to this Card.
     * 
     * @return the fuel object
     */
    public Fuel getFuel() {
        return fuel;
    }

    /**
     * Gets the entity id from the extended place data of the POI.
     * 
     * @return the entity id
     */
    public String getID() {
        String id = EMPTY;
        if (getPoi() != null && getPoi().getExtendedPlaceData() != null) {
            id = getPoi().getExtendedPlaceData().getID();
        }
        return id;
    }

    /**
     * Gets the image URL associated with this Card.
     * 
     * @return the image URL
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Gets the location property of this Card's Place object.
     * 
     * @return the location object
     */
    public MapLocation getLocation() {
        return place == null ? null : place.getLocation();
    }

    /**
     * Gets the card name which will be displayed in the card view.
     * 
     * @return card name
     */
    public String getName() {
        // An explicitly set non-empty name wins. Otherwise the place name is used, or EMPTY when
        // there is no place.
        return !StringUtils.isEmpty(name) ? name : (place != null ? place.getName() : EMPTY);
    }

    /**
     * Gets the order number of this Card.
     * 
     * @return the order number
     */
    public int getOrderNumber() {
        return orderNumber;
    }

    /**
     * Gets the Place object which hold place details for the card. It will set
     * all default values to the place.
     * 
     * @return the place object
     */
    public Place getPlace() {
        // A missing place is created here, named from the card's own name, so this method never
        // returns null and callers need no null check.
        if (place == null) {
            place = new Place();
            place.setName(name);
        }

        // These details are written again on every call, so the place always carries the card's
        // current image, thumbnail, distance and address. For example, a distance of 1234.5 is
        // stored as the text "1234.5".
        place.addPlaceDetail(new Pair(Card.KEY_IMAGE_URL, getImageUrl()));
        place.addPlaceDetail(new Pair(Card.KEY_THUMB_IMAGE_URL, getThumbImageUrl()));
        place.addPlaceDetail(new Pair(Card.KEY_DISTANCE, getDistance() + EMPTY));
        place.addPlaceDetail(new Pair(Card.KEY_ADDRESS, getAddress()));

        return place;
    }

    /**
     * Return the {@link Event} associated with this Card.
     * 
     * @return the event array
     */
    public Event[] getPlaceEvents() {

        // The array is built once and cached. Events added to the place after the first call are
        // not reflected. A place with no events gives an empty array.
        if (this.placeEvents != null) {
            return this.placeEvents;
        }

        Place place = getPlace();
        Event[] events = new Event[place.getEventsCount()];

        for (int i = 0; i < place.getEventsCount(); i++) {
            events[i] = place.getEvent(i);
        }
        this.placeEvents = events;

        return placeEvents;
    }

    /**
     * Gets the place name which will be displayed in the card view.
     * 
     * @return the place name
     */
    public String getPlaceName() {
        // Reads the field directly, unlike getPlace(), so a card without a place yields EMPTY.
        return place == null ? EMPTY : place.getName();
    }

    /**
     * Gets the POI which holds details regarding this card.
     * 
     * @return the POI object
     */
    public POI getPoi() {
        if (poi == null && getPlace() != null) {
            try {
                // getPlace() refreshes the distance detail before it is read, so the POI gets the
                // card's current distance. If that text is missing or cannot be parsed, the POI
                // falls back to 0.0.
                poi = new POI(getPlace(), Double.valueOf(getPlace().getPlaceDetail(KEY_DISTANCE)));
            } catch (Exception e) {
                poi = new POI(getPlace(), 0.0d);
            }
        }
        return poi;
    }

    /**
     * Gets the relative searches associated with the card.
     * 
     * @return the relative searches list
     */
    public List getRelatedSearches() {
        return relatedSearches;
    }

    /**
     * Gets the theater id of this Card's Place object.
     * 
     * @return the theater id
     */
    public String getTheaterID() {
        return theaterId;
    }

    /**
     * Gets the thumbImageUrl associated with this Card.
     * 
     * @return the thumbnail image URL
     */
    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    /**
     * Gets the time associated with this Card.
     * 
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * Gets the card name which will be displayed in the card view.
     * 
     * @return the card name
     */
    public String getTitle() {
        return getName();
    }

    /**
     * Gets the vendor contents list of this Card.
     * 
     * @return the List object which stores the list of vendor contents
     */
    public List getVendorContents() {
        return vendorContents;
    }

    /**
     * Checks if the card is the favorite place.
     * 
     * @return true, if this Card is the favorite place
     */
    public boolean isBookmarked() {
        // Reads the field directly, so no placeholder place is created just to answer this.
        return place == null ? false : PlaceUtil.isFavoritePlace(place);
    }

    /**
     * Checks if the card object was liked or not.
     * 
     * @return true, if the card object was liked
     */
    public boolean isLiked() {
        return liked;
    }

    /**
     * Checks if this card is the theater place.
     * 
     * @return true, if the category code list contains the value of theater code
     */
    public boolean isTheater() {
        Place place = getPlace();
        if (place != null && place.getCategoriesCount() > 0) {
            for (int i = 0; i < place.getCategoriesCount(); i++) {
                Category category = place.getCategory(i);
                // Only an exact match of the category code counts.
                if (category != null && "ABE".equals(category.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks if the card place is unmapable.
     * 
     * @return true, if the place is unmapable
     */
    public boolean isUnMappable() {
        // Reads only the field, so this returns false until a POI has been set. Unlike getPoi(),
        // it does not build one.
        return poi != null ? poi.isUnMappable() : false;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Sets the Place object to this Card.
     * 
     * @param place the Place object to be assigned.
     */
    public void setPlace(Place place) {
        // A null place is ignored, and the previous place and fields stay as they were.
        if (place != null) {
            // This must be assigned before getString() is called, because getString() reads this
            // field.
            this.place = place;

            if (place instanceof FavoritePlace) {
                this.orderNumber = ((FavoritePlace) place).getOrderNumber();
            }
            // This replaces any name set earlier through setName().
            this.name = place.getName();
            // The address is left unchanged when the place has no location.
            if (place.getLocation() != null) {
                this.address = LocationUtils.formatLocation(place.getLocation(), false);
            }

            String imageUrl = getString(Card.KEY_IMAGE_URL);
            // A null detail keeps the current URL rather than clearing it.
            this.imageUrl = imageUrl == null ? this.imageUrl : imageUrl;

            String thumbImageUrl = getString(Card.KEY_THUMB_IMAGE_URL);
            this.thumbImageUrl = thumbImageUrl == null ? this.thumbImageUrl : thumbImageUrl;

            // No fallback is applied here, so the theater id becomes whatever the place detail
            // returns.
            this.theaterId = getString(Card.KEY_THEATER_ID);
        }
    }

    public void setPoi(final POI poi) {
        if (poi != null) {
            this.poi = poi;

            if (poi instanceof FuelPOI) {
                fuel = new Fuel((FuelPOI) poi);
            }

            Place place = poi.getPlace();
            place.setSearchFilter(poi.getSearchFilter());

            // The search filter is copied onto the place before setPlace() runs, so the stored
            // place already carries it.
            setPlace(place);

            // These run after setPlace() on purpose, so the POI's image, thumbnail and address
            // replace the values taken from the place details.
            this.imageUrl = poi.getImageUrl();
            this.thumbImageUrl = poi.getThumbnailImageUrl();

            this.address = LocationUtils.formatLocation(poi.getPlace().getLocation());
            setVendorContents(poi.getVendorContents());
        }
    }

    public void setRelatedSearches(List relatedSearches) {
        this.relatedSearches = relatedSearches;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVendorContents(List vendorContents) {
        this.vendorContents = vendorContents;
    }

    @Override
    public String toString() {
        return "Card [name=" + name + ", description=" + description + ", time=" + time + ", imageUrl=" + imageUrl
                + ", thumbImageUrl=" + thumbImageUrl + ", address=" + address + ", place=" + place + ", poi=" + poi
                + ", liked=" + liked + ", relatedSearches=" + relatedSearches + ", fuel=" + fuel + ", orderNumber="
                + orderNumber + ", vendorContents=" + vendorContents + "]";
    }

}
