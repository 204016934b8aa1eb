package analytics;

/**
 * Metadata to describe a route request.
 *
 */
public class RouteMetadata {
	private static final int CATEGORY_LIMIT = 61;
	private static final int NAME_LIMIT = 15;

	private String category;
	private String name;
	private String routeState;
	private Long timestamp;

	/**
	 * Parse a RouteMetadata object out of the given XML response fragment.  Return
	 * null if the given fragment is null.
	 *
	 * @param element  an XML element to be parsed.
	 * @return  the RouteMetadata object built out of the given element.
	 */
	public static RouteMetadata parse(XmlNode element) {
		RouteMetadata meta = null;

		if (element != null) {
			meta = new RouteMetadata();

			// The three string fields are set on every parse through getStringOrEmpty.
			meta.setCategory(XmlUtils.getStringOrEmpty(element, "category"));
			meta.setName(XmlUtils.getStringOrEmpty(element, "name"));
			meta.setRouteState(XmlUtils.getStringOrEmpty(element, "route-state"));

			// Without the attribute the timestamp stays null and is omitted when serializing.
			if (element.hasAttribute("timestamp"))
			    meta.setTimestamp(new Long(NumericXmlUtils.getLong(element, "timestamp")));
		}

		return meta;
	}

	/**
	 * <p>Get the event category.</p>
	 *
	 * @return the the event category.
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Set the timestamp for a given route metadata
	 *
	 * @param timestamp the timestamp.
	 */
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Set the category for a given route metadata
	 *
	 * @param category the category.
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * <p>Get the event name.</p>
	 *
	 * @return the event name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the name for a given route metadata
	 *
	 * @param name the name.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * <p>Get the event route state.</p>
	 *
	 * @return the event route state.
	 */
	public String getRouteState() {
		return routeState;
	}

	/**
	 * <p>Set the route state</p>
	 *
	 * @param routeState the route state.
	 */
	public void setRouteState(String routeState) {
		this.routeState = routeState;
	}

	/**
	 * <p>Get the timestamp.</p>
	 *
	 * @return the timestamp.
	 */
	public Long getTimestamp() {
		return timestamp;
	}

	/**
	 * Convert a request fragment for the library.
	 *
	 * @return the route metadata  as an element.
	 */
	public WrappedNode toRequestElement() {
		// Only non-null fields are written.
		WrappedNode object = new WrappedNode("metadata");

		if (category != null)
			XmlUtils.putString(object, "category", category);

		if (name != null)
		    XmlUtils.putString(object, "name", name);

		if (routeState != null)
		    XmlUtils.putString(object, "route-state", routeState);

		if (timestamp != null)
		    XmlLongAttributes.putLong(object, "timestamp", this.timestamp.longValue());

		return object;
	}
	
	/**
	 * Writes the same fields as toRequestElement, as a string in the order category, name, route
	 * state, timestamp. Each field is marked attribute="true" and the timestamp is typed uint64.
	 */
	public String toXml() {
	  StringBuffer buf = new StringBuffer();
	  buf.append("<metadata attribute=\"false\">");
	  
	  if (this.category != null) {
	    buf.append("<category attribute=\"true\" type=\"string\">").append(escapeXml(this.category)).append("</category>");
	  }
	  
	  if (this.name != null) {
          buf.append("<name attribute=\"true\" type=\"string\">").append(escapeXml(this.name)).append("</name>");
      }
	  
	  if (this.routeState != null) {
	    buf.append("<route-state attribute=\"true\" type=\"string\">").append(escapeXml(this.routeState)).append("</route-state>");
	  }
	  
	  if (this.timestamp != null) {
	    buf.append("<timestamp attribute=\"true\" type=\"uint64\">").append(this.timestamp.longValue()).append("</timestamp>");
	  }
	  
	  return buf.append("</metadata>").toString();
	}

	// escapes text for use inside an XML element
	private static String escapeXml(String value) {
	  // Escapes only &, < and >, so the result suits element text. Example: "R&D <x>" becomes
	  // "R&amp;D &lt;x&gt;". The value must not be null.
	  StringBuffer out = new StringBuffer();
	  for (int i = 0; i < value.length(); i++) {
	    char ch = value.charAt(i);
	    if (ch == '&') out.append("&amp;");
	    else if (ch == '<') out.append("&lt;");
	    else if (ch == '>') out.append("&gt;");
	    else out.append(ch);
	  }
	  return out.toString();
	}
}
