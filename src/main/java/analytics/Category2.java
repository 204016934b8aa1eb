package analytics;

/**
 * A category with a code, a name and an optional parent category.
 */
public class Category2  
{
    private static final int DEPTH_LIMIT = 3; //the max number of deep the category can go
    private static final int CATEGORY_LIMIT = 17; //the max length for each category string value
    private Category2 parent;  //parent information
    private String code;
    private String name;
    

    /**
     * Gets the Category object from an XML node.
     * @param node the XML node which came from the system
     * @return The Category object that was parsed from the XML
     */
    public static Category2 fromXml(XmlNode node)
    {
        // The nested category child is read as the parent, and the method recurses until a level
        // has none. The depth of the chain is bounded only by the input.
        Category2 category = null;
        if (node == null) {
            category = null;
        } else {
            category = new Category2();
            // parent link information has key named category
            category.setParent(fromXml(XmlElementUtil.getChild(node, "category")));
            category.setCode(XmlUtils.getStringOrEmpty(node, "code"));
            category.setName(XmlUtils.getStringOrEmpty(node, "name"));            
        }

        return category;
    }

    /**
     * Gets the Category parent.
     * @return The Category object  - the parent link
     */
    public Category2 getParent()
    {
        return this.parent;
    }

    /**
     * Sets the code attribute
     * @param code The category code
     */
    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * Sets the Category.
     * @param category  the category parent link information
     */
    public void setParent(Category2 category)
    {
        this.parent = category;
    }

    /**
     * Gets the code for the category
     * @return the string value of the category code
     */
    public String getCode()
    {
        return this.code;
    }

    /**
     * Sets the name attribute
     * @param name The Category name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Gets the name from Category
     * @return the string value of the category name
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Converts the object into an XML Element.
     * @return The element representation of this Category
     */
    public WrappedNode toElement()
    {
        // The parent is nested as a child element ahead of code and name, which is where fromXml
        // looks for it.
        WrappedNode node = new WrappedNode("category");

        if (parent != null) {
            node.addChild(parent.toElement());
        }

        if(code != null) {
            XmlUtils.putString(node, "code", code);
        }

        if (name != null) {
            XmlUtils.putString(node, "name", name);
        }

        return node;
    }

    /**
     * Converts the result of toElement to XML.
     * @return The XML string representation of this Category
     */
    public String toXmlString() 
    {
        // Unlike toElement, this writes the parent after code and name. The whole parent chain is
        // written, and values are escaped before being appended.
        StringBuffer str = new StringBuffer();

        str.append("<category attribute=\"false\">");

        if(code != null) {
            str.append("<code").append(" attribute=\"true\"").append(" type=\"string\"")
            .append(">").append(CarrierInfo.escapeXml(code)).append("</code>");
        }

        if (name != null) {
            str.append("<name").append(" attribute=\"true\"").append(" type=\"string\"")
            .append(">").append(CarrierInfo.escapeXml(name)).append("</name>");
        }

        if(null != parent) {
            str.append(parent.toXmlString());
        }

        str.append("</category>");

        return str.toString();
    }

}
