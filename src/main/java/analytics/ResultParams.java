package analytics;

import java.util.Hashtable;

public class ResultParams {
    public static final String EMPTY_STRING_A = ""; //$NON-NLS-1$
    public static final String EMPTY_STRING_B = ""; //$NON-NLS-1$
    public static final String EMPTY_STRING_C = ""; //$NON-NLS-1$

    private String code;
    private String type;
    private String name;

    private int count;

    private int startIndex;
    private int maxResults;
    private int timeout;
    private int radius;

    private int zoom;

    private int width;
    private int height;

    private String heading;
    private String subheading;
    private Hashtable parameters = new Hashtable();

    protected ResultParams() {
        super();
    }

    public static ResultParams create(String layout) {
        ResultParams resultParams = new ResultParams();

        return resultParams;
    }

    /**
     * Accessor for parameters member field
     * 
     * @return returns the parameters member field
     */
    public Hashtable getParameters() {
        return parameters;
    }

    /**
     * set
     * 
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void putParameter(String param, String value) {
        parameters.put(param, value);
    }

    /**
     * Accessor for heading member field
     * 
     * @return returns the heading member field
     */
    public String getHeading() {
        return heading;
    }

    /**
     * Accessor for parameters member field value with key
     * 
     * @param key key of property to look up
     * @return returns the value of parameters with the specified key
     */
    public String getParameter(String key) {

        return (String) parameters.get(key);
    }

    /**
     * Sets the startIndex field.
     * 
     * @param startIndex The startIndex to set.
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * Accessor for subheading member field
     * 
     * @return returns the subheading member field
     */
    public String getSubheading() {
        return subheading;
    }

    /**
     * set
     * 
     * @param heading
     */
    public void setHeading(String heading) {
        this.heading = heading;
    }

    /**
     * Sets the maxResults field.
     * 
     * @param maxResults The maxResults to set.
     */
    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    /**
     * Accessor for name member field
     * 
     * @return returns the name member field
     */
    public String getCode() {
        return name;
    }

    /**
     * set
     * 
     * @param subheading
     */
    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    /**
     * Sets the timeout field.
     * 
     * @param timeout The timeout to set.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Accessor for type member field
     * 
     * @return returns the type member field
     */
    public String getType() {
        return type;
    }

    /**
     * set the radius
     * 
     * @param radius The radius to set.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setCode(String name) {
        this.name = name;
    }

    public String getName() {
        return code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getCount() {
        return count;
    }

    /**
     * set
     * 
     * @param width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Sets name.
     * 
     * @param name Name of the item.
     */
    public void setName(String name) {

        this.code = name;

    }

    public int getStartIndex() {
        return startIndex;
    }

    /**
     * set
     * 
     * @param height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Accessor for maxResults member field
     * 
     * @return returns the maxResults member field
     */
    public int getMaxResults() {
        return maxResults;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRadius() {
        return radius;
    }

    public int getZoom() {
        return zoom;
    }

    /**
     * Accessor for width member field
     * 
     * @return returns the width member field
     */
    public int getWidth() {
        return width;
    }

    /**
     * Accessor for height member field
     * 
     * @return returns the height member field
     */
    public int getHeight() {
        return height;
    }

} // end class
