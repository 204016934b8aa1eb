/*
 * Place2 that also keeps an ordered list of ProfileSettings children, appended with addChild and
 * read back by position with childAt.
 */
package analytics;

import java.util.Vector;

public class PlaceWithChildren extends Place2 {
    protected Vector children = new Vector();

    public void addChild(ProfileSettings child) {
        this.children.addElement(child);
    }

    public int size() {
        return this.children.size();
    }

    public ProfileSettings childAt(int index) {
        return (ProfileSettings) this.children.elementAt(index);
    }
}
