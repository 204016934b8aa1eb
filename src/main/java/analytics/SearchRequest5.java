/*
 * Builds a search request from a position provider and criteria text. Its result style comes
 * either from a numeric STYLE_ constant or from a caller-supplied ResultStyleBase, and both
 * constructors store that choice in the inherited markerPanel. It also copies the criteria into
 * resultStyleName whenever setCriteriaText runs, and carries an optional Location2 filter.
 */
package analytics;

public class SearchRequest5
  extends SearchRequestBase
{
  public static final int STYLE_SUMMARY = 15;
  public static final byte STYLE_CODE_21 = 21;
  public static final byte STYLE_CODE_22 = 22;
  public static final byte STYLE_CODE_23 = 23;
  public static final byte STYLE_CODE_24 = 24;
  public static final byte STYLE_CODE_25 = 25;
  public static final byte STYLE_CODE_26 = 26;
  public static final byte STYLE_CODE_27 = 27;
  public static final byte STYLE_CODE_28 = 28;
  public static final byte STYLE_CODE_29 = 29;
  public static final byte STYLE_CODE_30 = 30;
  public static final byte STYLE_CODE_31 = 31;
  public static final byte STYLE_CODE_32 = 32;
  public static final int STYLE_SINGLE_SEARCH = 1;
  public static final int STYLE_SUGGEST = 2;
  public static final int STYLE_GEOCODE = 3;
  public static final int STYLE_AIRPORT = 4;
  public static final int STYLE_DEFAULT_LOCATION = 5;
  public static final int STYLE_INTEREST = 6;
  public static final int STYLE_INTEREST_SEARCH = 7;
  public static final int STYLE_ADD_LOCATION_SEARCH = 8;
  public static final int STYLE_ADD_INTEREST_SUGGEST = 9;
  public static final int STYLE_RELATED_SEARCH = 10;
  public static final int STYLE_MOVIE_LIST = 11;
  public static final int STYLE_MOVIE_THEATER = 12;
  public static final int STYLE_LIST_INTEREST_SUGGEST = 13;
  public static final int STYLE_ADDRESS_ONLY = 14;
  /**
   * Mirrors the last text passed through this class's setCriteriaText.
   */
  private String resultStyleName;
  private Location2 filter;
  
  public SearchRequest5(PositionProvider positionProvider, String criteria, int style)
  {
    // A null provider is replaced by a GpsPoint at (-999.0, -999.0), so the superclass always
    // receives a non-null position.
    super(positionProvider == null ? new GpsPoint(-999.0D, -999.0D) : positionProvider, criteria);
    // Codes 1 to 15 are accepted, and each maps to one fixed SearchOptions name; for example,
    // STYLE_GEOCODE (3) selects "geocode".
    switch (style)
    {
    case STYLE_SINGLE_SEARCH: 
      markerPanel = new SearchOptions("single-search");
      break;
    case STYLE_SUGGEST: 
      markerPanel = new SearchOptions("suggest");
      break;
    case STYLE_GEOCODE: 
      markerPanel = new SearchOptions("geocode");
      break;
    case STYLE_AIRPORT: 
      markerPanel = new SearchOptions("airport");
      break;
    case STYLE_DEFAULT_LOCATION: 
      markerPanel = new SearchOptions("default-location");
      break;
    case STYLE_INTEREST: 
      markerPanel = new SearchOptions("interest");
      break;
    case STYLE_INTEREST_SEARCH: 
      markerPanel = new SearchOptions("interest-search");
      break;
    case STYLE_ADD_LOCATION_SEARCH: 
      markerPanel = new SearchOptions("add-location-search");
      break;
    case STYLE_ADD_INTEREST_SUGGEST: 
      markerPanel = new SearchOptions("add-interest-suggest");
      break;
    case STYLE_RELATED_SEARCH: 
      markerPanel = new SearchOptions("related-search");
      break;
    case STYLE_MOVIE_LIST: 
      markerPanel = new SearchOptions("movie-list");
      break;
    case STYLE_MOVIE_THEATER: 
      markerPanel = new SearchOptions("movie-theater");
      break;
    case STYLE_LIST_INTEREST_SUGGEST: 
      markerPanel = new SearchOptions("list-interest-suggest");
      break;
    case STYLE_ADDRESS_ONLY: 
      markerPanel = new SearchOptions("address-only");
      break;
    case STYLE_SUMMARY: 
      markerPanel = new SearchOptions("summary");
      break;
    // Any other value throws, including the byte STYLE_CODE_ constants 21 to 32, which this switch
    // does not map.
    default: 
      throw new IllegalArgumentException("result style type parameter is invalid");
    }
  }
  
  public SearchRequest5(PositionProvider positionProvider, String criteria, ResultStyleBase resultStyle)
  {
    super(positionProvider == null ? new GpsPoint(-999.0D, -999.0D) : positionProvider, criteria);
    // The given object is stored as passed, null included, with no name mapping.
    markerPanel = resultStyle;
  }
  
  public String getResultStyleName()
  {
    return resultStyleName;
  }
  
  @Override
  public void setCriteriaText(String criteria)
  {
    // The superclass runs first, and then the same text is copied into resultStyleName.
    super.setCriteriaText(criteria);
    resultStyleName = criteria;
  }
  
  public void setFilter(Location2 filter)
  {
    this.filter = filter;
  }
  
  public Location2 getFilter()
  {
    return filter;
  }
}
