/*
 * Static helpers for location request XML. Two readers take a result code and a located point from
 * a reply node, and addNetworkNodes writes the observed cell and WiFi items, plus optional extras,
 * under a request node.
 */
package analytics;

import java.util.Vector;

final class XmlRequestBuilder
{
    static int parseResultCode(XmlNode nr)
    {
        return (int)NumericXmlUtils.getLong(nr, "code");
    }

    static SourcedLocation parseLocation(XmlNode nr)
    {
        // Latitude and longitude are read as doubles, accuracy as a long narrowed to int, and the
        // source type as a string.
        return new SourcedLocation(new GpsPoint(DoubleAttributes.readDouble(nr, "lat"), DoubleAttributes.readDouble(nr, "lon")), (int)NumericXmlUtils.getLong(nr, "accuracy"), XmlUtils.getString(nr, "sourcetype"));
    }

    private static void addWifiNode(WrappedNode parent, NamedEntryList item)
    {
        WrappedNode wnode = new WrappedNode("wifi", parent);
        XmlUtils.putString(wnode, "mac-address", item.getTitle());
        // Signal levels are written as magnitudes, so -70 becomes 70; the cell ids in the cdma and
        // gsm nodes are made non-negative the same way.
        NumericXmlUtils.putLong(wnode, "signal-strength", Math.abs(item.getLevel()));
    }

    private static void addCdmaNode(WrappedNode parent, Dimensions3 item)
    {
        WrappedNode inny = new WrappedNode("cdma", parent);
        NumericXmlUtils.putLong(inny, "nid", item.getHeight());
        NumericXmlUtils.putLong(inny, "sid", item.getWidth());
        NumericXmlUtils.putLong(inny, "cellid", Math.abs(item.getDepth()));
        NumericXmlUtils.putLong(inny, "signal-strength", Math.abs(item.getLevel()));
    }

    private static void addGsmNode(WrappedNode parent, TileKey item)
    {
        WrappedNode inny = new WrappedNode("gsm", parent);
        NumericXmlUtils.putLong(inny, "mcc", item.getX());
        NumericXmlUtils.putLong(inny, "mnc", item.getY());
        NumericXmlUtils.putLong(inny, "lac", item.getZ());
        NumericXmlUtils.putLong(inny, "cellid", Math.abs(item.getPriority()));
        NumericXmlUtils.putLong(inny, "signal-strength", Math.abs(item.getLevel()));
    }

    static void addNetworkNodes(WrappedNode nnode, ResponseContainer items)
    {
        // CDMA and GSM items share one network-type node and WiFi items get a second one, each
        // created at its first item; for items [gsm, wifi, cdma] the first node holds gsm then
        // cdma and the second holds wifi, and items of any other type are skipped.
        WrappedNode natNode = null;
        WrappedNode wifiNode = null;
        int count = items.getCount();
        for (int i = 0; i < count; i++) {
            AbstractLocation item = items.getItem(i);
            if ((item instanceof Dimensions3)) {
                if (natNode == null) {
                    natNode = new WrappedNode("network-type", nnode);
                }
                addCdmaNode(natNode, (Dimensions3)item);
            } else if ((item instanceof TileKey)) {
                if (natNode == null) {
                    natNode = new WrappedNode("network-type", nnode);
                }
                addGsmNode(natNode, (TileKey)item);
            } else if ((item instanceof NamedEntryList)) {
                if (wifiNode == null) {
                    wifiNode = new WrappedNode("network-type", nnode);
                }
                addWifiNode(wifiNode, (NamedEntryList)item);
            }
        }
        // The two flag elements, the proxy-api-key node and the moved-point hints are written only
        // when the container reports isCached; each flag is an empty element, and the api-key
        // attribute takes the getErrorMessage value.
        if (items.isCached()) {
            if (items.isComplete()) {
                WrappedNode nested = new WrappedNode("want-location-tiles-version-1");
                nnode.addChild(nested);
            }
            if (items.isPartial()) {
                WrappedNode nested = new WrappedNode("want-location-setting");
                nnode.addChild(nested);
            }
            if (items.getErrorMessage() != null) {
                WrappedNode nested = new WrappedNode("proxy-api-key");
                nested.setAttribute("api-key", items.getErrorMessage());
                nnode.addChild(nested);
            }
            // Each hint becomes a location-moved-point node with its text as mac-address, its
            // start as cause and its end as timestamp.
            Vector moved = items.getHints();
            int hintsize = moved.size();
            for (int i = 0; i < hintsize; i++) {
                WrappedNode nested = new WrappedNode("location-moved-point", nnode);
                XmlUtils.putString(nested, "mac-address", ((ItemInfo)moved.elementAt(i)).getText());
                NumericXmlUtils.putLong(nested, "cause", ((ItemInfo)moved.elementAt(i)).getStart());
                NumericXmlUtils.putLong(nested, "timestamp", ((ItemInfo)moved.elementAt(i)).getEnd());
            }
        }
    }
}
