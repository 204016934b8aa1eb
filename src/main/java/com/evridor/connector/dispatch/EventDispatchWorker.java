/*
 * Routes incoming events into bounded queues or into a single pending GPS slot, and drains them
 * through run(), which takes at most one event per call in the order nextEvent gives. Each
 * accepted enqueue asks the dispatcher to schedule this worker through putRunnableEvent. The
 * queues and the GPS slot change under the worker's monitor, while run() handles the taken event
 * after it has left that lock.
 */
package com.evridor.connector.dispatch;

class EventDispatchWorker implements Runnable {

    static final int MAX_WAIT_LIMIT = 100 * 5 - 1;

    static final int MIN_WAIT_LIMIT = 30 * 5;

    static final int BASE_WAIT = 0;

    static final int SMALL_BUFFER_SIZE = 5 * 5;

    static final int MEDIUM_BUFFER_SIZE = 10;

    static final int LARGE_BUFFER_SIZE = 5 * 5;

    static final long RETRY_INTERVAL_MS = 2000;

    private IDispatcher dispatcher;

    private Event currentEvent;

    private GpsEvent pendingGpsEvent;

    private NBRequestQueue requestQueue;

    private EventQueue defaultQueue;

    private EventQueue highPriorityQueue;

    private EventQueue pimQueue;

    EventDispatchWorker(IDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // Each capacity is passed as the queue's maxSize: 50 for request events, 10 each for
        // default and pim events, and 5 for high priority events.
        requestQueue = new NBRequestQueue(50);
        defaultQueue = new EventQueue(MEDIUM_BUFFER_SIZE);
        highPriorityQueue = new EventQueue(5);
        pimQueue = new EventQueue(MEDIUM_BUFFER_SIZE);
    }

    private void handleGpsEvent(GpsEvent gpsEvent) {
    }

    private void handleRequestEvent(NBRequestEvent requestEvent) {
        // This runs after run() has released the worker lock, so the listener callback never holds
        // the worker's monitor.
        requestEvent.listener.onRequestStatusUpdate(requestEvent.NBHandler,
                requestEvent.eventSubType, requestEvent.exception, requestEvent.progress,
                requestEvent.nbData);
    }

    private void handlePimEvent(PimEvent pimEvent) {
    }

    private void handleRunEvent(RunEvent runEvent) {
        runEvent.getRunnable().run();
    }

    /**
     * Order: request events first, then the single latest GPS event, then the high priority queue,
     * then the default queue, then the pim queue. Returns null when all are empty.
     */
    private Event nextEvent() {
        Event event;
        if (requestQueue.size() != 0) {
            event = requestQueue.dequeue();
        } else if (pendingGpsEvent != null) {
            // Clearing the slot makes the next GPS enqueue see null and request a new run.
            event = pendingGpsEvent;
            pendingGpsEvent = null;
        } else if (highPriorityQueue.size() != 0) {
            event = highPriorityQueue.dequeue();
        } else if (defaultQueue.size() != 0) {
            event = defaultQueue.dequeue();
        } else if (pimQueue.size() != 0) {
            event = pimQueue.dequeue();
        } else {
            event = null;
        }
        return event;
    }

    /**
     * add the event to valid queue
     * 
     * @param type The type of the event
     * @param event The event instance
     */
    synchronized void enqueue(int type, Event event) {
        enqueueWithFlags(type, event, 0);
    }

    synchronized void enqueueWithFlags(int type, Event event, int flag) {
        boolean shouldNotify = true;
        boolean shouldRequestForRun = false;

        // Routing uses the type argument, not event.getEventType(). Codes 2, 3, 10 and 11 pick the
        // GPS slot, the request queue, the high priority queue and the pim queue, and every other
        // code goes to the default queue.
        if (type == 2) {
            // A newer GPS event overwrites one that has not been handled, and only the first asks
            // for a run, so two GPS events before run() give one run that handles the second.
            shouldRequestForRun = (pendingGpsEvent == null);
            pendingGpsEvent = (GpsEvent) event;
        } else if (type == 3) {
            // The request queue returns false when it drops a progress update that repeats the
            // last queued progress value, so no run is requested for that update.
            shouldRequestForRun = requestQueue.enqueue(event);
            shouldNotify = (requestQueue.size() != 0);
        } else if (type == 10) {
            shouldRequestForRun = highPriorityQueue.enqueue(event);
        } else if (type == 11) {
            shouldRequestForRun = pimQueue.enqueue(event);
        } else {
            shouldRequestForRun = defaultQueue.enqueue(event);
        }

        if (shouldNotify) {
            notifyAll();
        }
        if (shouldRequestForRun) {
            dispatcher.putRunnableEvent(this);
        }
    }

    synchronized void removeListener(IAppRequestListener listener) {
        requestQueue.remove(listener);
    }

    public void clearPimQueue() {
        pimQueue.clear();
    }

    public void run() {
        synchronized (this) {
            currentEvent = nextEvent();
        }
        if (currentEvent != null) {
            // Dispatch uses the event's own type, so an event whose type has no case is taken from
            // its queue and not handled.
            switch (currentEvent.getEventType()) {
                case 2:
                    handleGpsEvent((GpsEvent) currentEvent);
                    break;
                case 3:
                    handleRequestEvent((NBRequestEvent) currentEvent);
                    break;
                case 5:
                    handleRunEvent((RunEvent) currentEvent);
                    break;
                case 11:
                    handlePimEvent((PimEvent) currentEvent);
                    break;
                default:
                    break;
            }
        }
    }

}
