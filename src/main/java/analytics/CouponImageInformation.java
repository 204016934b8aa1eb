/*
 * Builds an Image from the format and data of the provider's route data, the provider being
 * required at construction. Debug builds log entry to and exit from getImage.
 */
package analytics;

import com.evridor.common.data.Image;
import com.evridor.search.image.LoadImageInformation;

public class CouponImageInformation implements LoadImageInformation {

	private RouteDataProvider provider;

	public CouponImageInformation(RouteDataProvider provider) {
		if (provider == null) {
			throw new IllegalArgumentException("Passed reference cannot be null");
		}
		this.provider = provider;
	}

	public Object getProvider() {
		return provider;
	}

	@Override
	public Image getImage() {
		if (AppConfig.isDebug) {
			LocationLogger.logApiCall(
								(byte) 0,
									"LoadImageInformationImpl.getImage()", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Missing route data throws IllegalArgumentException, so the exit log is written only on
		// success.
		if (provider.getRouteData() == null) {
			throw new IllegalArgumentException("jccCouponImage is null!");
		}

		Image image = new Image(provider.getRouteData().getFormat(), provider.getRouteData().getData());
		if (AppConfig.isDebug) {
			LocationLogger.logApiCall(
								(byte) 1,
									"LoadImageInformationImpl.getImage()", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return image;
	}
}
