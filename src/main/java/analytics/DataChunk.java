/*
 * Holds the settings for one download request: a priority and start offset fixed at construction,
 * header and attribute tables, a response listener, and a content length and level set later. The
 * object only stores these values; other code reads them when it runs the request.
 */
package analytics;

import java.util.Hashtable;

public class DataChunk
{
    int level;
    int contentLength;
    int priority;
    int offset;
    protected Hashtable headers;
    protected Hashtable attributes;
    protected DownloadItemListener responseHandler;

    public DataChunk(int priority)
    {
        this(priority, 0);
    }

    /**
     * Both tables start empty, and contentLength and level stay 0 until their setters are called.
     * Priority and offset have no setters, so they cannot change after construction.
     */
    public DataChunk(int priority, int offset)
    {
        this.priority = priority;
        this.offset = offset;
        headers = new Hashtable();
        attributes = new Hashtable();
    }

    public void addHeader(String headerName, String headerValue)
    {
        headers.put(headerName, headerValue);
    }

    public void setResponseHandler(DownloadItemListener handler)
    {
        responseHandler = handler;
    }

    public DownloadItemListener getResponseHandler()
    {
        return responseHandler;
    }

    public int getContentLength()
    {
        return contentLength;
    }

    public int getLevel()
    {
        return level;
    }

    public int getOffset()
    {
        return offset;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setContentLength(int l)
    {
        contentLength = l;
    }

    public String getAttribute(String attrName)
    {
        // The cast means a value stored under this name that is not a String throws
        // ClassCastException. An unknown name returns null.
        return (String) attributes.get(attrName);
    }

    public void setLevel(int level)
    {
        this.level = level;
    }
}
