package analytics;

/**
 * Favorites event that wraps a single place event and serializes it as add-favorites-event.
 */
public class AddFavoritesEvent {
	private static final int DEFAULT_LEVEL = 0;
	private static final int DEFAULT_FLAGS = 0;
	private PlaceEvent event;

	/**
	 * Parse the XML XmlNode and create a AddFavoritesEvent object.
	 * 
	 * @param node The XmlNode to parse with.
	 * @return The parsed AddFavoritesEvent object.
	 */
	public static AddFavoritesEvent parse(XmlNode node) {
		// A null node gives null. The place event comes from the analytics-event-place child,
		// whatever PlaceEvent.parse makes of it.
		AddFavoritesEvent obj;

		if (node == null) {
			obj = null;
		} else {
			obj = new AddFavoritesEvent();

			obj.setEvent(PlaceEvent.parse(XmlElementUtil.getChild(node, "analytics-event-place")));
		}

		return obj;
	}

	/**
	 * Getter method for the <code>event</code> property.
	 * 
	 * @return the <code>event</code> property.
	 */
	public PlaceEvent getEvent() {
		return this.event;
	}

	/**
	 * Setter method for the <code>event</code> property.
	 * 
	 * @param event The new value to set.
	 */
	public void setEvent(PlaceEvent event) {
		this.event = event;
	}

	/**
	 * Serialize the object into a WrappedNode totally.
	 * 
	 * @return The WrappedNode object serialized from the AddFavoritesEvent object totally.
	 */
	public WrappedNode toElement() {
		// A null event gives an empty add-favorites-event element.
		WrappedNode node = new WrappedNode("add-favorites-event"); //$NON-NLS-1$

		if (this.event != null) {
			node.add(this.event.toElement());

		}

		return node;
	}

	/**
	 * Serialize the object into a XmlString totally.
	 * 
	 * @return The XmlString serialized from the AddFavoritesEvent object totally.
	 */
	public String toXmlString() {
		StringBuffer sb = new StringBuffer();
		// The root tag carries attribute="false", as the other toXmlString methods here do.
		sb.append("<add-favorites-event attribute=\"false\">"); //$NON-NLS-1$

		if (this.event != null) {
			sb.append(this.event.toXmlString());

		}

		sb.append("</add-favorites-event>"); //$NON-NLS-1$
		return sb.toString();
	}
}
