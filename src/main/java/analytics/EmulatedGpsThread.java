/*
 * Replays fixes from a TraceReader on its own thread and hands each one to the
 * LocationDispatcher's listeners. Each timestamp is shifted so the trace appears to start about
 * two seconds after the current GPS time. Type 0 fixes go out as locations, and every other type
 * goes out as an error carrying that type. Pending listeners get a single delivery and are then
 * dropped from the dispatcher. A StopFlag is both the stop request and the monitor the loop waits
 * on, so stopThread can cut a pause short; the running flag is kept under this thread's own
 * monitor.
 */
package analytics;

import com.jalnetec.core.ExceptionReportingThread;

import java.util.Vector;

/**
 * A thread class that simulates a GPS input source to the toolkit components.
 */
class EmulatedGpsThread extends ExceptionReportingThread
{

   public static final long VERSION = 2;

   final LocationDispatcher owner;
   private TraceReader reader;
   private boolean running = false;
   private StopFlag stopFlag;
   private long delay;
   private SegmentStats lastFix;

   /**
    * Creates an EmulatedGpsThread for the given trace reader
    * @param locationService owner of the listener lists
    * @param delay pause between fixes in milliseconds
    * @param reader source of the recorded fixes
    */
   EmulatedGpsThread(LocationDispatcher locationService, long delay, TraceReader reader)
   {
      super("EMULATED GPS THREAD");
      owner = locationService;
      this.reader = reader;
      // Starts with no stop requested; run checks this same object after every pause.
      stopFlag = new StopFlag(this, false);
      this.delay = delay;
   }

   /**
    * Snapshots both listener vectors and empties the pending one while holding this thread's
    * monitor, then calls the listeners outside it, so a callback that adds a listener does not
    * change the loop; a listener held in both vectors is called twice.
    */
   private void notifyErrors(SegmentStats fix)
   {
      Vector listeners;
      Vector pending;
      synchronized( this )
      {
         listeners =  new Vector();
         for (int i = 0; i < owner.listeners.size(); i++)
         {
            listeners.addElement(owner.listeners.elementAt(i));
         }
         
         pending = new Vector();
         for (int i = 0; i < owner.pendingListeners.size(); i++)
         {
            pending.addElement(owner.pendingListeners.elementAt(i));
         }
         
         owner.pendingListeners.removeAllElements();
      }
      for (int i = 0; i < listeners.size(); i++)
      {
         final LocationListener2 listener = (LocationListener2) listeners.elementAt(i);

         if (listener != null)
         {
            listener.onLocationError(fix.getType());
         }
      }
      for (int i = 0; i < pending.size(); i++)
      {
         final LocationListener2 listener = (LocationListener2) pending.elementAt(i);

         if (listener != null)
         {
            listener.onLocationError(fix.getType());
         }
      }
   }
   /**
    * Same snapshot-then-notify order as notifyErrors, delivering the fix itself instead of its
    * type.
    */
   private void notifyLocations( SegmentStats fix)
   {
      // fetch the listener to notify
      Vector listeners;
      Vector pending;
      synchronized( this )
      {
         listeners =  new Vector();
         for (int i = 0; i < owner.listeners.size(); i++)
         {
            listeners.addElement(owner.listeners.elementAt(i));
         }
         
         pending = new Vector();
         for (int i = 0; i < owner.pendingListeners.size(); i++)
         {
            pending.addElement(owner.pendingListeners.elementAt(i));
         }
         owner.pendingListeners.removeAllElements();
      }
      
      for (int i = 0; i < listeners.size(); i++)
      {
         final LocationListener2 listener = (LocationListener2) listeners.elementAt(i);

         if (listener != null)
         {
            listener.onLocationReceived(fix);
         }
      }
      
      for (int i = 0; i < pending.size(); i++)
      {
         final LocationListener2 listener = (LocationListener2) pending.elementAt(i);
         if (listener != null)
         {
            listener.onLocationReceived(fix);
         }
      }

   }

   /**
    * Current time in seconds since the GPS epoch.
    */
   final long currentGpsTime()
   {
      return System.currentTimeMillis() / 1000L - 315964800L;
   }

   public synchronized boolean isRunning()
   {
      return running;
   }

   /**
    * Stops the thread on the nearest safe opportunity.
    */
   public void stopThread()
   {
      DebugLog.logFlag4503599627370496Level8("Requesting GPS thread stop.");
      synchronized (stopFlag)
      {
         stopFlag.setStopRequested(true);
         stopFlag.notifyAll();
      }
      // Joining from this thread would wait on itself forever, so a stop requested from inside a
      // listener only sets the flag, and the loop exits at its next stop check.
      if (Thread.currentThread() != this)
      {
         try
         {
            join();
         }
         catch (InterruptedException e)
         {
            DebugLog.logFlag4503599627370496Level1(
               "InterruptedException while joining emulated GPS thread (" +
               e.toString() + ").");
         }
      }
   }

   @Override
   public void run()
   {
      try {

         DebugLog.logFlag4503599627370496Level8("Emulated GPS thread [" +
             reader.describe() + "] starting.");

         SegmentStats fix;
         // -1 marks that no fix has been seen and no offset has been chosen yet.
         long lastFixTime = -1;
         long timeOffset = -1;

         synchronized (this)
         {
            running = true;
         }
         
         while ((fix = reader.readNextFix()) != null)
         {
            // handle time warp
            if (fix.getTimestamp() < lastFixTime)
            {
               timeOffset = -1;
            }

            {
               final long currentGpsTime = currentGpsTime();
               if (timeOffset == -1)
               {
                  // set the offset as if we're starting now, but add 2 seconds to the offset
                  timeOffset = currentGpsTime - fix.getTimestamp() + 2L;
               }
               else
               {
                  final long waitMillis = fix.getTimestamp() - lastFixTime;
               }
            }

            // The unshifted timestamp is kept so the backwards check compares trace times, not
            // shifted ones.
            lastFixTime = fix.getTimestamp();
            fix.setTimestamp( fix.getTimestamp() + timeOffset );

            // check for stop and sleep for the right time
            if (delay > 0)
            {
               // wait returns early on stopThread's notifyAll; the flag is read after the pause,
               // so a stop requested meanwhile drops this fix undelivered.
               synchronized(stopFlag)
               {
                  try
                  {
                     if (delay> 0)
                     {
                        stopFlag.wait(delay);
                     }
                  }
                  catch (InterruptedException e)
                  {
                     DebugLog.logFlag4503599627370496Level4(
                         "Emulated GPS Thread Interrupted.");
                  }
                  if (stopFlag.isStopRequested() )
                  {
                     DebugLog.logFlag4503599627370496Level8("Emulated GPS thread stopping as requested.");
                     break;
                  }
               }
            }
            else
            {
               // With no delay, fixes are sent back to back, with a stop check before each one.
               synchronized(stopFlag)
               {
                  if (stopFlag.isStopRequested() )
                  {
                     DebugLog.logFlag4503599627370496Level8("Emulated GPS thread stopping as requested.");
                     break;
                  }
               }
            }

            // this is a real fix.
            if (fix.getType() == 0)
            {
               DebugLog.logFlag4503599627370496Level8("get a fix " +
                          "fix lat: " + fix.getAltitude() + ", " +
                          "lon: " + fix.getHeading() + ", " +
                          "speed=" + fix.getLongitude() + ", " +
                          "heading=" + fix.getLatitude());

               notifyLocations(fix);
            }
            else if (fix.getType() == 1048581)
            {
               notifyErrors(fix);
            }
            else
            {
               notifyErrors(fix);
            }
         }

         DebugLog.logFlag4503599627370496Level8("Emulated GPS thread [" +
                  reader.describe() + "] exiting.");
      }
      catch (Throwable th)
      {
         th.printStackTrace();
         DebugLog.logFlag4503599627370496Level1("Exception in Emulated GPS Thread." + th);
      }
      finally
      {
         synchronized (this)
         {
            running = false;
         }
         DebugLog.logFlag4503599627370496Level8("Emulated GPS terminated.");
      }
   }
}
