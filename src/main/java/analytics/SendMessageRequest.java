package analytics;

/**
 * Message request of platforms other than the default one: a "send-place-message" request whose
 * anchor may be any named item. A place anchor is sent as PlaceMessageRequest sends it; any other
 * anchor is sent by its name as the message text.
 */
class SendMessageRequest extends PlaceMessageRequest {

    SendMessageRequest(RouteSegments recipients, tellanex.SearchResultListener listener,
            MessageRequestHandler callback) {
        super(recipients, listener, callback);
    }

    @Override
    public void populateQuery(WrappedNode rootNode) {
        NamedBase anchor = recipients.getAnchor();
        if (anchor instanceof LocationItem) {
            super.populateQuery(rootNode);
            return;
        }
        int count = recipients.getSegmentCount();
        for (int i = 0; i < count; i++) {
            WrappedNode recipNode = new WrappedNode("place-msg-recipient", rootNode);
            XmlUtils.putString(recipNode, "to", recipients.getSegment(i).getAccount());
        }
        if (recipients.isDirty()) {
            new WrappedNode("place-msg-want-id", rootNode);
        }
        NameValuePair from = recipients.getRoute();
        XmlUtils.putString(rootNode, "from", from.getName());
        XmlUtils.putString(rootNode, "from-name", from.getDescription());
        if (from.getValue() != null) {
            XmlUtils.putString(rootNode, "from-code", from.getValue());
        }
        XmlUtils.putString(rootNode, "message", anchor == null ? "" : anchor.getName());
    }
}
