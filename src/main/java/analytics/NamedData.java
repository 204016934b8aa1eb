package analytics;

/**
 * A name and byte payload read from the node's "name" and "data" values.
 */
class NamedData
{
    public String name;
    public byte[] data;

    NamedData(XmlNode xmlNode)
    {
        name = XmlUtils.getString(xmlNode, "name");
        data = xmlNode.getBytes("data");
    }
}
