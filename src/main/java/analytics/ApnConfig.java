package analytics;

/**
 * Adapts a request configurator to work with the engine.
 */
public class ApnConfig implements RequestParams5 {

    private RequestConfig requestConfig;
    private String serverUrl;

    private int port;
    private boolean useVersionOnly;
    
    /**
     * Creates a new adapter from the given request configurator.
     * @param configurator the configurator to adapt.
     * @param versionOnly if true, the server URL is taken from the configurator without a prefix.
     */
    public ApnConfig(RequestConfig configurator, boolean versionOnly) {
        this.useVersionOnly = versionOnly;
        load(configurator);
    }

    /**
     * @return server URL.
     */
    @Override
    public String getRequestUrl() {
        return serverUrl;
    }
    
    void load(RequestConfig configurator) {
     // configure server URL
        requestConfig = configurator;
        if (useVersionOnly) {
            serverUrl = configurator.getVersion();
        }
        else {
            serverUrl = (SdkConfig2.enableTracing? "": NetworkNames.prefixFor(configurator.getAuthToken())+".") + configurator.getVersion();
        }

        // configure port
        port = configurator.getPort();
        if (port < 1) {
            port = 8128;
        }
    }

    /** 
     * @return server port 
     */
    @Override
    public int getPort() {
        return port;
    }

    @Override
    public boolean hasParameter(String name) {
             return requestConfig.getBooleanSetting(name);
    }
    
    /**
     * Returns the parameter value for the given name.
     * @param name (i.e., language)
     * @return the String value or null if the name was not specified
     */
    @Override
    public String getParameter(String name) {
        return requestConfig.getSetting(name);
    }
    
    /**
     * Gets an object-based parameter.
     * @param name name of the parameter to get.
     * @return value of the paramter associated with name.
     */
    @Override
    public Object getParameterObject(String name) {
        if ("default_apn".equals(name)) {
            return SdkRuntime.getInstance().getDataStore().getSetting("default_apn");
        } else {
            return null;
        }
    }

    /**
     * @return HTTP method to use
     */
    @Override
    public String getMethod() {
        return null;
    }
}
