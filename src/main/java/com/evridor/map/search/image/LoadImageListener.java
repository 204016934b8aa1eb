package com.evridor.map.search.image;

import com.evridor.common.LTKListener;

public interface LoadImageListener extends LTKListener {

    /**
     * Delivers the loaded image together with the request that produced it.
     */
    public void onLoadImage(LoadImageInformation information, LoadImageRequest request);
}
