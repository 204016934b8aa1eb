/*
 * Runs queued ScheduledTasks on its own thread until shutdown. A Throwable from a task is logged
 * and the loop goes on. shutdown sets the volatile stopped flag, wakes one thread waiting on the
 * queue's monitor, and then joins.
 */
package analytics;

import com.jalnetec.core.ExceptionReportingThread;

class DispatcherThread extends ExceptionReportingThread {

    ErrorLogger    logger  = Log2.createTrace(2305843009213693952L);

    private EventScheduler         queue;
    volatile boolean       stopped;

    DispatcherThread(String name, EventScheduler queue) {
        super("Dispatcher Thread: " + name);
        this.queue = queue;

    }

    private void clearQueue() {
        queue = null;
    }

    private void runLoop() {
        while (!stopped) {
            try {
                ScheduledTask task = queue.take();
                if (task != null)
                    task.execute();
            } catch (Throwable e) {
                logger.error(e);
            }
        }
    }

    public final synchronized void shutdown() {
        stopped = true;
        // Joining from the dispatcher thread itself would wait forever. A task that calls shutdown
        // therefore only sets the flag, and the loop ends after that task returns.
        if (Thread.currentThread() != this) {
            // The queue is copied to a local because run sets the field to null once the loop
            // ends.
            EventScheduler q = queue;
            if (q != null) {
                synchronized (q) {
                    q.notify();
                }
            }
            try {
                join();
            } catch (InterruptedException e) {}
        }
    }

    @Override
    public void run() {
        try {
            runLoop();
            clearQueue();
        } catch (Throwable e) {
            logger.fatal(e);
        }
    }
}
