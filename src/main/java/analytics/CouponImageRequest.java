package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public class CouponImageRequest extends BaseListener {
	public CouponImageRequest(ResultListener listener) {
		super(listener);
	}
	
	protected void handleCouponImage(RouteDataProvider imageData,
			ImageStatus imageStatus) {
		log("LoadCouponImageRequest: completed.");
		// With no listener, the completion is only logged.
		if (this.listener != null) {
			((ResultListener) this.listener)
					.onResult(imageData, imageStatus);
		}
	}

	/**
	 * Status 97 carries the image result, with srcRequest as RouteDataProvider and nbRequest as
	 * ImageStatus. All other statuses go to the base handling.
	 */
	@Override
	public void onRequestStatusUpdate(NBRequest nbRequest,
			int nbStatus, NBException exception,
			int nbPercentage, Object srcRequest) {
		if (nbStatus == 97) {
			handleCouponImage((RouteDataProvider)srcRequest,
					(ImageStatus)nbRequest);
		} else {
			super.onRequestStatusUpdate(nbRequest, nbStatus,
					exception, nbPercentage, srcRequest);
		}
	}
}
