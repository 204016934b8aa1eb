/*
 * Adapts a RouteDataProvider to LoadImageInformation: each call to getImage builds a new Image
 * from the provider's current route data format and bytes.
 */
package analytics;

import com.evridor.common.data.Image;
import com.evridor.map.search.image.LoadImageInformation;

public class ImageInfoImpl implements LoadImageInformation {
    private RouteDataProvider couponImage;

    public ImageInfoImpl(RouteDataProvider couponProvider) {
        if (couponProvider == null) {
            throw new IllegalArgumentException("Passed reference cannot be null");
        }
        couponImage = couponProvider;
    }

    public Object getCouponImage() {
        return couponImage;
    }

    @Override
    public Image getImage() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "LoadImageInformationImpl.getImage()", "");
        }
        // Route data must be present when getImage is called, not only at construction time; if it
        // is null, the call throws.
        if (couponImage.getRouteData() == null) {
            throw new IllegalArgumentException("jccCouponImage is null!");
        }
        // getRouteData is called again for both the format and the data, so both come from the
        // provider's current state.
        Image image = new Image(couponImage.getRouteData().getFormat(), couponImage.getRouteData().getData());
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "LoadImageInformationImpl.getImage()", "");
        }
        return image;
    }
}
