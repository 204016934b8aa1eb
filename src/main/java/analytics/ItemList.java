package analytics;

import java.util.Vector;

/**
 * Keeps photo entries in insertion order, indexed from zero up to getPhotoCount() minus one.
 */
public class ItemList extends Place2
{
    private Vector items = new Vector(1);

    @Override
    public ResultSetWrapper getPhoto(int theIndex)
    {
        return (ResultSetWrapper) items.elementAt(theIndex);
    }

    @Override
    public int getPhotoCount()
    {
        return items.size();
    }

    @Override
    public void addPhoto(ResultSetWrapper theNode)
    {
        items.addElement(theNode);
    }

    /** Adds a downloaded image entry (PoiImageManager hands its results on this way). */
    public void add(Object entry)
    {
        items.addElement(entry);
    }
}
