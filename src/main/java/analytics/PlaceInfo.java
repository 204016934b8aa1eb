package analytics;

/**
 * This is the interface that defines the information about a place.
 *
 */
public interface PlaceInfo
{
    /**
     * Get place id.
     * @return place id or null
     */
    String getId();

    /**
     * Get name.
     * @return name or null
     */
    String getName();

    /**
     * Get description.
     * @return description or null
     */
    String getDescription();

    /**
     * Get center location.
     * @return center location or null
     */
    Location2 getLocation();

    /**
     * Get address.
     * @return address or null
     */
    SearchContext getAddress();

    /**
     * Gets the place type.
     * @return type of the place
     */
    public int getType();

    /**
     * Gets a place-specific attribute.
     *
     * @param attribute the attribute ID
     * @return VoiceInput
     */
    VoiceInput getAttribute(int attribute);
}
