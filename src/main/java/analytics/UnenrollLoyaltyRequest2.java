package analytics;

/**
 * Builds the query for leaving a loyalty program. populateQuery appends an
 * unenroll-loyalty-program-request element holding the request's box and its query text as the
 * phone value.
 */
public class UnenrollLoyaltyRequest2 extends ClippingRequestBase {
    
    public UnenrollLoyaltyRequest2(SearchRequest3 request, ContentListener listener) {
        super(request, listener);
        // Kept here so populateQuery can read the box and query later.
        this.account = request;
    }
    
    @Override
    public void populateQuery(WrappedNode node) {
        WrappedNode searchQuery = new WrappedNode("unenroll-loyalty-program-request");
        node.appendChild(searchQuery);
        ResponseHeader.writeBox(searchQuery, account.getBox());
        XmlUtils.putString(searchQuery, "phone", account.getQuery());
    }
    
    SearchRequest3 account;
}
