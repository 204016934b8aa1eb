package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The {@link EventScheduler} class implements a priority 
 * queue for scheduling tasks by time.
 */
class EventScheduler implements ElementComparator {
  /**
   * The queue of scheduled events
   */
  private ObjectStore queue = new UniqueListAdder(this);
  
  /**
   * Public constructor of the event scheduler class. 
   */
  public EventScheduler() { 
    super(); 
  }
  
  /**
   * Removes and returns the "top" element in the queue if it is
   * scheduled before the baseline.
   * 
   * @param baseline the baseline which is the current time
   * 
   * @return the event, or null if no event is due
   */
  private ScheduledTask pollDue(long baseline) {
    // Only called from take(), which holds this object's lock, so nothing can change the head
    // between peek() and poll().
    ScheduledTask event = (ScheduledTask) queue.peek();
    // An event is due only when its time is strictly before the baseline; one scheduled for
    // exactly the current millisecond waits another pass.
    return ((event != null) && (event.when < baseline)) ? ((ScheduledTask) queue.poll()) : null;
  }
  
  /* ------------------------------------------------------------ */
  /**
   * Compares  the timestamps of the passed events
   * 
   * @param event1 first event to be compared
   * @param event2 second event to be compared
   * 
   * @return 0 if the timestamps of the 2 event are the same, 1 if the timestamp of event1 > event 2 or -1
   */
  @Override
  public int compare(Object event1, Object event2) {
    // Compares instead of subtracting: casting a long difference to int could overflow and flip
    // the sign.
    long gt1 = ((ScheduledTask) event1).when, gt2 = ((ScheduledTask) event2).when;
    return (gt1 < gt2) ? (-1) : ((gt1 > gt2) ? (1) : (0));
  }
  
  /* ------------------------------------------------------------ */
  /**
   * Clears the queue of all events
   */
  synchronized void clear() {
    queue.clear();
  }
  
  /* ------------------------------------------------------------ */
  /**
   * Schedule the passed event in the queue
   * 
   * @param event the event to be scheduled
   * @param when the time to schedule the event
   */
  synchronized void schedule(ScheduledTask event, long when) {      
    // A null event is ignored rather than rejected.
    if (event == null) {  
      return;
    }
    if (when < 0) {
      throw new IllegalArgumentException("Time can't be less then 0");
    }
    // The time must be set before add(), because the queue places the event using compare().
    event.when = when;
    this.queue.add(event);
    // Wakes a waiting take() so it can recompute its wait when a sooner event arrives.
    notifyAll();
  }
  
  /* ------------------------------------------------------------ */
  /**
   * Remove all events with equal target from the queue.
   *
   * @param target the target to search for and remove from the event queue
   * @return False if target was null or target is not found on any queue event, True otherwise
   */
  synchronized boolean removeByTarget(Object target) {
    boolean removed = false;
    if (target != null) {
      // Find all events that equal target and put them in a temporary list
      // and set removed to true.
      ScheduledTask event;
      Vector targetEvents = new Vector();
      Enumeration events = queue.elements();
      while (events.hasMoreElements()) {
        event = (ScheduledTask) events.nextElement();
        // Events with a null target never match.
        if (event.target != null && event.target.equals(target)) {
          targetEvents.addElement(event);
          removed = true;
        }
      }
      
      // Remove all events in the temporary list.
      // This must be done in a separate step because it is illegal
      // to remove elements during enumeration.
      for (int i = 0; i < targetEvents.size(); ++i) {
        queue.remove(targetEvents.elementAt(i));
      }
    }
    return removed;
  }
  
  synchronized boolean remove(ScheduledTask event) {
	  return this.queue.remove(event);
  }
  
  /* ------------------------------------------------------------ */
  /**
   * Waits for the first scheduled event to become ready and
   * removes it from the scheduler.
   * Returns null if the queue is still empty after waiting one second.
   * @return the event ready to run, or null
   */
  synchronized ScheduledTask take() {
    ScheduledTask event;
    long currentTime;
    while (true) {
      currentTime = System.currentTimeMillis();
      event = pollDue(currentTime);
      if (event != null) {
        return event;
      }
      try {
        event = (ScheduledTask) queue.peek();
        if (event != null) {
          if (event.when > currentTime) {
            // May wake early from notifyAll() in schedule(); the loop then checks the head again.
            this.wait(event.when - currentTime);
          }
          continue;
        }
        // Empty queue: wait at most one second, then return null even if an event was added
        // meanwhile.
        this.wait(1000);
      }
      catch (InterruptedException e) {
        // An interrupt does not end take(); the loop keeps waiting.
        e.printStackTrace();
        continue;
      }
      return null;
    }
  }

}
