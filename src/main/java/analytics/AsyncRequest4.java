/*
 * Issues a request for a URI by wrapping it in a LoadImageRequest2 that reports back to this
 * object. It then turns the XML reply into a ProviderHolder holding the parsed provider and hands
 * that to the callback. Any exception from parsing or from the callback becomes an NBException
 * with code 66. Completion is reported to the base class on every path, with null after success.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

/**
 * Concrete class of the core Request.
 * Parses the reply and passes the result to the callback.
 */
public  class AsyncRequest4
extends AbstractRequest3
implements ImageStatus
{	
	LoadImageRequest2    session  ;
	ResultListener callback;
	
	public AsyncRequest4(ResultListener callback2, NavSessionManager manager)
	{
		super(callback2, manager);
		callback = callback2;
	}

	@Override
	public void start(StringValue uri)
	{
		session = new LoadImageRequest2(uri, this);
		super.start(session);
	}
	
	
	@Override
	public void onResult(RequestHandler4 handler, XmlNode node)
	{
		NBException ex = null;

		try
		{
			super.reset();

			final RouteDataProvider result = buildPayload(node);

			callback.onResult( result, this);
		}
		catch(Exception pqe)
		{
			ex = new NBException(66, pqe);
		}
		finally {
			super.notifyCompletion(ex);
		}
	}

	private RouteDataProvider buildPayload(XmlNode node)
	{
		RouteDataProvider result = null;

		result = new ProviderHolder();
		((ProviderHolder)result).setProvider( ProviderParser.parse(node));

		return result;
	}
}
