package analytics;

import java.util.Vector;

/**
 * Singleton class that provides LocationListener2 management.
 * Fixes read by an emulated GPS thread are delivered to the registered listeners.
 */
public class LocationDispatcher
{
   /**
    * There is a single shared instance. shutdown clears it so the next getInstance builds a new
    * one.
    */
   private static LocationDispatcher instance = null;
   private NetworkConfig context = null;
   final Vector listeners = new Vector();
   final Vector pendingListeners = new Vector();
   private EmulatedGpsThread gpsThread = null;
   private final int capacity = 1000;

    private LocationDispatcher( NetworkConfig ctx )
    {
      // A null context leaves context unset, and addListener then refuses every listener.
      if ( ctx != null)
      {
          setContext( ctx );
      }
    }

   /**
    * Retrieves the instance of the LocationDispatcher class, creating it on first use.
    * @see #shutdown()
    */
   public synchronized static LocationDispatcher getInstance( NetworkConfig context )
   {
      // The context is only used when the instance is first created. Later arguments are ignored.
      if( instance == null )
      {
         instance = new LocationDispatcher(context);
      }

      return instance;
   }

   private synchronized void startThread()
   {
       if (gpsThread == null && context != null)
       {
           // The user agent string is used as the trace file name, read over the full time range.
           TraceReader reader = new TraceReader( this, context.getUserAgent(), Long.MIN_VALUE, Long.MAX_VALUE );
           // Reopening the trace after a read error depends on isLogEnabled.
           reader.setRetryOnError( context.isLogEnabled() );
           // Fixes are delivered at most once per 1000 ms.
           gpsThread = new EmulatedGpsThread( this, 1000L, reader );
           this.gpsThread.start();
       }
   }

   private void setContext( NetworkConfig ctx )
   {
       context = NetworkConfig.getInstanceFrom( ctx );
   }

   /**
    * Always returns true.
    */
   private boolean stopThread()
   {
       boolean result = true;
       if (gpsThread != null) 
      {
          gpsThread.stopThread();
          gpsThread = null;
      }
      
      return result;
   }

   /**
    * Clean up this class so that it may be started again.
    */
   public void shutdown()
   {
      // stopThread may wait for the GPS thread to end, so it is called after the lock is released.
      synchronized (this)
      {
         listeners.removeAllElements();
         pendingListeners.removeAllElements();
      }
      stopThread();
      
      context = null;
      instance = null;
   }

   /**
    * Adds a listener that receives every fix.
    * @param listener the listener to add.
    */
   public boolean addListener(LocationListener2 listener)
   {
      boolean result = false;
      // A blank user agent is rejected because it names the trace file the thread reads.
      if ((context != null) && (context.getUserAgent() != null) && (context.getUserAgent().trim().length() != 0))
      {
         synchronized( this )
         {
            listeners.addElement(listener);
         }
         startThread();
         result = true;
      }
      return result;
   }


   /**
    * Adds a listener that receives only the next fix or error.
    * @param listener the listener to add.
    */
   public boolean addPendingListener(LocationListener2 listener, long timeout)
   {
      // Always returns true. Unlike addListener, the context is not checked first.
      boolean result = true;
      synchronized( this )
      {
         pendingListeners.addElement(listener);
      }
      startThread();
      return result;
   }

   /**
    * Removes the given listener.
    * @param listener the listener to remove.
    */
   public void removeListener(LocationListener2 listener)
   {
      boolean wantToStop = false;
      EmulatedGpsThread toStop = null;
      synchronized( this )
      {
         listeners.removeElement(listener);
         pendingListeners.removeElement(listener);
         // The thread stops only once both lists are empty.
         wantToStop = pendingListeners.isEmpty() && listeners.isEmpty();
         if ( wantToStop )
         {
            toStop = gpsThread;
            gpsThread = null;
         }
      }
      if ( toStop != null )
      {
         toStop.stopThread();
      }
      
   }
}
