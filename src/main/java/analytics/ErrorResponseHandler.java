package analytics;

import com.jalnetec.core.NBException;

import java.util.Vector;

/**
 * Request that sends the message entries, reads the error and contact
 * data from the response and forwards the request events to a delegate.
 *
 */
public class ErrorResponseHandler extends BaseRequest {
	private MessageList locations;
	private ProductLicenseInfo error;
	private ContentListener delegate;
	
	public ErrorResponseHandler(MessageList locations, ContentListener delegate) {		
		this.locations = locations;
		this.delegate = delegate;
	}
	
	private void addLocationElements(WrappedNode root) {
		
		Vector list = locations.getEntries();
		final int n = list.size(); 
		
		// Make sure the list is not empty, == 0 and throw exception
		if (n == 0) {
			throw new IllegalArgumentException ("Invalid input parameter, size=0");
		}

		for(int i = 0; i < n; ++i) {
			MessageEntry entry = (MessageEntry)list.elementAt(i); 
			root.addAttribute("", entry.getName());

			if(entry.getAttributes() != null) {
				WrappedNode gps = new WrappedNode("gps", root);
				gps.addAttribute("packed", entry.encodeAttributes());
			}

			if(entry.getDestination() != null) {
				WrappedNode phone = new WrappedNode("phone", root);
				phone.addAttribute("kind", entry.getDestination().getTypeName());

				phone.addAttribute("country", entry.getDestination().getCountryCode());

				phone.addAttribute("area", entry.getDestination().getAreaCode());

				phone.addAttribute("number", entry.getDestination().getNumber());
			}
		}
	}
	
	/**
	 * Return the request name: the query goes out as "ers-query", the answer comes in as "ers-reply".
	 * 
	 * @return the request name
	 */
	@Override
	protected String requestName() {
		return "ers";
	}
	
	/**
	 * Handle request cancellation.
	 * 
	 * @param sender the request sender
	 */
	@Override
	public void onStarted( RequestHandler4 sender ) {
		super.onStarted( sender );
		
		delegate.onStarted(sender);
	}	

	/**
	 * Handle request in-progress notifications.
	 * 
	 * @param sender the request sender
	 * @param percent the percent complete
	 */
	@Override
	public void onProgress( RequestHandler4 sender, int percent ) {
		super.onProgress( sender, percent );
		
		delegate.onProgress(sender, percent);
	}	
	
	/**
	 * Handle request errors.
	 * 
	 * @param sender the request sender
	 * @param e the exception
	 */
	@Override
	public void onError( RequestHandler4 sender, NBException e ) {
		super.onError(sender, e);
	
		delegate.onError(sender, e);
	}
	
	/**
	 * Handle request timeout.
	 * 
	 * @param sender the request sender
	 */
	@Override
	public void onCompleted( RequestHandler4 sender ) {
	    super.onCompleted( sender );
	    
	    delegate.onCompleted(sender);
	}

	/**
	 * Handle receiving a response from the server.
	 * 
	 * @param sender the request sender
	 * @param root the response
	 */
	@Override
	public void onResult( RequestHandler4 sender, XmlNode root ) {
		error = new ProductLicenseInfo();
		
		XmlNode err = XmlElementUtil.getChild(root, "error");
		
		if(err != null) {
			error.setName(XmlUtils.getString(err, "code"));
							
			error.setCode(XmlUtils.getString(err, "description"));
		}
		
		XmlNode code = XmlElementUtil.getChild(root, "ers-contact");
		XmlNode phone = null;
		
		if(code != null) {
			error.setCategory(XmlUtils.getString(code, "name"));
		
			phone = XmlElementUtil.getChild(code, "phone");
		}

		if(phone != null)	{
			error.setDescription(XmlUtils.getString(phone, "number"));
		}

		delegate.onResult(sender, root);
	}	

	/**
	 * Populate the query.
	 * 
	 * @param root the query root document
	 */
	@Override
	public void populateQuery( WrappedNode root ) {
		addLocationElements( root );
	}
	
	public ProductLicenseInfo getError() { 
		return error;
	}
}
