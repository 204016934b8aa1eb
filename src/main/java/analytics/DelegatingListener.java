/*
 * Forwards each request lifecycle event first to the inherited BaseRequest handling and then to
 * the wrapped ContentListener, so the base handling always runs before the outside listener sees
 * the event.
 */
package analytics;

import com.jalnetec.core.NBException;

public abstract class DelegatingListener extends BaseRequest
{
	public DelegatingListener(final ContentListener listener_)
	{
		delegate = listener_;
	}
	
	@Override
	public void onStarted(final RequestHandler4 request_)
    {
        super.onStarted(request_);
        delegate.onStarted(request_);
    }

    @Override
    public void onProgress(final RequestHandler4 request_, final int percentage_)
    {
        super.onProgress(request_, percentage_);
        delegate.onProgress(request_, percentage_);
        
    }

    @Override
    public void onError(final RequestHandler4 request_, final NBException exception_)
    {
        super.onError(request_, exception_);
        delegate.onError(request_, exception_);
    }

    @Override
    public void onCompleted(final RequestHandler4 request_) {
        super.onCompleted(request_);
        delegate.onCompleted(request_);
        
    }
	
	/**
	 * Only the constructor sets this; if null is passed there, every forwarded callback throws
	 * NullPointerException after the superclass call has run.
	 */
	protected ContentListener delegate = null;
}
