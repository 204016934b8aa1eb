/*
 * A value object for a map projection's name, origin, scale factor, false easting and northing, z
 * offset and datum. It is built either from plain values or by reading attributes from an XML
 * node. The ProjectionParams getters answer from these fields. Equality and hashing cover all
 * eight fields.
 */
package analytics;

public class ProjectionSpec implements ProjectionParams
{
	/** The projection name */
	private String name;

	/** The latitude at the origin */
	private double originLatitude;

	/** The longitude at the origin */
	private double originLongitude;

	/** The scale factor */
	private double scaleFactor;

	/** The coordinates at the origin */
	private double falseEasting;
	private double falseNorthing;

	/** The z axis offset */
	private double zOffset;

	/**
	 * equals calls name.equals and datum.equals on this object's values, so both must be non-null
	 * when equals is called.
	 */
	private String datum;

	/**
	 * Stores every value as given, without normalising or checking it.
	 */
	public ProjectionSpec( 
			String _name, 
			double _originLatitude, 
			double _originLongitude, 
			double _scaleFactor, 
			double _falseEasting, 
			double _falseNorthing, 
			double _zOffset,
			String _datum )
	{
		this.name = _name;
		this.originLatitude = _originLatitude;
		this.originLongitude = _originLongitude;
		this.scaleFactor = _scaleFactor;
		this.falseEasting = _falseEasting;
		this.falseNorthing = _falseNorthing;
		this.zOffset = _zOffset;
		this.datum = _datum;
	}

	/**
	 * Construct from an XML node
	 * @param projectionName projection name
	 * @param projectionNode The XML node
	 */
	public ProjectionSpec( String projectionName, XmlNode projectionNode )
	{
		// Only this constructor normalises the name; the value constructor stores it unchanged.
		this.name = StringUtils2.normalize( projectionName );
		this.originLatitude = DoubleAttributes.readDouble( projectionNode, "origin-latitude" );
		this.originLongitude = DoubleAttributes.readDouble( projectionNode, "origin-longitude" );
		this.scaleFactor = DoubleAttributes.readDouble( projectionNode, "scale-factor" );
		this.falseEasting = DoubleAttributes.readDouble( projectionNode, "false-easting" );
		this.falseNorthing = DoubleAttributes.readDouble( projectionNode, "false-northing" );
		this.zOffset = DoubleAttributes.readDouble( projectionNode, "z-offset" );
		this.datum = XmlUtils.getStringOrEmpty( projectionNode, "datum" );
	}

	/**
	 * @return the projection name
	 */
	@Override
	public String getProjectionName()
	{
		return this.name;
	}

	@Override
	public double getFalseEasting()
	{
		return this.falseEasting;
	}

	@Override
	public double getFalseNorthing()
	{
		return this.falseNorthing;
	}

	@Override
	public double getCentralMeridian()
	{
		return this.originLatitude;
	}

	@Override
	public double getLatitudeOrigin()
	{
		return this.originLongitude;
	}

	@Override
	public double getScaleFactor()
	{
		return this.scaleFactor;
	}

	@Override
	public double getStandardParallel()
	{
		return this.zOffset;
	}

	@Override
	public String getDatumName()
	{
		return this.datum;
	}

	/**
	 * Equals operator
	 * @param o The object to be compared
	 * @return true if they are equals, false otherwise
	 */
	@Override
	public boolean equals( Object o )
	{
		boolean result = false;

		if( o instanceof ProjectionSpec )
		{
			ProjectionSpec comparedProjection = (ProjectionSpec)o;
			// The doubles are compared with ==, so 0.0 and -0.0 count as equal, and a NaN field
			// makes a spec unequal even to itself.
			boolean namesEquals = this.name.equals( comparedProjection.name );
			boolean originLatitudesEquals = this.originLatitude == comparedProjection.originLatitude;
			boolean originLongitudesEquals = this.originLongitude == comparedProjection.originLongitude;
			boolean scaleFactorsEquals = this.scaleFactor == comparedProjection.scaleFactor;
			boolean falseEastingsEquals = this.falseEasting == comparedProjection.falseEasting;
			boolean falseNorthingsEquals = this.falseNorthing == comparedProjection.falseNorthing;
			boolean zOffsetsEquals = this.zOffset == comparedProjection.zOffset;
			boolean datumsEquals = this.datum.equals( comparedProjection.datum );
			result = namesEquals && originLatitudesEquals && originLongitudesEquals
					&& scaleFactorsEquals && falseEastingsEquals && falseNorthingsEquals
					&& zOffsetsEquals && datumsEquals;
		}
		return result;
	}

	/**
	 * Generate the hash code
	 * @return The hash code that represents the object
	 */
	@Override
	public int hashCode()
	{
		// Sums the six doubles, truncates the sum toward zero with the int cast and adds 25. It
		// then adds the name and datum hashes, with null counting as 0. For example, fields 1.5,
		// 2.5, 1.0, 0, 0 and 0 sum to 5.0, giving 30 before the string hashes. Equal specs have
		// equal fields, so this stays consistent with equals.
		return (((int)(this.originLatitude 
				+ this.originLongitude 
				+ this.scaleFactor 
				+ this.falseEasting 
				+ this.falseNorthing 
				+ this.zOffset)) + 25) 
				+ (this.name == null ? 0 : this.name.hashCode()) 
				+ (this.datum != null ? this.datum.hashCode() : 0);
	}

	/**
	 * Represent the object in string
	 * @return The string representation of the object
	 */
	@Override
	public String toString()
	{
		StringBuffer charBuffer = new StringBuffer();
		// Lists all eight fields separated by spaces, with the name first and unlabelled.
		charBuffer.append( this.name ).append( " " ).append( "originLat=" )
		.append( this.originLatitude ).append( " " ).append( "originLon=" )
		.append( this.originLongitude ).append( " " ).append( "scaleFactor=" )
		.append( this.scaleFactor ).append( " " ).append( "falseEasting=" )
		.append( this.falseEasting ).append( " " ).append( "falseNorthing=" )
		.append( this.falseNorthing ).append( " " ).append( "zOffset=" )
		.append( this.zOffset ).append( " " ).append( "datum=" )
		.append( this.datum );
		return charBuffer.toString();
	}
}
