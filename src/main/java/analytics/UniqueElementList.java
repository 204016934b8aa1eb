package analytics;

/**
 * ElementList implementation that only allows adding one (unique) reference
 * to any Object.  The Object will be added if it is not already in the list.
 */
public class UniqueElementList extends VectorCollection
{
    /**
     * Adds the Object to the list if it is not null and it
     * is not already in the list.
     *
     * @param o  Object to add.
     * @return   boolean Identifies if the add succeeded or failed.
     */
    @Override
    public boolean add(Object o)
    {
        // Null and already-present objects are refused with false. The list is then left
        // unchanged.
        if (o != null && !items.contains(o)){
            items.addElement(o);
            return true;
        }
        else
            return false;
    }
}
