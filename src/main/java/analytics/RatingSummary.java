/*
 * Builds an item list from an XML node: its name ("" when missing), one parsed attribute for each
 * "pair" child in document order, and an OverallRating from the optional "overall-rating" child.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class RatingSummary implements ItemList7 {

	private OverallRating overallRating;
	private Vector pairs;
	private String name;
	
	public RatingSummary ( XmlNode dataSet )
	{
		name = XmlUtils.getStringOrEmpty( dataSet, "name");
		pairs = new Vector();
		for (Enumeration e = dataSet.getChildren("pair"); e.hasMoreElements();) {
			pairs.addElement( SearchElementFactory.parseAttribute( (XmlNode) e.nextElement()));
		}
		XmlNode ratingElement = XmlElementUtil.getChild( dataSet, "overall-rating");
		// Without that child, overallRating stays null and getHeader returns null.
		if (ratingElement != null) {
			overallRating = new OverallRating( DoubleAttributes.readDouble( ratingElement, "average-rating"),  NumericXmlUtils.getLong( ratingElement, "rating-count"));
		}
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public Vector getItems() {
		return pairs;
	}

	@Override
	public OverallRating getHeader() {
		return overallRating;
	}
}
