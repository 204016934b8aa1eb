/*
 * Turns a named stream into a property reader. execute reads the whole stream into bytes, wraps
 * them in a payload named after the source, builds a ContextualRequest on the session manager and
 * opens the entry of that same name from the returned file set. The event and request callbacks do
 * nothing, and acceptEvent always declines. Errors are logged only when SdkConfig2 enables
 * navigation, which is also the only case in which the logger is created.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NBRequestListener;
import com.jalnetec.core.NavSessionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NbRequestHandler implements MapEventListener
{
	private ErrorLogger log = null;
	private NavSessionManager context = null;
	
	public NbRequestHandler(final NavSessionManager context)
	{
		this.context = context;
		
        if (SdkConfig2.enableNavigation) {
            // The logger exists only under this flag, and each log call below repeats the same
            // check because log stays null otherwise.
            this.log = Log2.createTrace(16384L);
        }
	}
	
	@Override
	public void handleEvent(ResourceStore store, ContextualRequest request)
	{
		
	}
	
    /**
     * Copies the stream one byte at a time until read returns -1. On an IOException it returns
     * null, not the bytes read so far, and it never closes the input stream itself.
     */
    private byte[] readAll(final InputStream input) {
    	int data;
    	ByteArrayOutputStream result = null;
    	byte[] resultBytes;
    	
    	resultBytes = null;
    	result = null;
        try {
            result = new ByteArrayOutputStream();
            data = input.read();
            while (data > -1) {
                result.write(data);
                data = input.read();
            }
            result.flush();
            resultBytes = result.toByteArray();
        }
        catch (final IOException exception) {
            if (SdkConfig2.enableNavigation) {
            	log.logException(exception);
            }
        }
        finally {
            if (result != null) {
                try {
                	result.close();
                }
                catch (final IOException exception) {
                }
            }
        }
        
        return resultBytes;
    }
    
	public PropertyReader execute(StreamSource2 source_)
	{
        PropertyReader resultReader;
        
        ContextualRequest request = ContextualRequest.create(this, source_.getSource(), context);
        NamedPayload payload = new NamedPayload(source_.getName());
        
        // If the read failed, the null array goes straight into the payload.
        byte[] bytes = this.readAll(source_.getStream());
        
        payload.setPayload(bytes);
        
        resultReader = null;
		try {
			// Returns null when the file set rejects the input with BadInputException.
			resultReader = request.requestFileSet(payload).open(source_.getName());
		} catch (BadInputException exception) {
			if ( SdkConfig2.enableNavigation )
			{
				log.logException(exception);
			}
		}
		
		return resultReader;
	}

	@Override
	public boolean acceptEvent(NamedPayload resourcec, ContextualRequest request)
	{
		return false;
	}

	@Override
	public void onRequestCancelled(NBRequest request)
	{
	}

	@Override
	public void onRequestComplete(NBRequest request)
	{
	}

	@Override
	public void onRequestError(NBException error, NBRequest request)
	{
	}

	@Override
	public void onRequestProgress(int progress, NBRequest request)
	{
	}

	@Override
	public void onRequestStart(NBRequest request)
	{
	}

	@Override
	public void onRequestTimedOut(NBRequest request)
	{
	}
}
