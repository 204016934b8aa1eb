/*
 * Adds an enroll-loyalty-program-request element to the destination query node. The element holds
 * the request's box, written through ResponseHeader, and the request's query string as its phone
 * value.
 */
package analytics;

public class EnrollLoyaltyRequest extends ClippingRequestBase {
    GeocodeRequest2 request;

    public EnrollLoyaltyRequest(GeocodeRequest2 request, ContentListener handler) {
        super(request, handler);
        this.request = request;
    }

    public void populateQuery(WrappedNode dst) {
        WrappedNode req = new WrappedNode("enroll-loyalty-program-request");
        dst.addChild(req);
        ResponseHeader.writeBox(req, this.request.getBox());
        XmlUtils.putString(req, "phone", this.request.getQuery());
    }
}
