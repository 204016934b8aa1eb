/*
 * Keeps up to count vector-tile children of a message, after skipping the first start of them,
 * each wrapped as a TileInfo.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class VectorTileList {

	public Vector tiles = new Vector();

	public VectorTileList(XmlNode message, int start, int count) {
		Enumeration e = message.getChildren("vector-tile");
		int matches = 0;
		// With start 2 and count 3 over 10 tiles, the tiles at zero-based positions 2 to 4 are
		// kept.
		for(int index = 0;e.hasMoreElements();)
		 if(index >= start) {
		   if(matches < count) {
			tiles.addElement(new TileInfo((XmlNode)e.nextElement()));
			index++;
			matches++;
		   } else {
			break;
		   }
		 }
		 else {
			e.nextElement();
			index++;
		}
	}
}
