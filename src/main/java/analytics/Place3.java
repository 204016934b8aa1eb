package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A place record read from and written to XML. categories and phones start empty and are never
 * null.
 */
public class Place3
{
    private static final int PLACE_VERSION = 3;
    private static final int PLACE_CODE = 69;
    private Vector categories;
    private LocationInfo location;
    private String name;
    private Integer id;
    private Vector phones;

    public Place3()
    {
        categories = new Vector();
        phones = new Vector();
    }
    
    /**
     * A null node gives null. id is set only when the "id" attribute is present.
     */
    public static Place3 parse(XmlNode node)
    {
        Place3 store = null;

        if (node != null)
        {
            store = new Place3();

            Enumeration categoryElements = node.getChildren("category");

            while (categoryElements.hasMoreElements())
                store.addCategory(Category2.fromXml((XmlNode)categoryElements
                    .nextElement()));
            if (node.contains("id"))
                store.setId(new Integer(IntAttributes.getIntAttribute(node,
                    "id")));
            // getChild throws IllegalArgumentException if the node has more than one "location"
            // child.
            store.setLocation(LocationInfo.parse(XmlElementUtil.getChild(node,
                "location")));
            store.setName(XmlUtils.getStringOrEmpty(node, "name"));
            Enumeration phoneElements = node.getChildren("phone");

            while (phoneElements.hasMoreElements()) {
                store.addPhone(PhoneNumber2.parse((XmlNode)phoneElements
                    .nextElement()));
            }
        }

        return store;
    }

    public Vector getCategories()
    {
        return categories;
    }

    public Integer getId()
    {
        return id;
    }

    public LocationInfo getLocation()
    {
        return location;
    }

    public String getName()
    {
        return name;
    }

    public Vector getPhones()
    {
        return phones;
    }

    public void setId(Integer anId)
    {
        id = anId;
    }

    public void setName(String aName)
    {
        name = aName;
    }

    public void addCategory(Category2 cat)
    {
        categories.addElement(cat);
    }

    public void setLocation(LocationInfo loc)
    {
        location = loc;
    }

    public void addPhone(PhoneNumber2 phone)
    {
        phones.addElement(phone);
    }

    /**
     * Children are written as categories, id, location, name, then phones. toXmlString uses a
     * different order, so the two outputs are not interchangeable textually.
     */
    public WrappedNode toXmlElement()
    {
        WrappedNode placeElement = new WrappedNode("place");
        
        // Every element must be a Category2, or the cast throws.
        for (int i = 0; i < categories.size(); i++)
            placeElement.addChild(((Category2)categories.elementAt(i))
                .toElement());
        if (id != null)
            IntAttributes.putIntAttribute(placeElement, "id", id.intValue());
        if (location != null) {
            placeElement.addChild(location.toElement());
        }
        if (name != null)
            XmlUtils.putString(placeElement, "name", name);
        for (int i = 0; i < phones.size(); i++) {
            placeElement.addChild(((PhoneNumber2)phones.elementAt(i))
                .toDataNode());
        }
        return placeElement;
    }
    
    public String toXmlString()
    {
        StringBuffer placeElement = new StringBuffer();
        
        // The markup is built by hand; the id value is appended as it is and the name value is
        // escaped.
        placeElement.append("<place attribute=\"false\">");

        if (id != null) {
            placeElement
                .append("<id attribute=\"true\" type=\"int32\">")
                .append(id.intValue()).append("</id>");
        }

        if (name != null) {
            placeElement
                .append("<name attribute=\"true\" type=\"string\">")
                .append(CarrierInfo.escapeXml(name)).append("</name>");
        }

        for (int i = 0; i < categories.size(); i++) {
            placeElement.append(
                ((Category2)categories.elementAt(i))
                .toXmlString());
        }

        if (location != null)
            placeElement.append(location.toXmlString());
        for (int i = 0; i < phones.size(); i++) {
            placeElement.append(
                ((PhoneNumber2)phones.elementAt(i))
                .toXmlString());
        }

        placeElement.append("</place>");

        return placeElement.toString();
    }
}
