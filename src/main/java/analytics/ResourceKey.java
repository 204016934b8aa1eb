/*
 * Holds either a Place2 resource or a name/value pair, and each setter clears the other kind.
 * Setting a resource drops both name and value, while setting a name or a value drops the
 * resource.
 */
package analytics;

/**
 * Holds either a name/value pair or a resource.
 */
public class ResourceKey {

    private Place2 resource;

    private String value;

    
    private String name;

    /**
     * Creates a new ResourceKey.
     */
    public ResourceKey( Place2 resource )
    {
        this.resource = resource;
    }

    public ResourceKey( String name, String value )
    {
        this.name = name;
        this.value = value;
    }

    public String getValue( )
    { return value; }

    public void setValue( String value )
    {
        this.value = value; 
        // Setting the value leaves the name unchanged.
        this.resource = null;
    }

    public void setResource( Place2 resource )
    {
        this.resource = resource;
        this.value = null;
        this.name = null;
    }

    public String getName( )
    { return name; }

    public void setName( String name )
    { 
        this.name = name;
        this.resource = null;
    }

    public Place2 getResource( )
    {
        return resource;
    }

}
