/*
 * Converts search data between XML and objects. The parse methods read XmlNode input into Range,
 * Pair3 and NamedList, and the build methods produce WrappedNode trees. buildSearchFilter composes
 * the others: it adds one child per attribute through buildAttribute, which emits a plain
 * key/value pair for rank 0 and a nested interest filter otherwise, then ends with a result-style
 * element. All methods are static and keep no state.
 */
package analytics;

import java.util.Enumeration;

public class SearchElementFactory
{
  private static final String FREEFORM_TYPE = "freeform";
  private static final String PHONE_TYPE = "phone";
  private static final String AIRPORT_TYPE = "airport";
  private static final String INTERSECT_TYPE = "intersect";
  private static final String STREET_TYPE = "street";

  /**
   * Each long is cast to int, so values outside the int range wrap; 4294967301, for example,
   * becomes 5.
   */
  public static Range parseSlice(XmlNode element)
  {
    Range info = new Range();
    info.setStart((int)NumericXmlUtils.getLong(element, "start"));
    info.setEnd((int)NumericXmlUtils.getLong(element, "end"));
    info.setTotal((int)NumericXmlUtils.getLong(element, "total"));
    return info;
  }

  public static WrappedNode buildResultStyle(String style)
  {
    WrappedNode element = new WrappedNode("result-style");
    XmlUtils.putString(element, "key", style);
    return element;
  }

  /**
   * The type comes from addr.getType(): 3 is airport, 9 is freeform, and any other value is
   * intersect when getCounty() is non-empty, or street otherwise. The nine fields below are
   * written for every type, each from the getter on its own line, so "city", for example, is
   * filled from getState().
   */
  public static WrappedNode buildAddress(Location2 addr) {
    WrappedNode element = new WrappedNode("address");

    String airportCode = addr.getAirportCode();

    if (addr.getType() == 3)
    {
      XmlUtils.putString(element, "type", "airport");

      // An airport with no code uses its name for the "airport" field.
      if ((airportCode == null) || (airportCode.length() == 0)) {
        airportCode = addr.getAirportName();
      }
    }
    else if (addr.getType() == 9)
    {
      XmlUtils.putString(element, "type", "freeform");

      // The freeform text is read from getAirportCode(). A null or empty value throws
      // IllegalArgumentException before any address fields are written.
      String searchString = addr.getAirportCode();
      if ((searchString == null) || (searchString.length() == 0)) {
        throw new IllegalArgumentException("Value for freeform search cannot be empty");
      }
      XmlUtils.putString(element, "freeform", searchString);
    }
    else {
      String intersectStreet = addr.getCounty();
      // Outside the airport and freeform cases, the "airport" field carries the getCounty() value.
      // For example, "Oak Ave" gives type intersect and airport "Oak Ave".
      airportCode = intersectStreet;
      if ((intersectStreet != null) && (!intersectStreet.equals(""))) {
        XmlUtils.putString(element, "type", "intersect");
      }
      else {
        XmlUtils.putString(element, "type", "street");
      }
    }

    XmlUtils.putString(element, "sa", StringUtils2.normalize(addr.getStreet()));
    XmlUtils.putString(element, "xstr", StringUtils2.normalize(addr.getCounty()));
    XmlUtils.putString(element, "str", StringUtils2.normalize(addr.getSecondaryLine()));
    XmlUtils.putString(element, "city", StringUtils2.normalize(addr.getState()));
    XmlUtils.putString(element, "state", StringUtils2.normalize(addr.getDistrict()));
    XmlUtils.putString(element, "postal", StringUtils2.normalize(addr.getZip()));
    XmlUtils.putString(element, "airport", StringUtils2.normalize(airportCode));
    XmlUtils.putString(element, "county", StringUtils2.normalize(addr.getCountry()));
    XmlUtils.putString(element, "country", StringUtils2.normalize(addr.getPostalCode()));

    return element;
  }

  /**
   * Rank 0 gives a plain key/value pair. Any other rank, including unknown ones, goes to
   * buildInterestFilter.
   */
  public static WrappedNode buildAttribute(Pair3 attr) {
    WrappedNode pair;
    if (attr.getRank() == 0) {
      pair = new WrappedNode("pair");
      XmlUtils.putString(pair, "key", attr.getFirst());
      XmlUtils.putString(pair, "value", attr.getSecond());
    }
    else {
      pair = buildInterestFilter(attr);
    }
    return pair;
  }

  public static WrappedNode buildSearchFilter(ResultStyleBase style)
  {
    WrappedNode filter = new WrappedNode("search-filter");
    int numAttributes = style.getAttributeCount();

    // Attributes are added in index order, and the result-style element always comes last.
    for (int i = 0; i < numAttributes; i++) {
      filter.addChild(buildAttribute(style.getAttribute(i)));
    }
    filter.addChild(buildResultStyle(style.getResultStyle()));
    return filter;
  }

  public static WrappedNode buildSlice(Range slice) {
    WrappedNode sliceRes = new WrappedNode("sliceres");
    IntAttributes.putIntAttribute(sliceRes, "start", slice.getStart());
    IntAttributes.putIntAttribute(sliceRes, "end", slice.getEnd());
    IntAttributes.putIntAttribute(sliceRes, "total", slice.getTotal());
    return sliceRes;
  }

  /**
   * Key and value are read with getString, while section and type use getStringOrEmpty. The cookie
   * is parsed only when a poi-attribute-cookie child exists.
   */
  public static Pair3 parseAttribute(XmlNode pair) {
    Pair3 attr = new Pair3(XmlUtils.getString(pair, "key"), XmlUtils.getString(pair, "value"));

    attr.setTag(XmlUtils.getStringOrEmpty(pair, "section"));
    attr.setState(XmlUtils.getStringOrEmpty(pair, "type"));

    XmlNode element = XmlElementUtil.getChild(pair, "poi-attribute-cookie");
    if (element != null) {
      attr.setMetadata(CookieParser.parse(element));
    }
    return attr;
  }

  /**
   * Copies only key and value; the tag, state and metadata of the Pair3 are not carried over.
   */
  public static KeyValuePair convertAttribute(Pair3 pair3) {
    KeyValuePair kv = new KeyValuePair();
    kv.setKey(pair3.getFirst());
    kv.setValue(pair3.getSecond());
    return kv;
  }

  /**
   * Each pair child becomes a Pair3 through parseAttribute and is added in enumeration order. An
   * element with no pairs gives an empty list.
   */
  public static NamedList parseFilterGroup(XmlNode element)
  {
    NamedList info = new NamedList();

    info.setName(XmlUtils.getStringOrEmpty(element, "name"));
    Enumeration filters = element.getChildren("pair");
    while (filters.hasMoreElements()) {
      XmlNode xmlAttr = (XmlNode)filters.nextElement();
      Pair3 attr = parseAttribute(xmlAttr);
      info.addItem(attr);
    }
    return info;
  }

  /**
   * Builds a search-filter with three children: a name pair from getNote(), a search-result-id
   * pair that encodes the id, and the result style "interest".
   */
  private static WrappedNode buildInterestFilter(Pair3 attr) {
    String key;
    switch (attr.getRank()) {
    case 1:
      key = "category";
      break;
    case 2:
      key = "brand-id";
      break;
    // Any rank other than 1 or 2 leaves the key empty, so the encoded value starts with "=".
    default:
      key = "";
      break;
    }

    WrappedNode filter = new WrappedNode("search-filter");

    WrappedNode namePair = new WrappedNode("pair");
    XmlUtils.putString(namePair, "key", "name");
    XmlUtils.putString(namePair, "value", attr.getNote());
    filter.addChild(namePair);

    WrappedNode valuePair = new WrappedNode("pair");
    XmlUtils.putString(valuePair, "key", "search-result-id");

    // For rank 2 with a second value of "123", this yields "brand-id=123".
    String interestIdEncoded = new StringBuffer().append(key).append("=").append(attr.getSecond()).toString();
    XmlUtils.putString(valuePair, "value", interestIdEncoded);
    filter.addChild(valuePair);

    filter.addChild(buildResultStyle("interest"));
    return filter;
  }
}
