/*
 * Keyed store that schedules tasks on an EventScheduler drained by a DispatcherThread named after
 * the queue. Each scheduling method takes its due time from the current clock, the clock plus a
 * delay, or a given time, and always returns true. The thread starts only when flush or close is
 * called; close replaces a thread that is no longer alive, while reset shuts down a live one.
 * clear stops the thread and then sets the scheduler and thread to null, so any later call on this
 * queue throws NullPointerException.
 */
package analytics;

public class TaskQueue implements KeyedStore {
   private String queueName = null;
   private EventScheduler tasks;
   private DispatcherThread thread;

   protected TaskQueue(String queueName) {
      this.queueName = queueName;
      this.tasks = new EventScheduler();
      this.thread = new DispatcherThread(queueName, this.tasks);
   }

   @Override
   public void clear() {
      this.reset();
      this.tasks.clear();
      this.tasks = null;
      this.thread = null;
   }

   @Override
   public void removeByTarget(Object target) {
      this.tasks.removeByTarget(target);
   }

   @Override
   public boolean contains(ScheduledTask task) {
      this.tasks.schedule(task, System.currentTimeMillis());
      return true;
   }

   @Override
   public boolean containsSince(ScheduledTask task, long delay) {
      // A negative delay counts as zero, so the task is due now; for example, -500 schedules it at
      // the current time.
      if (delay < 0L) {
         delay = 0L;
      }

      this.tasks.schedule(task, System.currentTimeMillis() + delay);
      return true;
   }

   @Override
   public boolean put(ScheduledTask task, Object target) {
      task.target = target;
      this.tasks.schedule(task, System.currentTimeMillis());
      return true;
   }

   @Override
   public void flush() {
      // Starts only the thread made in the constructor; a Thread cannot be started twice, so once
      // that thread has ended, close is the call that builds and starts a new one.
      if (!this.thread.isAlive()) {
         this.thread.start();
      }

   }

   @Override
   public boolean remove(ScheduledTask task) {
      // Schedules the task with due time 0 instead of removing it.
      this.tasks.schedule(task, 0L);
      return true;
   }

   @Override
   public boolean removeIfOlder(ScheduledTask task, long time) {
      this.tasks.schedule(task, time);
      return true;
   }

   @Override
   public void close() {
      if (!this.thread.isAlive()) {
         this.thread = new DispatcherThread(this.queueName, this.tasks);
         this.thread.start();
      }

   }

   @Override
   public void touch(ScheduledTask task) {
      // Removes the task from the scheduler.
      this.tasks.remove(task);
   }

   @Override
   public void reset() {
      if (this.thread.isAlive()) {
         this.thread.shutdown();
      }

   }
}
