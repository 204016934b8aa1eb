/*
 * Reads lane guidance from an XML node: the lane count, the lane position, two pronunciation
 * strings, and one LaneGuidanceItem per "lane-guidance-item" child in document order. Items are
 * kept in a Vector and handed out as KeyProvider.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class LaneGuidanceList
{

  private Vector laneList = new Vector();
  private int laneCount;
  private int lanePosition;
  private String prepPronunciation;
  private String pronunciation;

  public LaneGuidanceList( XmlNode xmlnode, FontMappingTable fontmappingtable, HovMappingTable hovmappingtable )
  {
    Enumeration enumeration = xmlnode.getChildren( "lane-guidance-item" );
    // Both counts come straight from the XML and are independent of how many items are parsed.
    laneCount = ( int )NumericXmlUtils.getLong( xmlnode, "number-of-lanes" );
    lanePosition = ( int )NumericXmlUtils.getLong( xmlnode, "lane-position" );
    prepPronunciation = XmlUtils.getString( xmlnode, "lgprep-pronun" );
    pronunciation = XmlUtils.getString( xmlnode, "lg-pronun" );
    // Without a font mapping table no items are parsed, so getSize is 0 while getLaneCount may not
    // be.
    if ( fontmappingtable != null )
    {
      while ( enumeration.hasMoreElements() ) 
      {
        XmlNode laneNode = ( XmlNode )enumeration.nextElement();
        LaneGuidanceItem laneguidanceitem = new LaneGuidanceItem( laneNode, fontmappingtable, hovmappingtable );
        laneList.addElement( laneguidanceitem );
      }
    }
  }

  public String getPrepPronunciation()
  {
    return prepPronunciation;
  }

  public KeyProvider getLane( int index )
  {
    // Elements must be KeyProvider. An index outside 0 to getSize()-1 throws
    // ArrayIndexOutOfBoundsException.
    return ( KeyProvider )laneList.elementAt( index );
  }

  public void addLane( KeyProvider lane )
  {
    // Appends after the parsed items.
    laneList.addElement( lane );
  }

  public String getPronunciation()
  {
    return pronunciation;
  }

  public int getLaneCount()
  {
    return laneCount;
  }

  public int getLanePosition()
  {
    return lanePosition;
  }

  public int getSize()
  {
    // Counts the stored items, parsed plus added, not the XML lane count.
    return laneList.size();
  }

  @Override
  public String toString()
  {
    return laneList.toString();
  }

}
