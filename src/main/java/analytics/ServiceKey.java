/*
 * Holds five normalized strings as a lookup key; equality and hash use only name and scope, so
 * keys differing only in value, region or version are equal and hash alike.
 */
package analytics;

class ServiceKey
{
    public final String name;
    public final String value;
    public final String region;
    public final String version;
    public final String scope;

    public ServiceKey( String name, String value, String region, String version, String scope )
    {
        this.name = StringUtils2.normalize( name );
        this.value = StringUtils2.normalize( value );
        this.region = StringUtils2.normalize( region );
        this.version = StringUtils2.normalize( version );
        this.scope = StringUtils2.normalize( scope );
    }

    @Override
    public boolean equals( Object other )
    {
        boolean result = false;
        if ( other instanceof ServiceKey )
        {
            ServiceKey key = (ServiceKey) other;
            if ( key.name.equals( name ) && key.scope.equals( scope ) )
            {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        // Combines the same two fields that equals compares, so equal keys always get equal
        // hashes.
        return 31 * name.hashCode() + scope.hashCode();
    }
}
