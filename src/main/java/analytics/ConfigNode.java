/*
 * Exposes one XmlNode as a PropertyReader, turning each typed read into a call to an XML helper.
 * Any exception a helper throws is rethrown as SdkException2 with only its message kept. withIndex
 * and readNested wrap a child node in a new ConfigNode that carries the same prefix, so a tree of
 * readers can be walked from a single root.
 */
package analytics;

public class ConfigNode
	implements PropertyReader
{
	private XmlNode node;
	private String prefix;
	private String defaultValue;
	
	ConfigNode( XmlNode node, String prefix )
	{
		this.node = node;
		this.prefix = prefix;
	}
	
	/**
	 * The default value is only handed back by getDefaultValue; none of the read methods fall back
	 * to it, and child readers made by withIndex or readNested do not inherit it.
	 */
	ConfigNode( XmlNode node, String prefix, String defaultValue )
	{
		this.node = node;
		this.prefix = prefix;
		this.defaultValue = defaultValue;
	}
	
	@Override
	public int readInt( String path )
		throws SdkException2
	{
		long out;
		
		try
		{
			out = NumericXmlUtils.getLong( node, path );
		}
		catch( Exception ex )
		{
			throw new SdkException2( ex.getMessage() );
		}
		
		// The helper yields a long, so narrowing it here wraps values outside the int range
		// instead of failing, e.g. 4294967297 becomes 1.
		return( (int)out );
	}

	@Override
	public int count()
	{
		return( node.getChildCount() );
	}

	@Override
	public Object getNode()
	{
		return( node );
	}

	@Override
	public PropertyReader withIndex( int index )
	{
		// The child reader keeps the prefix but gets a null default value.
		return( new ConfigNode( node.getChild(index), prefix ) );
	}

	@Override
	public long readLong( String path )
		throws SdkException2
	{
		long out;
		
		try
		{
			out = NumericXmlUtils.getLong( node, path );
		}
		catch( Exception ex )
		{
			throw new SdkException2( ex.getMessage() );
		}
		
		return( out );
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	@Override
	public float readFloat( String path )
		throws SdkException2
	{
		float out;
		
		try
		{
			out = FloatAttributes.readFloat( node, path );
		}
		catch( Exception ex )
		{
			throw new SdkException2( ex.getMessage() );
		}
		
		return( out );
	}

	@Override
	public double readDouble( String path )
		throws SdkException2
	{
		double out;
		
		try
		{
			out = DoubleAttributes.readDouble( node, path );
		}
		catch( Exception ex )
		{
			throw new SdkException2( ex.getMessage() );
		}
		
		return( out );
	}

	@Override
	public String readString( String path )
		throws SdkException2
	{
		String out;
		
		try
		{
			out = XmlUtils.getStringWithCharset( node, path, prefix );
		}
		catch( Exception ex )
		{
			throw new SdkException2( ex.getMessage() );
		}
		
		return( out );
	}

	@Override
	public PropertyReader readNested( String path )
		throws SdkException2
	{
		XmlNode out;
		
		try
		{
			// A null child and any exception from the lookup end in the same SdkException2 below,
			// and the original cause is dropped.
			if( (out = XmlElementUtil.getChild( node, path )) != null )
				return( new ConfigNode( out, prefix ) );
		}
		catch( Exception ex )
		{
		}
		
		throw new SdkException2( "Child doesnt exist or more than one child exist" );
	}

	@Override
	public String readName()
	{
		return( node.getName() );
	}

	@Override
	public boolean hasKey( String path )
	{
		return( node.hasChild(path) );
	}
}
