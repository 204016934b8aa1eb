package analytics;

import com.jalnetec.core.NBException;

/**
 * Every handler callback except progress ends with request.clearRequest().
 */
public class MetadataRequestTask extends BaseRequest
{
	private MetadataRequest3 request;
	private MetadataSourceQuery query;
	private MetadataSourceReply reply;
	private ResultListener9 listener;

	@Override
	protected String requestName()
	{
		return "metadata-source";
	}

	MetadataRequestTask(ResultListener9 listener,
						  MetadataRequest3 request,
						  MetadataSourceQuery query)
	{
		this.listener = listener;
		this.request = request;
		this.query = query;
		queryOverride = true;
	}

	@Override
	public void onStarted(RequestHandler4 handler)
	{
		super.onStarted(handler);
		listener.onRequestCancelled(request);
		request.clearRequest();
	}

	@Override
	public void onProgress(RequestHandler4 handler, int progressPercent)
	{
		super.onProgress(handler, progressPercent);
		// Progress is forwarded to the listener as a percentage together with the original
		// request.
		listener.onRequestProgress(progressPercent, request);
	}

	@Override
	public void onError(RequestHandler4 handler, NBException exception)
	{
		super.onError(handler, exception);
		listener.onRequestError(exception, request);
		request.clearRequest();
	}

	@Override
	public void onResult(RequestHandler4 handler, XmlNode node)
	{
		// The reply is stored for getReply before the listener hears of it. The result is reported
		// before completion.
		reply = MetadataSourceReply.parse(node);
		listener.onResult(reply, request);
		listener.onRequestComplete(request);
		request.clearRequest();
	}

	@Override
	public void populateQuery(WrappedNode node)
	{
		if(node != null)
		{
			node.appendChild(query.toElement());
		}
		else
		{
			getCustomQuery();
		}		
	}

	MetadataSourceReply getReply()
	{
		return reply;
	}
	
	@Override
	public WrappedNode getCustomQuery()
	{
		return query.toElement();
	}

	@Override
	public void onCompleted(RequestHandler4 handler)
	{
		super.onCompleted(handler);
		listener.onRequestTimedOut(request);
		request.clearRequest();
	}

}
