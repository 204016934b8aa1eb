/*
 * Builds a request for existing clippings by appending a "get-existing-clippings-request" element
 * that carries the holder's box and its count as "max-image-size".
 */
package analytics;

public class ClippingsRequest extends ClippingRequestBase {


    BoxHolder client = null;
    public ClippingsRequest(BoxHolder id, ContentListener aLsr) {
        super(id, aLsr);
        // The holder is kept so populateQuery can read its box and count each time it runs.
        client = id;
    }

    @Override
    public void populateQuery(WrappedNode req) {
        WrappedNode top = new WrappedNode("get-existing-clippings-request");
        req.addChild(top);
        
        ResponseHeader.writeBox(top, client.getBox());
        NumericXmlUtils.putLong(top, "max-image-size", client.getCount());
    }
}
