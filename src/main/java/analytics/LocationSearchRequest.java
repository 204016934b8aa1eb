package analytics;

import com.jalnetec.core.NBException;

/**
 * Builds the location search query and forwards the request events to the callback.
 *
 */
class LocationSearchRequest extends BaseRequest {	
	private AddressSearchRequest listener;
	private SearchQuery session;
	private RoutingListener callback;

	LocationSearchRequest(SearchQuery session, AddressSearchRequest listener, RoutingListener callback) {
		this.session = session;
		this.listener = listener;
		this.callback = callback;
	}

	/**
	 * Add locations to the response query.
	 * 
	 * @param root the root document
	 */
	private void addLocations(WrappedNode root) {

		final int n = session.getParamCount();

		for(int i = 0; i < n; ++i) {
			VoiceInput location = session.getParam(i); 
					
			root.addChild(FieldDataXmlBuilder.buildFieldData(location));
			
			if (SdkConfig2.enableMaps) {
				String text = location.getText();
				boolean partial = (text == null || text.length() == 0) ? true : false;
				
				if (partial) {
					text = String.valueOf(location.getAudio().length);
				} 
				
				NavLogger.logAsrRequest(partial, 
								text, 
								location.getSource(), 
								location.getFormat(), 
								location.getCaption(), 
								session.getHint());
			}
		}		
	}	
	
	private void addRecentLocations(WrappedNode root) {

		final int n = session.getLocationCount();

		for(int i = 0; i < n; ++i) {
			LocationEntry entry = session.getLocation(i);

			WrappedNode node = new WrappedNode("recent-loc", root);
			node.addChild(LocationConverter2.buildLocationElement(entry.location));
			NumericXmlUtils.putLong(node, "last-used", entry.timestamp);
			NumericXmlUtils.putLong(node, "frequency", entry.type);
		}		
	}
	
	/**
	 * Return the response root node name.
	 * 
	 * @return the root node name  
	 */
	@Override
	protected String requestName() {
		return "";
	}
	
	/**
	 * Handle request cancellation.
	 * 
	 * @param sender the request sender
	 */
	@Override
	public void onStarted( RequestHandler4 sender ) {
		super.onStarted( sender );
		
		callback.onRequestCancelled(listener);
		
		// Clear the busy flag.
		listener.clearBusy();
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
		
		// Callback the progress status.
		callback.onRequestProgress(percent, listener);
	}
	
	/**
	 * Handle request errors.
	 * 
	 * @param sender the request sender
	 * @param e the thrown exception
	 */
	@Override
	public void onError( RequestHandler4 sender, NBException e ) {
		super.onError( sender, e );

      	callback.onRequestError(e, listener);
	
		// Clear the busy flag.
		listener.clearBusy();
	}
	
	/**
	 * Handle receiving a response from the server.
	 * 
	 * @param sender the request sender
	 * @param response the response node
	 */
	@Override
	public void onResult( RequestHandler4 sender, XmlNode response ) {
		listener.handleResponse(response);
	}
		
	/**
	 * Populate the search query.
	 * 
	 * @param root the query root document
	 */
	@Override
	public void populateQuery( WrappedNode root ) {
		addLocations(root);					
		addRecentLocations(root);		

		if (session.getRequest() != null) {
			root.addChild( BitDecoder.toNode(session.getRequest()));
		}

		if (session.isPartial()) {
			root.addChild(new WrappedNode("want-accuracy"));
		}

		if (session.isComplete()) {
			root.addChild(new WrappedNode("want-extended-codes"));
		}

		XmlUtils.putString(root, "asr-engine", session.getSource());		
		XmlUtils.putString(root, "user-lang", session.getId());		
		
		XmlUtils.putString(root, "", session.getHint());		
		
		String title = session.getTitle();
		
		if (title != null && title.length() != 0) {
			XmlUtils.putString(root, "country", title);		
		}			
	}
		
	/**
	 * Handle request timeout.
	 * 
	 * @param sender the request sender
	 */
	@Override
	public void onCompleted( RequestHandler4 sender ) {
		super.onCompleted( sender );
		
		// Notify the callback of the timeout.
		callback.onRequestTimedOut(listener);
		
		// Clear the busy flag.
		listener.clearBusy();
	}
}
