package analytics;

import java.util.Vector;

/**
 * The result of an event search (EventSearchRequest): the matches (entries), the event summaries
 * (items) and the event contents (children), in reply order.
 */
public class DataKey extends DataSource {
    private final Vector matches = new Vector();
    private final Vector summaries = new Vector();
    private final Vector contents = new Vector();

    public void addProxMatch(ItemWrapper match) {
        matches.addElement(match);
    }

    public void setSummary(PoiResultSet summary) {
        summaries.addElement(summary);
    }

    public void addContent(MapRequestParams content) {
        contents.addElement(content);
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public ItemWrapper getEntry(int index) {
        return (ItemWrapper) matches.elementAt(index);
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    @Override
    public PoiResultSet getItem(int index) {
        return (PoiResultSet) summaries.elementAt(index);
    }

    /** All results of the reply: matches, summaries and contents. */
    @Override
    public int getTotal() {
        return matches.size() + summaries.size() + contents.size();
    }

    @Override
    public MapRequestParams getChild(int index) {
        return (MapRequestParams) contents.elementAt(index);
    }
}
