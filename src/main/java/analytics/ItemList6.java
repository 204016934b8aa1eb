/*
 * Ordered list of TextPair items served as route nodes. getRouteNode(i) returns the i-th pair
 * added, and getCount returns how many were added.
 */
package analytics;

import java.util.Vector;

public class ItemList6 extends MessageAddress implements RouteProvider
{
    Vector items = new Vector();

    @Override
    public TextPair getRouteNode(int index)
    {
        return (TextPair) this.items.elementAt(index);
    }

    public void addItem(TextPair pair)
    {
        this.items.addElement(pair);
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }
}
