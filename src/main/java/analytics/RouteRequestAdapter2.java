/*
 * Translates request status updates into ResponseListener calls: status 80, 81 and 82 report a
 * MapSource as added, changed or removed, 19 reports a ResponsePayload as a loaded tile, and every
 * other status goes to the base listener. In those four cases the request is cast to
 * ImageDownloader.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public class RouteRequestAdapter2 extends BaseListener {

	protected RouteRequestAdapter2() {
		// Built without a listener, so each notify method does nothing.
		this(null);
	}

	protected RouteRequestAdapter2(ResponseListener l) {
		super(l);
	}

	protected void notifyItemResult(MapSource src, ImageDownloader conn) {
		if(listener != null) {
			((ResponseListener)listener).onSourceAdded(src, conn);
		}
	}

	protected void notifyGroupResult(ResponsePayload src, ImageDownloader conn) {
		if(listener != null) {
			((ResponseListener)listener).onTileLoaded(src, conn);
		}
	}


	protected void notifyItemUpdate(MapSource src, ImageDownloader conn) {
		if(listener != null) {
			((ResponseListener)listener).onSourceChanged(src, conn);
		}
	}

	protected void notifyItemError(MapSource src, ImageDownloader conn) {
		if(listener != null) {
			((ResponseListener)listener).onSourceRemoved(src, conn);
		}
	}

	/*-----------------------------------------------------------
	 | Implementation of callback
	 *-----------------------------------------------------------
	 */
	@Override
	public void onRequestStatusUpdate(NBRequest request,
									  int statusCode,
									  NBException err,
									  int replyCode,
									  Object object) {

		// The status data must match the type cast for its case, or a ClassCastException is
		// thrown.
		switch(statusCode) {

		case 80:
			notifyItemResult((MapSource)object, (ImageDownloader)request);
			break;

		case 81:
			notifyItemUpdate((MapSource)object, (ImageDownloader)request);
			break;

		case 82:
			notifyItemError((MapSource)object, (ImageDownloader)request);
			break;

		case 19:
			notifyGroupResult((ResponsePayload)object, (ImageDownloader)request);
			break;

		default:
			super.onRequestStatusUpdate(request, statusCode, err, replyCode, object);

		}


	}

}
