/*
 * Holds one GPS fix in nullable boxed fields and converts it to and from XML. fromNode reads a
 * node's attributes plus its point child. toElement builds a WrappedNode and toXmlString builds
 * tagged text, and both skip any field left null. After fromNode every float field is set, while
 * time is set only when the node has a time attribute.
 */
package analytics;

/**
 * Contains GPS data from the GPS receiver.  Tells where we are, how fast we're going, how much we
 * know about where we are and other data we get from the receiver.
 */
public class GpsData2 {
    private static final int TYPE_CODE = 0x29;

    private static final int BYTE_MASK = 0xff;

    private Float altitude;

    private Float heading;

    private GeoPoint3 point;

    private Float speed;

    /**
     * Null when the source node had no time attribute; both output methods then leave it out.
     */
    private Long time;

    private Float ua;

    private Float uang;

    private Float umag;

    private Float up;

    /**
     * Returns a GpsData from the specified XmlNode, or null if the node is null.
     */
    public static GpsData2 fromNode ( XmlNode element ) {
        // Stays null for a null element, which is what the caller then receives.
        GpsData2 reg = null;

        if ( element != null ) {
            reg = new GpsData2 ( );
            
            // Each float read is boxed into a new Float, so after parsing these fields are never
            // null and are always written back out.
            reg.setAltitude(new Float(FloatAttributes.readFloatOrZero( element, "altitude" )) );
            reg.setHeading(new Float(FloatAttributes.readFloatOrZero( element, "heading" )) );

            // The point comes from the child element named point, not from an attribute.
            reg.setPoint( GeoPoint3.parse( XmlElementUtil.getChild( element, "point" ) ) );

            reg.setSpeed(new Float(FloatAttributes.readFloatOrZero( element, "speed" )) );

            // time is read only when the attribute exists, so a node without it leaves the field
            // null.
            if ( element.hasAttribute( "time" ) ) {
                reg.setTime(new Long( NumericXmlUtils.getLong( element, "time" ) ));
            }

            reg.setUa(new Float(FloatAttributes.readFloatOrZero( element, "ua" )) );
            reg.setUang(new Float(FloatAttributes.readFloatOrZero( element, "uang" )) );
            reg.setUmag(new Float(FloatAttributes.readFloatOrZero( element, "umag" )) );
            reg.setUp(new Float(FloatAttributes.readFloatOrZero( element, "up" )) );
        }

        return reg;
    }

    public Float getAltitude ( ) {
        return altitude;
    }

    public void setAltitude ( Float altitude ) {
        this.altitude = altitude;
    }

    /** @param time the time to set */
    public void setTime( Long time ) {
        this.time = time;
    }

    /** @param point the point to set */
    public void setPoint( GeoPoint3 point ) {
        this.point = point;
    }

    public Float getHeading ( ) {
        return heading;
    }

    /**
     * @param heading
     *            The heading to set.
     */
    public void setHeading( Float heading ) {
        this.heading = heading;
    }

    public GeoPoint3 getPoint ( ) {
        return point;
    }

    public void setSpeed ( Float speed ) {
        this.speed = speed;
    }

    public Float getSpeed ( ) {
        return speed;
    }

    public void setUa ( Float ua ) {
        this.ua = ua;
    }

    public Long getTime ( ) {
        return time;
    }

    public void setUang ( Float uang ) {
        this.uang = uang;
    }

    public Float getUa ( ) {
        return ua;
    }

    public void setUmag ( Float umag ) {
        this.umag = umag;
    }

    public Float getUang ( ) {
        return uang;
    }

    public void setUp (Float up) {
        this.up = up;
    }

    public Float getUmag(){
        return umag;
    }

    public Float getUp ( ) {
        return up;
    }

    /**
     * Returns this GpsData2 as an WrappedNode.
     */
    public WrappedNode toElement ( ) {
        // Each non-null scalar becomes an attribute of the gps element, and the point is nested
        // inside it as a child element.
        WrappedNode e = new WrappedNode( "gps" );

        if( altitude != null )
        {
            FloatAttributes.writeFloat( e, "altitude", altitude.floatValue() );
        }

        if( heading != null )
        {
            FloatAttributes.writeFloat( e, "heading", heading.floatValue() );
        }

        if( point != null )
        {
            e.addChild( this.point.toElement() );
        }

        if( speed != null )
        {
            FloatAttributes.writeFloat( e, "speed", speed.floatValue() );
        }

        if( time != null )
        {
            // time is written as a long through XmlLongAttributes, unlike the float fields.
            XmlLongAttributes.writeLong( e, "time", time.longValue() );
        }

        if( ua != null )
        {
            FloatAttributes.writeFloat( e, "ua", ua.floatValue() );
        }

        if( uang != null )
        {
            FloatAttributes.writeFloat( e, "uang", uang.floatValue() );
        }

        if( umag != null )
        {
            FloatAttributes.writeFloat( e, "umag", umag.floatValue() );
        }

        if( up != null )
        {
            FloatAttributes.writeFloat( e, "up", up.floatValue() );
        }
        return e;
    }

    public String toXmlString()
    {
        StringBuffer buffer = new StringBuffer();

        // This text format differs from toElement. Each field becomes its own child tag marked
        // attribute="true" with its type, and the wrapper is marked attribute="false". For
        // example, altitude 12.5 appends <altitude attribute="true" type="float">12.5</altitude>.
        buffer.append( "<gps attribute=\"false\">" );
        
        if( altitude != null )
        {
            buffer.append( "<altitude attribute=\"true\" type=\"float\">" );
            buffer.append( altitude.floatValue() );
            buffer.append( "</altitude>" );
        }

        if( heading != null )
        {
            buffer.append( "<heading attribute=\"true\" type=\"float\">" );
            buffer.append( heading.floatValue() );
            buffer.append( "</heading>" );
        }

        if( speed != null )
        {
            buffer.append( "<speed attribute=\"true\" type=\"float\">" );
            buffer.append( speed.floatValue() );
            buffer.append( "</speed>" );
        }

        if( time != null )
        {
            // time is tagged uint64, while every other scalar is tagged float.
            buffer.append( "<time attribute=\"true\" type=\"uint64\">" );
            buffer.append( time.longValue() );
            buffer.append( "</time>" );
        }

        if( ua != null )
        {
            buffer.append( "<ua attribute=\"true\" type=\"float\">" );
            buffer.append( ua.floatValue() );
            buffer.append( "</ua>" );
        }

        if( uang != null )
        {
            buffer.append( "<uang attribute=\"true\" type=\"float\">" );
            buffer.append( uang.floatValue() );
            buffer.append( "</uang>" );
        }

        if( umag != null )
        {
            buffer.append( "<umag attribute=\"true\" type=\"float\">" );
            buffer.append( umag.floatValue() );
            buffer.append( "</umag>" );
        }

        if( up != null )
        {
            buffer.append( "<up attribute=\"true\" type=\"float\">" );
            buffer.append( up.floatValue() );
            buffer.append( "</up>" );
        }


        // The point's own text is appended after all scalar tags, whereas toElement adds the point
        // right after heading.
        if( point != null )
        {
            buffer.append( point.toXmlString() );
        }

        buffer.append( "</gps>" );

        return  buffer.toString();

    }

}
