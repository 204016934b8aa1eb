package com.evridor.appsupport.sync;

import com.evridor.common.data.Place;

import analytics.LocationItem;

/**
 * {@linkplain PlaceMessage} describes the content of
 * a message containing a {@linkplain Place}, the message description,
 * the user's signature on the message and an ID identifying the message.
 */
public class PlaceMessage {
    private LocationItem message;

    public PlaceMessage(LocationItem locationMessage) {
        this.message = locationMessage;
    }

    /**
     * Message ID for uniquely identifying this message.
     */
    public String getBannerID() {
        // The banner ID is read from the wrapped item's label.
        return message.getLabel();
    }

	/**
	 * The body of the message.
	 */
    public String getMessage() {
        return message.getName();
    }

	/**
	 * The place associated with the message.
	 * @return the place associated with the message, or null if there is none.
	 */
    public Place getPlace() {
        // Each call builds a new Place from the location. Callers get a fresh object every time,
        // not a cached one.
        return message.getLocation() != null ? new Place(message
                .getLocation()) : null;
    }

	/**
	 * The signature associated with the message.
	 */
    public String getSignature() {
        // The signature is read from the wrapped item's description.
        return message.getDescription();
    }
}
