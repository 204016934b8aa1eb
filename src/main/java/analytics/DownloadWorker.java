/*
 * Worker thread that repeatedly takes the next permitted item from the manager's queue and
 * downloads it. Taking an item waits on the manager's lock while the manager is paused or nothing
 * is available. A download gets its URL from the listener, opens a connection through the
 * manager's ConnectionFactory, and passes a buffered stream to the listener. Every outcome calls
 * finishItem under the lock, and only a true result lets errors be reported and onComplete be
 * sent. Errors routed through reportError are requeued when their code is between 5000 and 5999
 * and the item can still retry.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.ExceptionReportingThread;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

class DownloadWorker extends ExceptionReportingThread {
   final DownloadManager manager;
   /**
    * Volatile so that run's loop sees requestStop from another thread; takeNextItem also reads it
    * under the lock.
    */
   private volatile boolean stopped = false;
   /**
    * Kept in a field so DownloadManager.closeAllStreams can close it from another thread; it is
    * null between downloads.
    */
   InputStream stream = null;

   public DownloadWorker(DownloadManager manager) {
      super("Download Thread");
      this.manager = manager;
   }

   private void downloadItem(DownloadItem item) {
      boolean success = false;
      boolean finished = false;
      int bufferSize = 8192;
      // Level 0 is logged as ON DEMAND and any other level as PRELOAD.
      String label = (new StringBuilder()).append("[DDH] DownloadThread downloading level ").append(item.getLevel() == 0 ? "ON DEMAND" : "PRELOAD").append(" item ").toString();
      DebugLog.logFlag274877906944Level8(label + item.getItemId().toString());
      String url = null;
      HttpConstants connection = null;

      try {
         try {
            url = this.manager.resolveUrl(item.getLevel(), item.getItemId());
            if (url == null) {
               // Code 5404 falls in the 5000 to 5999 range, so a missing URL can be retried if the
               // item allows it.
               throw new NBException(5404, "base URL not exists for item : " + item.getItemId());
            }

            DebugLog.logFlag274877906944Level8("[DDH] DownloadThread downloading from " + url);
            connection = this.manager.connectionHandler.openHttp(new DownloadRequestParams(this, url));
            if (connection == null) {
               throw new NBException(NBException.NETWORK_NOT_FOUND, "null returned getting connection for " + url);
            }

            this.stream = connection.openInputStream();
            if (this.stream == null) {
               throw new NBException(5404, "null returned opening stream from " + url);
            }

            DebugLog.logFlag274877906944Level8("Content-Length: " + connection.resolveUrl("Content-Length"));
            // Content-Length sets the buffer size, capped at 8192, and 0 or an unparsable value
            // keeps 8192; for example 3000 gives a 3000-byte buffer and 20000 gives 8192. A
            // negative value makes the BufferedInputStream constructor throw
            // IllegalArgumentException, which the general Exception branch handles.
            String contentLength = connection.resolveUrl("Content-Length");
            if (contentLength != null) {
               try {
                  bufferSize = Integer.parseInt(contentLength);
                  if (bufferSize > 8192) {
                     bufferSize = 8192;
                  } else if (bufferSize == 0) {
                     bufferSize = 8192;
                  }
               } catch (NumberFormatException e) {
                  // keep the default buffer size
               }
            }

            DebugLog.logFlag274877906944Level8("[DDH] Buffer size: " + bufferSize);
            BufferedInputStream buffered = new BufferedInputStream(this.stream, bufferSize);
            // The listener must finish reading before it returns, since the connection is closed
            // in finally; its result becomes the success flag sent to onComplete.
            success = this.manager.listener.onStream(item.getLevel(), item.getItemId(), buffered);
            synchronized(this.manager.lock) {
               // The result decides whether onComplete is sent in finally and whether the catch
               // blocks below report errors.
               finished = this.manager.queue.finishItem(item);
            }
         } catch (NBException e) {
            DebugLog.logFlag274877906944Level1("[DDH] DownloadThread NBException thrown downloading " + url);
            DebugLog.logFlag274877906944Level1(e);
            synchronized(this.manager.lock) {
               finished = this.manager.queue.finishItem(item);
            }

            if (finished) {
               this.reportError(item, e);
            }
         } catch (CauseIoException e) {
            DebugLog.logFlag274877906944Level2("[DDH] DownloadThread HttpResponseException thrown downloading " + url);
            DebugLog.logFlag274877906944Level2(e);
            synchronized(this.manager.lock) {
               finished = this.manager.queue.finishItem(item);
            }

            if (finished) {
               // The HTTP status is translated into an NBException code before the retry check in
               // reportError.
               this.reportError(item, new NBException(NBException.translateHttpStatusErrorCode(e.getCode()), e.getCause()));
            }
         } catch (WrappedIOException e) {
            DebugLog.logFlag274877906944Level2("[DDH] DownloadThread NBUnknownHostException thrown downloading " + url);
            DebugLog.logFlag274877906944Level2(e);
            synchronized(this.manager.lock) {
               finished = this.manager.queue.finishItem(item);
            }

            if (finished) {
               // 9450 is outside the 5000 to 5999 range, so host errors are reported but never
               // requeued.
               this.reportError(item, new NBException(9450, e));
            }
         } catch (Exception e) {
            DebugLog.logFlag274877906944Level2("[DDH] DownloadThread unhandled exception thrown downloading " + url);
            DebugLog.logFlag274877906944Level2(e);
            synchronized(this.manager.lock) {
               finished = this.manager.queue.finishItem(item);
            }

            if (finished) {
               // Code 51 goes straight to onError and skips reportError, so unexpected exceptions
               // are never requeued.
               this.manager.listener.onError(item.getLevel(), item.getItemId(), new NBException(51, e));
            }
         }
      } finally {
         if (connection != null) {
            try {
               connection.close();
            } catch (IOException e) {
               DebugLog.logFlag274877906944Level4("Failed to close HTTP Connection");
               DebugLog.logFlag274877906944Level4(e);
            }
         }

         // Cleared before onComplete so that closeAllStreams no longer reaches this download's
         // stream.
         this.stream = null;
         if (finished) {
            this.manager.listener.onComplete(item.getLevel(), item.getItemId(), success);
         }
      }
   }

   /**
    * onError is sent before any requeue, so the listener hears about every failed attempt,
    * including the ones that will be retried.
    */
   private void reportError(DownloadItem item, NBException error) {
      this.manager.listener.onError(item.getLevel(), item.getItemId(), error);
      if (this.isRetryable(item, error)) {
         synchronized(this.manager.lock) {
            this.manager.queue.requeueItem(item.getLevel(), item.getItemId(), item.getRetryCount());
         }
      }

   }

   /**
    * Returns an item, or null when stopped or when woken while not paused with nothing to take;
    * run then calls again. While paused it loops and waits again after each wake-up.
    */
   private DownloadItem takeNextItem() {
      DownloadItem item = null;

      do {
         DebugLog.logFlag274877906944Level8(new StringBuilder().append("[DDH] DownloadThread checking for ").append(this.manager.queue.getLevel() == 0 ? "ON DEMAND ONLY" : "ANY").append(" work").toString());

         try {
            synchronized(this.manager.lock) {
               // Checked under the lock so that a resume or requestStop cannot land between this
               // check and the wait below.
               if (!this.manager.paused && !this.stopped) {
                  item = this.manager.queue.nextItem(this.manager.typePaused);
                  if (item != null) {
                     DebugLog.logFlag274877906944Level8(new StringBuilder().append("[DDH] DownloadThread returning ").append(item.getLevel() == 0 ? "ON DEMAND" : "PRELOAD").append(" item ").append(item.getItemId().toString()).toString());
                     return item;
                  }
               }

               if (!this.stopped) {
                  DebugLog.logFlag274877906944Level8("[DDH] DownloadThread waiting ...");
                  // wait releases the lock while blocked; notifyAll from addItem, setLevel, pause,
                  // resume, pauseType, resumeType or requestStop wakes it.
                  this.manager.lock.wait();
               }
            }
         } catch (InterruptedException e) {
            // An interrupt is only logged; the loop condition decides whether to wait again.
            DebugLog.logFlag274877906944Level1(e);
         }

         DebugLog.logFlag274877906944Level8("[DDH] DownloadThread woke up ...");
      } while (this.manager.paused && !this.stopped);

      return item;
   }

   private boolean isRetryable(DownloadItem item, NBException error) {
      if (item == null) {
         throw new IllegalArgumentException("invalid Element");
      } else if (error == null) {
         throw new IllegalArgumentException("invalid NBException");
      } else {
         // Only codes from 5000 to 5999 are eligible: 5404 defers to item.canRetry, while 9450 or
         // 51 give false.
         return error.getErrorCode() >= 5000 && error.getErrorCode() <= 5999 ? item.canRetry() : false;
      }
   }

   /**
    * Wakes every waiting worker; this one leaves run after its current download, because stopped
    * is checked between items.
    */
   public void requestStop() {
      synchronized(this.manager.lock) {
         this.stopped = true;
         this.manager.lock.notifyAll();
      }
   }

   @Override
   public void run() {
      DebugLog.logFlag274877906944Level8(new StringBuilder().append("[DDH] DownloadThread starting state: ").append(this.manager.paused ? "PAUSED" : "RESUMED").toString());

      while(!this.stopped) {
         try {
            DownloadItem item = this.takeNextItem();
            if (item != null) {
               this.downloadItem(item);
            }
         } catch (Throwable e) {
            DebugLog.logFlag274877906944Level2(e);
         }
      }

      DebugLog.logFlag274877906944Level8("[DDH] DownloadThread exiting");
   }
}
