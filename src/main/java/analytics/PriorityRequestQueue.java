/*
 * Holds DataChunk items in a fixed number of priority levels, with level 0 served first, plus a
 * separate record of items handed out by dequeue. enqueue keeps each item in at most one level. It
 * refuses an item that is active or already queued at the same or a more urgent level, and removes
 * it from less urgent levels when promoting it. dequeue serves only levels 0 through currentLevel
 * and moves the item into the active record. removeFromActive must clear it from that record
 * before it can be queued again. Every public method is synchronized on the queue.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A multi-level priority queue.
 *
 */
class PriorityRequestQueue {

    private Vector levels;
    /**
     * Items returned by dequeue that have not yet been passed to removeFromActive.
     */
    private Vector items;
    /**
     * Number of levels, not the number of queued items.
     */
    private int size;
    /**
     * The highest level index dequeue may serve; it starts at the last level, so every level is
     * served.
     */
    private int currentLevel;

    public PriorityRequestQueue(int numLevels, boolean isOrdered) {
        if (numLevels < 1) {
            throw new IllegalArgumentException("queue priority levels must be one or more");
        } else {
            this.levels = new Vector();

            for(int i = 0; i < numLevels; ++i) {
                if(isOrdered) {
                   // Ordered levels keep their items sorted by DataChunk priority through
                   // PriorityComparator.
                   this.levels.addElement(new UniqueListAdder(new PriorityComparator()));
                } else {
                   this.levels.addElement(new UniqueElementList());
                }
            }

            this.items = new Vector();
            this.size = numLevels;
            this.currentLevel = numLevels - 1;
        }
    }

    private void requireNonNull(Object obj) {
        if(obj == null) {
            throw new NullPointerException();
        }
    }

    private void checkLevel(int level) {
        if(level < 0 || level >= this.size) {
            throw new IllegalArgumentException("level not in valid range");
        }
    }

    public synchronized int getCurrentLevel() {
        return this.currentLevel;
    }

    public synchronized void setCurrentLevel(int level) {
        this.checkLevel(level);
        this.currentLevel = level;
    }

    public synchronized boolean enqueueAll(int level, Vector objs) {
        this.checkLevel(level);
        this.requireNonNull(objs);
        boolean added = false;

        for(int i = 0; i < objs.size(); ++i) {
            // enqueue is evaluated first, so it runs for every element; the result is true if at
            // least one element was added. Example: three chunks of which only the second is new
            // give true.
            if(!this.enqueue(level, (DataChunk)objs.elementAt(i)) && !added) {
                added = false;
            } else {
                added = true;
            }
        }

        return added;
    }

    public synchronized boolean enqueue(int level, DataChunk obj) {
        this.requireNonNull(obj);
        this.checkLevel(level);
        boolean added = false;
        if(!this.contains(obj)) {
            // An item already queued at this or a more urgent level stays where it is, and the
            // call reports false.
            for(int i = 0; i <= level; ++i) {
                if(((ObjectStore)this.levels.elementAt(i)).contains(obj)) {
                    return added;
                }
            }

            // Remove item from lower priority queues
            for (int i = this.size - 1; i > level; --i) {
                // Example with three levels: an item in level 2 enqueued at level 0 is taken out
                // of level 2 and then added to level 0.
                this.removeFromLevel(i, obj);
            }

            ObjectStore queue = (ObjectStore)this.levels.elementAt(level);
            // obj.level is set even if the store's add then returns false.
            obj.level = level;
            added = queue.add(obj);
        }

        return added;
    }

    public synchronized boolean contains(DataChunk obj) {
        this.requireNonNull(obj);
        return this.items.contains(obj);
    }

    public synchronized DataChunk dequeue() {
        // Levels beyond currentLevel are held back, and null is returned when none of the served
        // levels has an item.
        for(int i = 0; i <= this.currentLevel; ++i) {
            ObjectStore queue = (ObjectStore)this.levels.elementAt(i);
            Object item = queue.poll();
            if(item != null) {
                this.items.addElement(item);
                return (DataChunk)item;
            }
        }

        return null;
    }

    public synchronized boolean hasLevelItems(int level) {
        this.checkLevel(level);
        return !((ObjectStore)this.levels.elementAt(level)).isEmpty();
    }

    public synchronized boolean tryEnqueue(int level, DataChunk obj) {
        this.checkLevel(level);
        this.requireNonNull(obj);
        // Removes obj from this one level only and reports whether it was there; nothing is added.
        boolean moved = ((ObjectStore)this.levels.elementAt(level)).remove(obj);

        return moved;
    }

    public synchronized boolean removeFromAll(DataChunk obj) {
        this.requireNonNull(obj);
        boolean removed = false;

        for(int i = 0; i < this.size; ++i) {
            // Using |= keeps visiting every level after the first hit.
            removed |= this.removeFromLevel(i, obj);
        }

        return removed;
    }

    /**
     * Collects the queued items level by level, starting from 0, and empties every level; active
     * items are left alone.
     */
    public synchronized Vector drainAll() {
        Vector all = new Vector();

        for(int i = 0; i < this.size; ++i) {
            ObjectStore queue = (ObjectStore)this.levels.elementAt(i);
            Enumeration itr = queue.elements();
            while(itr.hasMoreElements()) {
                all.addElement((DataChunk)itr.nextElement());
            }

            queue.clear();
        }

        return all;
    }

    public synchronized Vector drainLevel(int level) {
        this.checkLevel(level);
        Vector drained = new Vector();
        ObjectStore queue = (ObjectStore)this.levels.elementAt(level);
        Enumeration itr = queue.elements();

        while(itr.hasMoreElements()) {
            drained.addElement((DataChunk)itr.nextElement());
        }

        queue.clear();
        return drained;
    }

    public synchronized boolean removeFromLevel(int level, DataChunk obj) {
        this.checkLevel(level);
        this.requireNonNull(obj);
        return ((ObjectStore)this.levels.elementAt(level)).remove(obj);
    }

    public synchronized boolean removeFromActive(DataChunk obj) {
        this.requireNonNull(obj);
        return this.items.removeElement(obj);
    }
}
