/*
 * A list that rejects null and already present objects, as judged by Vector.contains. After each
 * accepted add it re-sorts every item through MergeSorter using target, then returns whether the
 * object was added.
 */
package analytics;

public class UniqueListAdder extends VectorCollection {

    private PlaceSearchListener target;

    public UniqueListAdder(PlaceSearchListener target) {
        this.target = target;
    }

    @Override
    public boolean add(Object object) {
        boolean added = false;
        if (object == null || items.contains(object)) {
            added = false;
        }
        else {
            items.addElement(object);
            MergeSorter.sort(items, target);
            added = true;
        }
        return added;
    }

}
