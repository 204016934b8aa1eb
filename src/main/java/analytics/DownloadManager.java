/*
 * Runs a fixed pool of download worker threads over a two-level DownloadQueue. Pausing, resuming
 * and every queue change are done while holding lock, and the calls that change what workers may
 * take use notifyAll to wake workers blocked in wait. The manager starts paused, so workers wait
 * until resume is called. The listener supplies each item's URL and receives the stream, errors
 * and completion. shutdown asks each worker to stop and removes it from the array.
 */
package analytics;

import java.io.IOException;

public class DownloadManager {
   private static final int BUFFER_SIZE = 8192;
   private static final int MAX_BUFFER_SIZE = 8192;
   private static final String LOG_PREFIX = "[DDH] ";
   private static final int LEVEL_COUNT = 2;
   /**
    * Monitor shared with every DownloadWorker. It guards the queue, paused and typePaused, and
    * idle workers wait on it.
    */
   final Object lock = new Object();
   volatile boolean paused;
   final ConnectionFactory connectionHandler;
   final ResultCallback7 listener;
   private final int workerCount;
   final DownloadQueue queue;
   private final DownloadWorker[] workers;
   /**
    * One pause flag per data type, indexed by the type byte; the array has 7 slots, so types 0 to
    * 6 are valid and any other value throws ArrayIndexOutOfBoundsException.
    */
   boolean[] typePaused;

   public DownloadManager(ConnectionFactory connectionHandler, ResultCallback7 listener, int workerCount) {
      // Set before validation so the manager always starts paused; the workers started below block
      // in wait until resume.
      this.paused = true;
      if (connectionHandler == null) {
         throw new IllegalArgumentException("Invalid connection handler");
      } else if (listener == null) {
         throw new IllegalArgumentException("Invalid listener");
      } else if (workerCount <= 0) {
         throw new IllegalArgumentException("Invalid worker thread count");
      } else {
         this.connectionHandler = connectionHandler;
         this.listener = listener;
         this.workerCount = workerCount;
         // Two levels, matching the 0 to 1 range that setLevel accepts.
         this.queue = new DownloadQueue(2);
         this.workers = new DownloadWorker[this.workerCount];

         for(int i = 0; i < this.workerCount; ++i) {
            this.workers[i] = new DownloadWorker(this);
            this.workers[i].start();
         }

         this.typePaused = new boolean[7];

         for(int i = 0; i < 7; ++i) {
            this.typePaused[i] = false;
         }

      }
   }

   /**
    * The listener's label serves as the download URL; a null result makes the worker fail the item
    * with code 5404.
    */
   final String resolveUrl(int level, DataItemIdentifier item) {
      return this.listener.getLabel(level, item);
   }

   /**
    * Only the first call after a resume logs and notifies; workers that wake see paused and wait
    * again, while a download already in progress runs to its end.
    */
   public synchronized void pause() {
      synchronized(this.lock) {
         if (!this.paused) {
            this.paused = true;
            DebugLog.logFlag274877906944Level8("[DDH] DownloadThread has been PAUSED");
            this.lock.notifyAll();
         }

      }
   }

   /**
    * The typePaused array is passed to queue.nextItem on every take, so this flag affects only
    * items not yet taken.
    */
   public synchronized void pauseType(byte type) {
      synchronized(this.lock) {
         if (!this.typePaused[type]) {
            this.typePaused[type] = true;
            DebugLog.logFlag274877906944Level8("[DDH] Downloading of datatype[" + type + "] has been PAUSED");
            this.lock.notifyAll();
         }

      }
   }

   /**
    * Accepts only 0 or 1, matching the two queue levels; the worker log treats level 0 as
    * on-demand only and the other level as any work.
    */
   public void setLevel(int level) {
      if (level >= 0 && level < 2) {
         synchronized(this.lock) {
            this.queue.setLevel(level);
            this.lock.notifyAll();
         }
      } else {
         throw new IllegalArgumentException("level not in valid range");
      }
   }

   public void cancelType(int level, byte type) {
      synchronized(this.lock) {
         this.queue.cancelType(level, type);
      }
   }

   /**
    * Unlike addItem, this does not wake workers.
    */
   public void cancelItem(int level, String first, String second) {
      synchronized(this.lock) {
         this.queue.cancelItem(level, first, second);
      }
   }

   /**
    * While paused, no notify is sent, because resume notifies all waiters when it runs.
    */
   public void addItem(int level, DataItemIdentifier item) {
      synchronized(this.lock) {
         this.queue.addItem(level, item);
         if (!this.paused) {
            this.lock.notifyAll();
         }

      }
   }

   public void cancelDatasets(int level, String[] items) {
      synchronized(this.lock) {
         this.queue.cancelDatasets(level, items);
      }
   }

   public boolean isQueued(DataItemIdentifier item) {
      return this.queue.isQueued(item);
   }

   /**
    * Clears the global pause and every per-type pause together, and notifies even if the manager
    * was already running.
    */
   public synchronized void resume() {
      synchronized(this.lock) {
         if (this.paused) {
            this.paused = false;
            DebugLog.logFlag274877906944Level8("[DDH] DownloadThread has been RESUMED");
         }

         for(int i = 0; i < 7; ++i) {
            this.typePaused[i] = false;
         }

         this.lock.notifyAll();
      }
   }

   public synchronized void resumeType(byte type) {
      synchronized(this.lock) {
         if (this.typePaused[type]) {
            this.typePaused[type] = false;
            DebugLog.logFlag274877906944Level8("[DDH] Downloading of datatype[" + type + "] has been RESUMED");
            this.lock.notifyAll();
         }

      }
   }

   public void cancelLevel(int level) {
      synchronized(this.lock) {
         this.queue.cancelLevel(level);
      }
   }

   public synchronized int getPendingCount() {
      return this.queue.getPendingCount();
   }

   public boolean isPaused() {
      return this.paused;
   }

   public boolean hasLevel(int level) {
      return this.queue.hasLevel(level);
   }

   /**
    * Empties the queue and closes each worker's current stream; a close failure is logged and the
    * remaining workers are still processed.
    */
   public void closeAllStreams() {
      synchronized(this.lock) {
         this.queue.clear();

         for(int i = 0; i < this.workers.length; ++i) {
            try {
               if (this.workers[i].stream != null) {
                  this.workers[i].stream.close();
               }
            } catch (IOException e) {
               DebugLog.logFlag274877906944Level8(e);
               DebugLog.logFlag274877906944Level8("[DDH] Force close all the streams");
            }
         }

      }
   }

   /**
    * Does not wait for the threads to exit; a worker that is mid-download finishes that item
    * before run sees the stop flag.
    */
   public void shutdown() {
      for(int i = 0; i < this.workerCount; ++i) {
         this.workers[i].requestStop();
         this.workers[i] = null;
      }

   }
}
