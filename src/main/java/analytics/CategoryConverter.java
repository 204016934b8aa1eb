/*
 * Maps between a "category" XML node and a Url holding a code and a name. A null node gives a Url
 * with empty code and name, and building writes both fields back as child strings.
 */
package analytics;

/**
 * Converts between an XML structure and a category.
 */

public class CategoryConverter
{

  public static Url parseCategory(XmlNode _node)
  {
    Url category;
    if(_node == null)
    {
      category = new Url("", "");
    }
    else
    {
      String code = XmlUtils.getStringOrEmpty(_node, "code");
      String name = XmlUtils.getStringOrEmpty(_node, "name");
      category = new Url(code, name);
    }
    return category;
  }

  public static WrappedNode buildCategoryElement(Url _category)
  {
    WrappedNode ret = new WrappedNode("category");
    XmlUtils.putString(ret, "code", _category.getCode());
    XmlUtils.putString(ret, "name", _category.getName());
    return ret;
  }

}
