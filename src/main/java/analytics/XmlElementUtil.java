package analytics;

import java.util.Enumeration;

public class XmlElementUtil
{
    /**
     * Returns the single child with this name, or null if there is none. Two or more matches throw
     * IllegalArgumentException.
     */
    public static XmlNode getChild(XmlNode xmlNode, String name)
    {
        Enumeration childElements = xmlNode.getChildren(name);
        XmlNode child = null;
        while (childElements.hasMoreElements())
        {
            XmlNode newChild = (XmlNode)childElements.nextElement();
            if (child != null)
            {
                throw new IllegalArgumentException("more than one child called "
                     + name);
            }
            child = newChild;
        }

        return child;
    }

    /**
     * An absent child throws RequiredChildNotFoundException.
     */
    public static XmlNode getRequiredChild(XmlNode xmlNode, String name)
    {
        XmlNode child = getChild(xmlNode, name);
        if (child == null)
        {
            throw new RequiredChildNotFoundException(name);
        }

        return child;
    }

    /**
     * Looks only at the first match, so unlike getChild it does not throw on duplicates.
     */
    public static boolean hasChild(XmlNode xmlNode, String name)
    {
        return getFirstChild(xmlNode, name) != null;
    }

    private static XmlNode getFirstChild(XmlNode xmlNode, String name)
    {
        Enumeration childElements = xmlNode.getChildren(name);
        if (childElements.hasMoreElements())
            return ((XmlNode)childElements.nextElement());

        return null;
    }
}
