package com.evridor.navigation.data;

/**
 * RoadSignInformation contains information that can be used to show the next
 * maneuver road sign. <br>
 * @see RoadSignListener#roadSign(RoadSignInformation) for callback once RoadSignInformation is available.
 */
public interface RoadSignInformation {

    /**
     * Returns the landscape flavor of the image data <br> The width of this
     * image should be 530 x 164 to have the best result. The height is
     * flexible, but shall not be greater than 164. For images with smaller
     * height, transparent pixels are required to fill up the rest of space.
     * 
     * @return the image data.
     */
    public byte[] getImageData();

    /**
     * Returns the portrait flavor of the image data <br> The width of this
     * image should be 280 x 118 to have the best result. The height is
     * flexible, but shall not be greater than 118. For images with smaller
     * height, transparent pixels are required to fill up the rest of space.
     * 
     * @return the image data.
     */
    public byte[] getImageDataPortrait();

    /**
     * Returns the landscape flavor of the road sign name.
     * 
     * @return String containing road sign name.
     */
    public String signInformation();

    /**
     * Returns the portrait flavor of the road sign name.
     * 
     * @return String containing road sign name.
     */
    public String signInformationPortrait();
}
