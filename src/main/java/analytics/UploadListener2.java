/*
 * Turns request status 85 into an uploadComplete call on the wrapped UploadListener, passing the
 * data as a String result with status 0 and the request as NavRequest2; every other status goes to
 * BaseListener.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public class UploadListener2
extends BaseListener
{
    public UploadListener2( UploadListener uploadListener )
    {
        super( uploadListener );
    }

    public void uploadComplete2( String result, int status, NavRequest2 request )
    {
        if ( listener != null )
        {
            ( (UploadListener) listener ).uploadComplete( result, status, request );
        }
    }

    @Override
    public void onRequestStatusUpdate( NBRequest request, int status, NBException error, int progress, Object data )
    {
        if ( status == 85 )
        {
            uploadComplete2( (String) data, 0, (NavRequest2) request );
        }
        else
        {
            super.onRequestStatusUpdate( request, status, error, progress, data );
        }
    }
}
