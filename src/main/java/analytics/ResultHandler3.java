package analytics;

/**
 * The coupon category request: asks for the category lists of a coupon search, with the optional
 * name and value of the search and the position to search near.
 */
public class ResultHandler3 extends ClippingRequestBase {

    private final CallbackPair query;

    public ResultHandler3(CallbackPair query, ContentListener listener) {
        super(query, listener);
        this.query = query;
    }

    @Override
    public void populateQuery(WrappedNode root) {
        WrappedNode child = new WrappedNode("coupon-category-request");
        root.addChild(child);
        if (query.getName() != null) {
            XmlUtils.putString(child, "name", query.getName());
        }
        if (query.getValue() != null) {
            XmlUtils.putString(child, "value", query.getValue());
        }
        if (query.getHandler() != null) {
            child.addChild(PositionXmlBuilder.toPositionElement(query.getHandler()));
        }
    }
}
