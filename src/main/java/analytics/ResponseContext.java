/*
 * Declares the parts of a response that subclasses provide: a count of entries, per-index item,
 * entry and detail lookups, a header, an offset and a length.
 */
package analytics;

public abstract class ResponseContext extends ResultData {

    protected ResponseContext() {
    }

    public abstract int getCount();

    public abstract SearchContext getItem(int index);

    public abstract void add(Object node);

    public abstract SessionHolder getEntry(int index);

    public abstract PoiResultSet getDetail(int index);

    public abstract ResponseHeader getHeader();

    public abstract int getOffset();

    public abstract int getLength();
}
