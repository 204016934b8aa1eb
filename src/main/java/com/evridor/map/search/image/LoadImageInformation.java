package com.evridor.map.search.image;

import com.evridor.common.data.Image;

/**
 * The image loaded by a LoadImageRequest.
 */
public interface LoadImageInformation {

    public Image getImage();
}
