package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Wrapper for a MessageQuery result that gets the status of sent messages.
 */
class MessageStatusRequest extends MessageQuery {
    // Message ids in the query
    String[] messageIds;

    // Receives the status result and is finished when the request ends
    AsyncRequestHandler resultHandler;

    /**
     * appendExtras writes the ids into the query. resultHandler receives either the parsed status
     * or finishRequest.
     */
    MessageStatusRequest(long timeStamp, String checksum, String[] sentMessageIds,
            MessageListener2 listener, AsyncRequestHandler returnMessage) {
        super(timeStamp, checksum, listener, null);
        this.messageIds = sentMessageIds;
        this.resultHandler = returnMessage;

    }

    @Override
    protected String requestName() {
        return "message-status";
    }

    @Override
    public void onStarted(RequestHandler4 requestHandler) {
        listener.onRequestCancelled(messageCallback);
        resultHandler.finishRequest();
    }

    @Override
    public void onError(RequestHandler4 requestHandler, NBException exception) {
        listener.onRequestError(exception, messageCallback);
        resultHandler.finishRequest();
    }

    @Override
    public void onResult(RequestHandler4 requestHandler, XmlNode response) {
        // Pending is read only from the presence of a "pending" child, separately from the ids.
        boolean isPending = XmlElementUtil.hasChild(response, "pending");

        // Loop through and get all of message ids included in the response. These are the queued or
        // pending messages.
        Enumeration messageIds = response.getChildren("message-id");
        // Stays null when the response has no message-id enumeration, so the handler must accept a
        // null array as well as an empty one.
        String[] responseIds = null;
        if (messageIds != null) {
            Vector tempIds = new Vector();
            while (messageIds.hasMoreElements()) {
                tempIds.addElement(XmlUtils.getString((XmlNode) messageIds.nextElement(), "id"));
            }
            responseIds = new String[tempIds.size()];
            tempIds.copyInto(responseIds);
        }

        // Pass the response back to the handler
        resultHandler.onResult(isPending, responseIds);
    }

    @Override
    public void onCompleted(RequestHandler4 requestHandler) {
        listener.onRequestTimedOut(messageCallback);
        resultHandler.finishRequest();
    } // end of onCompleted(RequestHandler4)

    @Override
    protected void appendExtras(WrappedNode body) {
        // A null id array sends no message-id elements. Otherwise one element is written per id,
        // in array order.
        if (messageIds != null) {
            for (int i = 0; i < messageIds.length; i++) {
                WrappedNode messageIdEl = new WrappedNode("message-id", body);
                XmlUtils.putString(messageIdEl, "id", messageIds[i]);
            }
        }
    }
}
