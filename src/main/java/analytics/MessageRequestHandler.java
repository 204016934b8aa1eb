/*
 * Runs one share-message request at a time. handle validates the message, picks a request type by
 * platform, marks the handler busy and starts it. setResults, clearProgress, cancelRequest and
 * reset mark it idle again.
 */
package analytics;

import java.util.Vector;

public class MessageRequestHandler extends RequestHandler5 implements com.jalnetec.core.RequestHandle
{
	private BaseRequest request;
	private boolean inProgress = false;
	private tellanex.SearchResultListener listener;
	
	public MessageRequestHandler(tellanex.SearchResultListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Checks message, anchor, segment count and route in that order, throwing
	 * IllegalArgumentException at the first failure.
	 */
	private void validate(RouteSegments message)
	{
		if (message == null)
		{
			throw new IllegalArgumentException("Share Message Cant be null");
		}
		
		if (message.getAnchor() == null)
		{
			throw new IllegalArgumentException("Share Message Cant be null");
		}
		
		if (message.getSegmentCount() == 0)
		{
			throw new IllegalArgumentException("Atlease 1 recipient should be present");
		}
		
		if (message.getRoute() == null)
		{
			throw new IllegalArgumentException("Sender info should be set");
		}
	}
	
	public void reset()
	{
		this.request = null;
		this.inProgress = false;
	}

	/* package */void setResults(Vector results)
	{
		// State is cleared before the listener runs, so a listener may start a new request from
		// inside onResults or onRequestComplete.
		inProgress = false;
		this.request = null;
		SearchContext2[] contexts = new SearchContext2[results.size()];
		results.copyInto(contexts);
		listener.onResults(contexts, this);
		listener.onRequestComplete(this);
	}

	@Override
	public void handle(RouteSegments message)
	{
		if (inProgress)
			throw new IllegalStateException("Another request is in progress");
		
		validate(message);
		
		// On the default platform only a LocationItem anchor is accepted; other platforms always
		// use SendMessageRequest.
		if (!SdkRuntime.getInstance().usesDefaultPlatform())
		{
			request = new SendMessageRequest(message, listener, this);
		}
		else
		{
			if (message.getAnchor() instanceof LocationItem)
			{
				request = new PlaceMessageRequest(message, listener, this);
			}
			else
			{
				throw new IllegalArgumentException("Version 4 only supports place message");
			}
		}
		
		// Marked busy before onRequestStart, so a second handle call from the listener gets
		// IllegalStateException.
		inProgress = true;
		listener.onRequestStart(this);
		request.start();
	}

	/* package */void clearProgress()
	{
		inProgress = false;
	}

	@Override
	public void cancelRequest()
	{
		if (inProgress && (request != null))
		{
			request.abort();
			request = null;
		}
		inProgress = false;
	}

	@Override
	public boolean isRequestInProgress()
	{
		return inProgress;
	}

}
