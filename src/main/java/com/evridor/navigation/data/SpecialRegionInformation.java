package com.evridor.navigation.data;

import java.util.Date;

/**
 * Used to store the information concerning a special region.
 * <br>
 * @see SpecialRegionListener#specialRegion(SpecialRegionInformation) for callback once available.<br>
 */
public interface SpecialRegionInformation {
    /**
     * Indicates a closure type alarm.
     */
    public static final String TYPE_CLOSURE = "closure";

    /**
     * Indicates a seasonal type alarm.
     */
    public static final String TYPE_SEASONAL_CLOSURE = "seasonal-closure";

    /**
     * Get a description of the special region.
     * 
     * @return the description
     */
    public String getDescription();

    /**
     * Get an image (in PNG format) of the special region.
     * 
     * @return the image data
     */
    public byte[] getImage();

    /**
     * Get the date of the next occurrence end time.
     * 
     * @return the time of the next occurrence end time
     */
    public Date getNextOccurrenceEndTime();

    /**
     * Get the date of the next occurrence start time.
     * 
     * @return the time of the next occurrence start time
     */
    public Date getNextOccurrenceStartTime();

    /**
     * Get the region id.
     * 
     * @return the region id
     */
    public int getRegionId();

    /**
     * Get the type of the special region.
     * 
     * @return the type
     */
    public String getType();
}
