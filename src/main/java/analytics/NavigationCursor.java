/*
 * Holds a position over a Vector of GPS fixes: a start fix, a current fix, a next fix and a
 * counter. Each field changes only through its own setter, so nothing ties current or nextItem to
 * items; callers move the cursor themselves.
 */
package analytics;

import java.util.Vector;

/**
 * Holds two separate slots: current is read and written through the CurrentItem accessors, while
 * nextItem backs the NextItem accessors.
 */
public class NavigationCursor {
    private GpsFix2 startItem;
    private Vector items;
    private GpsFix2 current;
    private GpsFix2 nextItem;
    private int counter;
    
    public GpsFix2 getCurrentItem(){
        return current;
    }
    
    public void setItems(Vector items){
        this.items=items;
    }
    
    public void setCurrentItem(GpsFix2 currnetAddress){
        this.current=currnetAddress;
    }
    
    public GpsFix2 getStartItem() {
        return startItem;
    }

    public void setStartItem(GpsFix2 startItem) {
        this.startItem = startItem;
    }


    
    public Vector getItems(){
        return items;
    }
    
    public void setNextItem(GpsFix2 nextItem) {
        this.nextItem = nextItem;
    }

    public int getCounter() {
        return counter;
    }

    /**
     * counter starts at 0, rises by one per call and returns to 0 on reset. It is not bounded by
     * the size of items.
     */
    public void increment() {
        counter++;
    }

    public void reset() {
        this.counter = 0;
    }
    
    public GpsFix2 getNextItem(){
        return nextItem;
    }
    
}
