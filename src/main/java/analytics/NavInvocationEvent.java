/*
 * Carries a navigation invocation as three strings plus either an enabled flag or a destination
 * with route options, and writes or reads it in a fixed binary layout. kind records which public
 * constructor built the event. The private no-argument constructor exists for readFrom, which
 * fills every field from a stream. writeFields and readFields must agree on the field order:
 * version, kind, the three strings, the flag, then the optional destination and route options.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NavInvocationEvent {
    public static final int KIND_FLAG = 1; // event carrying an enabled flag
    public static final int KIND_DESTINATION = 2; // event carrying a destination and route options
    
    /**
     * Written first by writeFields and checked first by readFields. A stream that starts with any
     * other int is refused with IOException.
     */
    private static final int FORMAT_VERSION = 1;
    
    private String primaryValue;
    private String secondaryValue;
    private String tertiaryValue;        
    
    private RouteOptions2 routeOptions;
    private Place2 destination;
    private int kind;
    
    private boolean enabled;
    
    private NavInvocationEvent( )
    {
    
    }
    
    /**
     * Used by both public constructors. An event built only through this constructor keeps kind 0,
     * which matches neither KIND constant.
     */
    NavInvocationEvent( String primaryValue, String secondaryValue, String tertiaryValue )
    {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
    }
    
    
    public NavInvocationEvent( String primaryValue, String secondaryValue, String tertiaryValue, Place2 destination,
                    RouteOptions2 routeOptions )
    {
        this( primaryValue, secondaryValue, tertiaryValue );

        // The checks run after the strings are set but before kind is set, so a null argument
        // throws IllegalArgumentException.
        requireNonNull( destination, "destination cannot be null" );
        requireNonNull( routeOptions, "routeOptions cannot be null" );
        
        this.routeOptions = routeOptions;
        this.destination = destination;       
        this.kind = KIND_DESTINATION;
    }
    
    /**
     * The flag form leaves destination and routeOptions null, and writeOptionalObject is what
     * serializes those absent values.
     */
    public NavInvocationEvent( String primaryValue, String secondaryValue, String tertiaryValue, boolean enabled )
    {
        this( primaryValue, secondaryValue, tertiaryValue );
        this.enabled = enabled;
        this.kind = KIND_FLAG;
    }
    
    static NavInvocationEvent readFrom( DataInputStream input ) throws IOException
    {
        NavInvocationEvent event = new NavInvocationEvent();
        event.readFields( input );
        return event;
    }

    private void writeFields( DataOutputStream output ) throws IOException
    {
    	output.writeInt( FORMAT_VERSION );
    	output.writeInt( kind );
        // writeUTF throws NullPointerException on a null string, so all three values must be
        // non-null for the event to serialize.
        output.writeUTF( primaryValue );
        output.writeUTF( secondaryValue );
        output.writeUTF( tertiaryValue );
        output.writeBoolean( enabled );   
    	SerializationUtil.writeOptionalObject( output, destination );
    	SerializationUtil.writeOptionalObject( output, routeOptions );
    }
    
    static void writeTo( DataOutputStream output, NavInvocationEvent event ) throws IOException
    {
        event.writeFields( output );
    }
    
    private void requireNonNull( Object obj, String message )
    {
        if( obj == null )
        {
            throw new IllegalArgumentException( message );
        }
    }

    private void readFields( DataInputStream input ) throws IOException
    {
    	if( input.readInt() != FORMAT_VERSION )
    	{
    		throw new IOException( "Unsupported data format version.  NavInvocationEvent only supports version 1." );
    	}
    	// kind is taken as read, with no check against the two KIND constants.
    	kind = input.readInt();
        primaryValue = input.readUTF();
        secondaryValue = input.readUTF();
        tertiaryValue = input.readUTF();
        enabled = input.readBoolean();
        // These read helpers must mirror writeOptionalObject's encoding, or the fields that follow
        // would be read out of step.
        destination = SerializationUtil.readPlace( input );
        routeOptions = SerializationUtil.readRouteOptions( input );
    }


    public int getKind()
    {
        return kind;
    }

    public String getPrimaryValue()
    {
        return primaryValue;
    }

    public String getSecondaryValue()
    {
        return secondaryValue;
    }

    public String getTertiaryValue()
    {
        return tertiaryValue;
    }
    
    public boolean isEnabled()
    {
        return enabled;
    }

    public Place2 getDestination()
    {
        return destination;
    }

    public RouteOptions2 getRouteOptions()
    {
        return routeOptions;
    }

}
