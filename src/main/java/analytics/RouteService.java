/*
 * Abstract entry point for route work. The static factory checks its inputs and returns an
 * AsrController. Callers then drive that object through start, route, recalculation and cancel
 * calls. The KIND constants are plain integer codes.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

public abstract class RouteService
{    
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    
    protected RouteService()
    {
    }

    public static RouteService create(ResponseHandler2 listener, NavSessionManager nbContext)
    {
       // The context is checked before the listener, so passing null for both reports the context
       // error. A context that is present but not valid gets the same message.
       if(nbContext == null || !nbContext.isValid())
       {
          throw new IllegalArgumentException("NBContext can't be null");
       }
       
       if(listener == null)
       {
          throw new IllegalArgumentException("listener can't be null");
       }
       
       return new AsrController(listener, nbContext);
    }

   public abstract void start();
    
   public abstract void requestRoute(RequestConfig2 params, ResultListener13 listener);
    
   public abstract void requestRecalc(final SdkSettings settings);
    
   public abstract void cancel();


}
