/*
 * Sends a place message request. populateQuery writes the anchor place, one entry per recipient,
 * the sender and the message text into the query node. onResult turns each per-recipient result
 * into a CodedAttribute and hands the list to the callback. Progress, error and completion events
 * go through the base request first and are then passed to the listener with the callback as the
 * request; error and completion also clear the callback's progress. The same recipients object
 * builds the query and is used to match the results.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Vector;

// Request that sends a place message to a list of recipients
class PlaceMessageRequest extends BaseRequest {

	RouteSegments recipients;
    tellanex.SearchResultListener listener;
	MessageRequestHandler callback;

	/**
	 * 
	 * @param recipients
	 * @param listener
	 * @param callback
	 */
    PlaceMessageRequest(RouteSegments recipients, tellanex.SearchResultListener listener, MessageRequestHandler callback) {
		this.recipients = recipients;
		this.listener = listener;
		this.callback = callback;
	}

    /**
     * Matches by account, ignoring case, and returns the first match, or null when none matches.
     */
    private AccountInfo findRecipient(String account) {
	    AccountInfo rec = null;
	    int count = recipients.getSegmentCount();

	    for (int i = 0; i < count; i++) {
		    if (recipients.getSegment(i).getAccount().equalsIgnoreCase(account)) {
			    rec = recipients.getSegment(i);
			    break;
		    }
	    }
	    return rec;
    }

	/**
	 * @see BaseRequest#requestName()
	 */
	@Override
	protected String requestName() {
		return "send-place-message";
	}

	/**
	 * @see BaseRequest#onStarted(RequestHandler4)
	 */
	@Override
	public void onStarted(RequestHandler4 task) {
		super.onStarted(task);
		listener.onRequestCancelled(callback);
	}

	/**
	 * @see BaseRequest#onProgress(RequestHandler4, int)
	 */
	@Override
	public void onProgress(RequestHandler4 task, int percent) {
		super.onProgress(task, percent);
		listener.onRequestProgress(percent, callback);
	}

	/**
	 * @see BaseRequest#onError(RequestHandler4, NBException)
	 */
	@Override
	public void onError(RequestHandler4 task, NBException error) {
		super.onError(task, error);
		listener.onRequestError(error, callback);
		// Progress is cleared only after the listener has been told of the error.
		callback.clearProgress();
	}

	/**
	 * @see BaseRequest#onResult(RequestHandler4, XmlNode)
	 */
	@Override
	public void onResult(RequestHandler4 task, XmlNode rootNode) {
        Vector list = new Vector();
		CodedAttribute att;

		Enumeration recipientResults = rootNode.getChildren("place-msg-recipient-result");
		// A reply with no result children yields an empty list, which is still passed to
		// setResults.
		if(recipientResults != null) {
			while(recipientResults.hasMoreElements()) {
				XmlNode tmp = (XmlNode)recipientResults.nextElement();
                String account = XmlUtils.getStringOrEmpty(tmp, "to");

				// A result with no error child keeps a null error code, and a result with no id
				// child keeps a null message id.
				String errCode = null;
                if(XmlElementUtil.hasChild(tmp, "place-msg-error")) {
					XmlNode recipNode = XmlElementUtil.getChild(tmp, "place-msg-error");
                    errCode = XmlUtils.getStringOrEmpty(recipNode, "code");
				}
                String msgID = null;
				if(XmlElementUtil.hasChild(tmp, "place-msg-id")) {
					XmlNode recipNode = XmlElementUtil.getChild(tmp, "place-msg-id");
                    msgID = XmlUtils.getStringOrEmpty(recipNode, "id");
				}
                // An account in the reply that was not in the request gets a new AccountInfo built
                // from the account string.
                AccountInfo recipient = findRecipient(account);
				if(recipient == null) {
                    recipient = new AccountInfo(account);
				}
                att = new CodedAttribute(msgID, recipient, recipients.getAnchor(), errCode, null);
				list.addElement(att);
			}
		}
		callback.setResults(list);

	}


	/**
	 * @see BaseRequest#populateQuery(WrappedNode)
	 */
	@Override
	public void populateQuery(WrappedNode rootNode) {
		// The anchor must be a LocationItem. Its location becomes the place node, and its label,
		// description and name fill the banner, signature and message.
		LocationItem anchor = (LocationItem)recipients.getAnchor();

		WrappedNode placeNode = PlaceXmlCodec.toXmlElement(anchor.getLocation());
		rootNode.addChild(placeNode);

		int count = recipients.getSegmentCount();
		WrappedNode recipNode;
		for (int i = 0; i < count; i++) {
			// Each recipient node is attached to rootNode through its constructor, one node per
			// segment, in order.
			recipNode = new WrappedNode("place-msg-recipient", rootNode);
			XmlUtils.putString(recipNode, "to", recipients.getSegment(i).getAccount());
		}

		String label = anchor.getLabel();
		if (label != null) {
			WrappedNode node = new WrappedNode("place-msg-banner", rootNode);
			XmlUtils.putString(node, "id", label);
		}

		// An empty place-msg-want-id element, attached through its constructor, is added when the
		// recipients are marked dirty; onResult reads any ids returned.
		if (recipients.isDirty()) {
			WrappedNode node = new WrappedNode("place-msg-want-id", rootNode);
		}
		
        NameValuePair from = recipients.getRoute();
        XmlUtils.putString(rootNode, "from", from.getName());
        XmlUtils.putString(rootNode, "from-name", from.getDescription());
		// from-code is written only when the route value is present, while from and from-name are
		// always written.
		if(from.getValue() != null)
			XmlUtils.putString(rootNode, "from-code", from.getValue());

		XmlUtils.putString(rootNode, "signature", anchor.getDescription());
		XmlUtils.putString(rootNode, "message", anchor.getName());

	}

	/**
	 * @see BaseRequest#onCompleted(RequestHandler4)
	 */
	@Override
	public void onCompleted(RequestHandler4 task) {
		super.onCompleted(task);
		listener.onRequestTimedOut(callback);
		callback.clearProgress();
	}

}
