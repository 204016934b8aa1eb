/*
 * Builds PoiResultSet objects from event XML nodes, and passes every proxmatch-summary child of a
 * node through the same parser into a PoiSearchResult's extras.
 */
package analytics;

import java.util.Enumeration;

/**
 * Parses event and proxmatch summaries from xml.
 * 
 * 
 */
public class EventParser {
	public static PoiResultSet parseEvent(XmlNode node) {

		// count and time are optional and default to 0; count is narrowed from long to int.
		int count = 0;
		if (XmlElementUtil.hasChild(node, "count")) {
			count = (int) NumericXmlUtils.getLong(node, "count");
		}
		long time = 0;
		if (XmlElementUtil.hasChild(node, "time")) {
			time = TimeXmlUtils.getLong(node, "time");
		}

		// A missing utc-offset parses the literal "0", giving 0; a present but non-numeric value
		// makes Long.parseLong throw NumberFormatException.
		long offset = Long.parseLong((XmlElementUtil.hasChild(node, "utc-offset")) ? XmlUtils.getString(node, "utc-offset")
				: "0");

		PoiResultSet poiResult = new PoiResultSet(count, time, offset);
		String type = XmlUtils.getStringOrEmpty(node, "type");
		poiResult.setLabel(type);
		{
			XmlNode xmlNode = XmlElementUtil.getChild(node, "category");
			Url cs = CategoryConverter.parseCategory(xmlNode);
			poiResult.setMetadata(cs);
		}
		{
			// The search-filter key-values are the set's item list (getAttribute reads them).
			XmlNode searchFilterKVsNode = XmlElementUtil.getChild(node, "search-filter");
			KeyValueList kvList = new KeyValueList(searchFilterKVsNode);
			poiResult.setItemList(kvList);
		}
		{

			// Each event-content child is parsed and added in the order getChildren enumerates it;
			// a null enumeration adds nothing.
			Enumeration contentEnum = node.getChildren("event-content");
			if (contentEnum != null) {
				while (contentEnum.hasMoreElements()) {
					XmlNode childNode = (XmlNode) contentEnum.nextElement();
					MapRequestParams content = EventXmlCodec.parseEventContent(childNode);
					poiResult.addEntry(content);
				}
			}
		}
		return poiResult;
	}

	public static void parseProxmatch(XmlNode node, PoiSearchResult result) {
		// Without any proxmatch-summary child the result is left unchanged.
		if (XmlElementUtil.hasChild(node, "proxmatch-summary")) {
			Enumeration contentEnum = node.getChildren("proxmatch-summary");
			if (contentEnum != null) {
				while (contentEnum.hasMoreElements()) {
					XmlNode childNode = (XmlNode) contentEnum.nextElement();
					PoiResultSet re = EventParser.parseEvent(childNode);
					result.addExtra(re);
				}
			}
		}
	}

}
