/*
 * Builds a lookup from numeric keys to selected and unselected character pairs, read from
 * "font-mapping-row" children of an XML node. Only one table exists: the first getInstance call
 * builds it, and getMapping then resolves a CompositeKey to its pair.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;

public class FontMappingTable 
{
	private static FontMappingTable		instance = null;
	private Hashtable							mappings = null;
	
	private FontMappingTable(XmlNode mappingNode)
	{
		Long 		key;
		CharPair	charPair;
		
		mappings = new Hashtable();
		
		for(Enumeration rows = mappingNode.getChildren("font-mapping-row"); 
				rows.hasMoreElements(); )
		{
			XmlNode		mappingRow = (XmlNode)rows.nextElement();
			
			key = new Long(NumericXmlUtils.getLong(mappingRow,"key"));
			
			charPair = new CharPair(
					XmlUtils.getStringOrEmpty(mappingRow, "selected-chars"),
					XmlUtils.getStringOrEmpty(mappingRow, "unselected-chars"));
			
			// When two rows share a key, the later row replaces the earlier one.
			mappings.put(key,charPair);
		}
	}
	
	public static FontMappingTable getInstance(XmlNode parent)
	{
		// The table is built only from the first node passed in; later calls ignore their argument
		// and return the same table.
		if(instance == null)
		{
			instance = new FontMappingTable(parent);
		}
		
		return(instance);	
	}
	
	public CharPair getMapping(CompositeKey compositeKey)
	{
		Long		key;
	
		key = compositeKey.toKey();
		// Returns null for a key that has no row, and Hashtable throws if toKey returns null.
		return((CharPair)mappings.get(key));
	}
}
