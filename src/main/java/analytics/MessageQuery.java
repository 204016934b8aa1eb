/*
 * Request that asks for messages newer than a timestamp. populateQuery writes the ts, an optional
 * language and a notification element, then lets subclasses add elements through appendExtras.
 * onResult parses every message child into a SegmentList stamped with the reply's ts and passes it
 * to the RouteRequestHandler.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;

class MessageQuery extends BaseRequest {
	MessageListener2 listener;
	long timestamp;
	String language;
	RouteRequestHandler messageCallback;
	boolean wantMessageNotification;

	MessageQuery(long timestamp, String language, MessageListener2 listener
			, RouteRequestHandler messageCallback) {
		this.listener = listener;
		this.timestamp = timestamp;
		this.language = language;
		this.messageCallback = messageCallback;
	}

	@Override
	protected String requestName() {
		return "message";
	}

	@Override
	public void onStarted(RequestHandler4 requestContext) {
		super.onStarted(requestContext);
		listener.onRequestCancelled(messageCallback);
		// The handler's busy state is cleared on start, error and completion, but not on progress
		// or result.
		messageCallback.clearBusy();
	}

	@Override
	public void onProgress(RequestHandler4 requestContext, int value) {
		super.onProgress(requestContext, value);
		listener.onRequestProgress(value, messageCallback);
	}

	@Override
	public void onError(RequestHandler4 requestContext, NBException error) {
		super.onError(requestContext, error);
		listener.onRequestError(error, messageCallback);
		messageCallback.clearBusy();
	}

	@Override
	public void onResult(RequestHandler4 requestContext, XmlNode node) {
		// Messages keep the order of the child elements in the reply.
		long ts = NumericXmlUtils.getLong(node, "ts");
		SegmentList messages = new SegmentList(ts);
		Enumeration enumeration = node.getChildren("message");
		while (enumeration.hasMoreElements()) {
			messages.add(AlertParser.parseAlert((XmlNode) enumeration.nextElement()));
		}
		messageCallback.onResponse(messages);
	}

	@Override
	public void populateQuery(WrappedNode query) {
		XmlLongAttributes.putLong(query, "ts", timestamp);
		if (language != null) {
			XmlUtils.putString(query, "language", language);
		}
		// The element is added only if setWantMessageNotification(true) was called before the
		// query is populated.
		if (wantMessageNotification) {
			query.appendChild(new WrappedNode("want-message-notification"));
		}
		appendExtras(query);
	}

	/**
	 * Hook for subclasses; it adds nothing here.
	 */
	protected void appendExtras(WrappedNode query) {
	}

	public void setWantMessageNotification(boolean b) {
		wantMessageNotification = b;
	}

	@Override
	public void onCompleted(RequestHandler4 requestContext) {
		super.onCompleted(requestContext);
		listener.onRequestTimedOut(messageCallback);
		messageCallback.clearBusy();
	}

}
