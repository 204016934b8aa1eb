package tellanex;

import analytics.XmlNode;

import java.io.UnsupportedEncodingException;

/**
 * Reads and writes the text properties of a server entity, kept as UTF-8 attributes of its
 * node.
 */
public final class EntityProperties
{
    private EntityProperties()
    {
    }

    /**
     * @return the property's text, or null when the node lacks it
     */
    public static String get(XmlNode node, String name)
    {
        if (node == null || !node.hasAttribute(name))
        {
            return null;
        }
        byte[] value = node.getAttribute(name);
        if (value == null)
        {
            return null;
        }
        try
        {
            return new String(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return new String(value);
        }
    }

    public static void set(XmlNode node, String name, String value)
    {
        try
        {
            node.setAttribute(name, value.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            node.setAttribute(name, value.getBytes());
        }
    }
}
