/*
 * Collects map tile sources parsed from XML and writes them back out. fromXml returns null for a
 * null node; otherwise it returns one MapTileSource per maptile-source child, in document order.
 * toXml wraps each source's own XML in a maptile-source-reply element, so an empty list yields
 * only the opening and closing tags.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Contains the list of map tiles sources.
 */
public class MapTileSourceList {
	private static final int MAX_TILE_SOURCES = 60;
	private static final int NO_VALUE = 0;

	private Vector sources = new Vector();

	public static MapTileSourceList fromXml(XmlNode node) {
		if (null == node) {
			return null;
		}

		MapTileSourceList sourceList = new MapTileSourceList();
		Enumeration children = node.getChildren("maptile-source");
		while (children.hasMoreElements()) {
			XmlNode child = (XmlNode) children.nextElement();
			MapTileSource tileSource = MapTileSource.parse(child);
			sourceList.addSource(tileSource);
		}

		return sourceList;
	}

	/**
	 * The live Vector is returned, so changes made through it show up in toXml.
	 */
	public Vector getSources() {
		return sources;
	}

	public void addSource(MapTileSource source) {
		sources.addElement(source);
	}

	public String toXml() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<maptile-source-reply attribute=\"false\">");
		for (int i = 0; i < sources.size(); i++) {
			MapTileSource ts = (MapTileSource) sources.elementAt(i);
			buffer.append(ts.toXml());
		}
		buffer.append("</maptile-source-reply>");
		return buffer.toString();
	}

}
