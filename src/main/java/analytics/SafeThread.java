/*
 * Thread base whose run calls runTask, catches any Throwable it throws, including Errors, passes
 * it to the callback from errorListener when one is returned, and then calls finish.
 */
package analytics;

import com.jalnetec.core.ExceptionReportingThread;
import com.jalnetec.core.RequestCallback;

public abstract class SafeThread
extends ExceptionReportingThread
{
    public SafeThread()
    {
    }

    public SafeThread( String name )
    {
        super( name );
    }

    public abstract void runTask();

    public abstract RequestCallback errorListener();

    public abstract void finish();

    @Override
    public void run()
    {
        try
        {
            this.runTask();
        }
        catch ( Throwable e )
        {
            if ( SdkConfig2.enableNavigation )
            {
                System.out.println( "Exception in ProtectedThread subclass" );
                e.printStackTrace();
            }
            RequestCallback callback = this.errorListener();
            if ( callback != null )
            {
                callback.onError( e );
            }
        }

        // finish follows the catch rather than a finally, so it is skipped if errorListener or
        // onError itself throws.
        this.finish();
    }
}
