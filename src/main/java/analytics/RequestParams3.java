package analytics;

/**
 * Request parameters with an action type.
 */
public class RequestParams3
{
    /**
     * Action type: connect
     */
    public static final String ACTION_CONNECT = "connect";
    /**
     * Action type: send
     */
    public static final String ACTION_SEND = "send";
    /**
     * Action type: receive
     */
    public static final String ACTION_RECEIVE = "receive";
    /**
     * Every field is a plain String and none is checked. The port is held as text, not a number,
     * so nothing here validates its format.
     */
    private String key;
    private String label;
    private String host;
    private String port;
    private String path;
    private String query;
    private String body;

    /**
     * Public Constructor
     */
    public RequestParams3()
    {
    }

    /**
     * Public Constructor
     * 
     * @param                                     key - the key of call back.
     * @param                                     label - the label of the calling method.
     * @param                                     host - the host to connect to.
     * @param                                     port - the port to connect to.
     */
    public RequestParams3(String key, String label, String host, String port)
    {
        // The four-argument form leaves path, query and body null, as does the no-argument
        // constructor for every field.
        this.key = key;
        this.label = label;
        this.host = host;
        this.port = port;
    }

    /**
     * Public Constructor
     * 
     * @param key  - the key of call back.
     * @param label - the label of the calling method.
     * @param host - the host to connect to.
     * @param port - the port to connect to.
     * @param path  - the path of context.
     * @param query  - request query.
     * @param body  - request body.
     */
    public RequestParams3(String key, String label, String host, String port, String path, String query, String body)
    {
        // All seven values are stored as given, so null is allowed for any of them.
        this.key = key;
        this.label = label;
        this.host = host;
        this.port = port;
        this.path = path;
        this.query = query;
        this.body = body;
    }

    /**
     * Get Key
     * 
     * @return                                             Key
     */
    public String getKey()
    {
        return key;
    }

    /**
     * Setters overwrite without checks and accept null. The object is mutable, so a shared
     * instance shows every later change to all holders.
     */
    public void setKey(String key)
    {
        this.key = key;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public String getPort()
    {
        return port;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getQuery()
    {
        return query;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }

    public String getBody()
    {
        return body;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

}
