package analytics;

/**
 * Internal class that is used as a mutex for stopping the EmulatedGpsThread
 */
class StopFlag
{

   /**
    * state sets the initial stop request. EmulatedGpsThread also waits on this object's monitor
    * between fixes.
    */
   public StopFlag( EmulatedGpsThread parent, boolean state )
   {
       super();
      owner = parent;
      setStopRequested(state);
   }

   private boolean stopRequested;
   final EmulatedGpsThread owner;


   public synchronized void setStopRequested(boolean state)
   {
      stopRequested = state;
   }

   public synchronized boolean isStopRequested()
   {
      return stopRequested;
   }
}
