/*
 * Fetches coupons through a ClippingsRequest and turns the XML reply into an item collection for a
 * ResultListener8. onResult(BoxHolder) builds the handler with this object as its callback and
 * starts it. When the reply arrives, onResult(RequestHandler4, XmlNode) reads each coupon-data
 * child into an item and hands the collection to the listener. It then reports completion to the
 * base class, with any parsing or listener exception wrapped as error code 66.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

import java.util.Enumeration;

public class CouponRequest2 extends AbstractRequest3 implements
		ResultCallback2 {
	ClippingsRequest handler;
	ResultListener8 callback;

	public CouponRequest2(ResultListener8 callback, NavSessionManager manager) {
		super(callback, manager);
		this.callback = callback;
	}

	private ItemProvider parseCoupons(XmlNode root) {
		XmlNode xml;
		ItemCollection result;
		result = new ItemCollection();
		Enumeration e = root.getChildren("coupon-data");
		while (e.hasMoreElements()) {
			xml = (XmlNode) e.nextElement();
			result.addItem(Coupon2.fromNode(xml));
		}
		// The reply node itself is read last, so its summary item follows every coupon in the
		// collection.
		result.addItem(parseResultInfo(root));
		return result;
	}

	/**
	 * The reply node's own fields, read as one more item (the sibling requests' pattern).
	 */
	private MapItemInfo parseResultInfo(XmlNode root) {
		return Coupon2.fromNode(root);
	}

	@Override
	public void onResult(RequestHandler4 requestHandler, XmlNode reader) {
		NBException error = null;
		try {
			super.reset();
			ItemProvider results = parseCoupons(reader);
			callback.onResult(results, this);
		} catch (Exception e) {
			error = new NBException(66, e);
		} finally {
			// Runs after a failure too, so the base class hears of the end of each reply; error
			// stays null on success.
			super.notifyCompletion(error);
		}
	}

	@Override
	public void onResult(BoxHolder userData) {
		handler = new ClippingsRequest(userData, this);
		super.start(handler);
	}

}
