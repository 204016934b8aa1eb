package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;

/**
 * The request class used for fileset downloads.
 *
 */
public class FilesetDownloadRequest extends RequestHandler
{
	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	protected String requestName()
	{
		return "fileset-download";
	}

	/**
	 * Constructor - passes in the listener
	 * 
	 * @param listener
	 */
	public FilesetDownloadRequest(MapEventListener listener, NamedPayload[] targets, FileSetRequestHandler session)
	{
		super(listener, targets, session);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void onResult(RequestHandler4 handler, XmlNode head)
	{
		DebugLog.logFlag16384Level8("FilesetDownloadRequest.requestComplete() start");

		Enumeration fileSets = head.getChildren("fileset");
		if (fileSets != null)
		{
			while (fileSets.hasMoreElements())
			{
				// A fileset that fails to parse is reported with NBException code 66, and the loop
				// moves on to the next one.
				try
				{
					// parse the file data
					session2.refreshHandle((XmlNode) fileSets.nextElement());
				}
				catch (Exception ex)
				{
					// this is a parsing exception
					listener.onRequestError(new NBException(66, ex), session2);
				}
			}
		}

		// Completion is reported even after parse errors, and the session is finished afterwards.
		listener.onRequestComplete(session2);

		// clean up the session
		session2.resetRequest();

		DebugLog.logFlag16384Level8("FilesetDownloadRequest.requestComplete() end");
	}
}
