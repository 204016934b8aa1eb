/*
 * Holds display text with size, style, color and underline; a location, phone number or route
 * options object can stand in for the text. getDisplayText formats whichever of those is set
 * through the runtime settings. The text constructor reads size and style from a description word.
 */
package analytics;

public class StyledText
{
	/**
	 * Size and style codes share the values 1 to 3, so a bare byte does not say which it is.
	 */
	public static final byte SIZE_SMALL = 1;
	public static final byte SIZE_MEDIUM = 2;
	public static final byte SIZE_LARGE = 3;

	public static final byte STYLE_BOLD = 1;
	public static final byte STYLE_NORMAL = 2;
	public static final byte STYLE_ITALIC = 3;
	public static final String SEPARATOR = " ";
	private String extra;
	private RouteOptions2 routeOptions;
	private PhoneNumber phoneNumber;
	private Location2 location;

	public StyledText()
	{
	}

	public StyledText(String text, int color, byte size, byte style, boolean underline)
	{
		this.text = text;
		this.color = color;
		this.size = size;
		this.style = style;
		this.underline = underline;
	}
	
	public StyledText(String text, int color, String description, boolean underline)
	{
		this.text = text;
		this.color = color;
		this.underline = underline;
		// desc must be non-null, as both parsers lower-case it.
		this.size = parseSize( description );
		this.style = parseStyle( description );		
	}
	
	/**
	 * Text stays null in the three object constructors, so getDisplayText relies on the object.
	 */
	public StyledText(Location2 location, int color, byte size, byte style, boolean underline)
	{
		this.location = location;
		this.color = color;
		this.size = size;
		this.style = style;
		this.underline = underline;
	}

	public StyledText(PhoneNumber phoneNumber, int color, byte size, byte style, boolean underline)
	{
		this.phoneNumber = phoneNumber;
		this.color = color;
		this.size = size;
		this.style = style;
		this.underline = underline;
	}

	public StyledText(RouteOptions2 routeOptions, int color, byte size, byte style,
			boolean underline)
	{
		this.routeOptions = routeOptions;
		this.color = color;
		this.size = size;
		this.style = style;
		this.underline = underline;
	}

	/**
	 * A case-insensitive substring test with large checked first: Large Small Print gives
	 * SIZE_LARGE, and no match gives SIZE_MEDIUM.
	 */
	public static byte parseSize( String desc )
	{
		String str = desc.toLowerCase();
		if (str.indexOf( "large" ) > -1)
		{
			return SIZE_LARGE;
		}
		else if (str.indexOf( "small" ) > -1)
		{
			return SIZE_SMALL;
		}

		return SIZE_MEDIUM; // default
	}


	/**
	 * bold wins over italic, so Bold Italic gives STYLE_BOLD; no match gives STYLE_NORMAL.
	 */
	public static byte parseStyle( String desc )
	{
		String str = desc.toLowerCase();
		if (str.indexOf( "bold" ) > -1)
		{
			return STYLE_BOLD;
		}
		else if (str.indexOf( "italic" ) > -1)
		{
			return STYLE_ITALIC;
		}
		return STYLE_NORMAL; // default
	}


	/**
	 * Location, phone number and route options are copied with their own copy methods; text and
	 * extra strings are shared, as strings are immutable.
	 */
	public synchronized StyledText copy()
	{
		StyledText styledText = new StyledText(text, color, size, style, underline);
		styledText.setExtra(getExtra());
		styledText.location = this.location != null ? this.location.copy() : null;
		styledText.phoneNumber = this.phoneNumber != null ? this.phoneNumber.copy() : null;
		styledText.routeOptions = this.routeOptions != null ? this.routeOptions.copy() : null;
		return styledText;
	}

	public void setSize(byte size)
	{
		this.size = size;
	}

	public void setColor(int r, int g, int b)
	{
		// Packs RGB as 0xRRGGBB, keeping the low 8 bits of each part: (255, 128, 0) gives
		// 0xFF8000, and 256 becomes 0.
		this.color = ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setUnderline(boolean underline)
	{
		this.underline = underline;
	}

	public Location2 getLocation()
	{
		return location;
	}

	public void setStyle(byte style)
	{
		this.style = style;
	}

	public PhoneNumber getPhoneNumber()
	{
		return phoneNumber;
	}

	public RouteOptions2 getRouteOptions()
	{
		return routeOptions;
	}

	public void setExtra(String extra)
	{
		this.extra = extra;
	}

	public String getDisplayText()
	{

		// Precedence is location, then phone number, then route options, and only then the plain
		// text.
		if (location != null)
			return SdkRuntime.getInstance().getSettings().formatLocation(this.location);

		else if (phoneNumber != null)
			return SdkRuntime.getInstance().getSettings().formatPhoneNumber(this.phoneNumber);
		else if (routeOptions != null)
			return SdkRuntime.getInstance().getSettings().formatRouteOptions(this.routeOptions);

		else
			return this.text;
	}

	public boolean equals(Object o)
	{
		boolean equal = false;

		// Only the same exact class compares equal, so a subclass never equals a StyledText.
		if ((o != null) && (o.getClass().equals(this.getClass())))
		{
			StyledText st = (StyledText) o;
			if (((text == null) && (st.text == null)) || ((null != text) && text.equals(st.text)))
			{
				if (((extra == null) && (st.extra == null)) || ((null != extra) && extra.equals(st.extra)))
				{
					if ((color == st.color) && (size == st.size) && (style == st.style)
							&& (underline == st.underline))
					{
						if (((location == null) && (st.location == null))
								|| ((null != location) && location.equals(st.location)))
						{
							if (((this.phoneNumber == null) && (st.phoneNumber == null))
									|| ((null != this.phoneNumber) && (this.phoneNumber
											.equals(st.phoneNumber))))
							{
								if (((routeOptions == null) && (st.routeOptions == null))
										|| ((null != routeOptions) && (routeOptions
												.equals(st.routeOptions))))
								{
									equal = true;
								}
							}
						}
					}
				}
			}
		}

		return equal;
	}

	public int hashCode()
	{
		// Hashes the fields equals checks, except the three objects. Objects that differ only
		// there collide, and equal objects still get equal hashes.
		int result = (text != null) ? text.hashCode() : 0;
		result = 31 * result + ((extra != null) ? extra.hashCode() : 0);
		result = 31 * result + color;
		result = 31 * result + size;
		result = 31 * result + style;
		result = 31 * result + (underline ? 1 : 0);
		return result;
	}

	public byte getSize()
	{
		return size;
	}

	public boolean isUnderline()
	{
		return underline;
	}

	public int getColor()
	{
		return color;
	}

	public byte getStyle()
	{
		return style;
	}

	public String getExtra()
	{
		return extra;
	}

	/**
	 * Declared here with defaults, so the no-argument constructor gives medium size and normal
	 * style.
	 */
	private String text;
	private byte size = SIZE_MEDIUM;
	private byte style = STYLE_NORMAL;
	/**
	 * Color holds 0xRRGGBB when set by setColor; the int constructors store any value as given.
	 */
	private int color;
	private boolean underline;
}
