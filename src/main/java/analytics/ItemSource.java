/*
 * Abstract ListSource that exposes a count and an indexed ScaledLocation.
 */
package analytics;

public abstract class ItemSource extends ListSource
{
    protected ItemSource()
    {
    }

    public abstract int getCount();
    public abstract ScaledLocation getItem(int index);
}
