/*
 * Request that asks for loyalty program information for a phone number, using the text parameter
 * it is given.
 */
package analytics;

public class LoyaltyProgramInfoRequest extends ClippingRequestBase {
	
	TextParameter phoneProvider;
	
	public LoyaltyProgramInfoRequest(TextParameter param,ContentListener context) {
		super(param,context);
		phoneProvider=param;
	}

	@Override
	public void populateQuery(WrappedNode element)
	  {
	    WrappedNode requestElement = new WrappedNode( "get-loyalty-program-information-request"); 
	    element.addChild(requestElement);  
	    // The phone text is read when the query is built, not when the request is created.
	    XmlUtils.putString( requestElement , "phone" , phoneProvider.getText() );
	  }
}
