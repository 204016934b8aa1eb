/*
 * Keeps a request and its matching search parameters together. Cancel and progress queries go
 * straight to the request. Both constructor arguments are cast at once, so objects of the wrong
 * type fail at construction.
 */
package analytics;

/**
 * RequestPair class which contain the NBRequest 
 * and SearchParams objects.
 *
 */
public class RequestPair 
{
	private AbstractNavRequest2 request;	
	private SearchParams2 listener;
	
	public RequestPair(Object obj1, Object obj2)
	{
		request = (AbstractNavRequest2)obj1;
		listener = (SearchParams2)obj2;
	}

	public Object getRequest() 
	{
		return request;
	}
	
	
	public Object getListener()
	{
		return listener;
	}
	
	
	public void cancel()
	{
		request.cancelRequest();
		
	}
	
	
	public boolean isInProgress()
	{
		return request.isRequestInProgress();
	}
	
}
