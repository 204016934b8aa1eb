/*
 * Callback set for a request's lifecycle: start, progress percentage, an XmlNode result, an
 * NBException error, and completion, each given the RequestHandler4 concerned.
 */
package analytics;

import com.jalnetec.core.NBException;

public interface ContentListener
{
	public abstract void onStarted(RequestHandler4 request);

	public abstract void onError(RequestHandler4 request, NBException exception);

	public abstract void onResult(RequestHandler4 request, XmlNode result);

	public abstract void onProgress(RequestHandler4 request, int i_percentCompleted);

	public abstract void onCompleted(RequestHandler4 request);
}
