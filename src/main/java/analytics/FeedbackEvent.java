/*
 * Holds one feedback event: optional identifiers, a destination, an origin, a place, a text
 * element and a list of issue types, and converts it between XML forms. parse builds an instance
 * from an XmlNode, using each part type's own parser for nested elements and the attribute helpers
 * for scalar values. toXml builds a WrappedNode tree, and toXmlString writes the same data as
 * markup text. Both writers skip null fields, so a field that was never set does not appear in the
 * output. The issue-type list is created in the constructor and grows only through addIssueType or
 * the Vector returned by getIssueTypes.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class FeedbackEvent{
    private Destination destination;
    /**
     * Boxed so that null can mean absent. parse sets it only when nav-session-id exists, and both
     * writers skip it while it is null. routeRequestEventId and searchQueryEventId follow the same
     * rule.
     */
    private Long navSessionId;
    private String poiId;
    private String providerId;
    private Integer routeRequestEventId;
    private String screenId;
    private Integer searchQueryEventId;
    private TextElement text;
    private Place3 place;
    private RouteOrigin origin;
    /**
     * Holds IssueType entries in insertion order. getIssueTypes returns this same Vector, so
     * changes made through it reach later output. Both writers cast each element to IssueType.
     */
    private Vector issueTypes;

    //Static constants
    private static final int 
    CHECK_SEED_A     = 0x24,
    CHECK_SEED_B     = 0x3F;

    public FeedbackEvent(){
        super();
        // Created up front because addIssueType and both writers use the list without checking it
        // for null.
        issueTypes = new Vector();
    }

    public Destination getDestination() {
        return destination;
    }



    public void setRouteRequestEventId(Integer routeRequestEventId) {
        this.routeRequestEventId = routeRequestEventId;
    }

    public void setNavSessionId(Long navSessionId) {
        this.navSessionId = navSessionId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void addIssueType(IssueType issueType) {
        issueTypes.addElement(issueType);
    }

    public void setPlace(Place3 place) {
        this.place = place;
    }

    public void setOrigin(RouteOrigin origin) {
        this.origin = origin;
    }

    public void setText(TextElement text) {
        this.text = text;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public Vector getIssueTypes() {
        return this.issueTypes;
    }

    public void setSearchQueryEventId(Integer searchQueryEventId) {
        this.searchQueryEventId = searchQueryEventId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
    public Long getNavSessionId() {
        return navSessionId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public RouteOrigin getOrigin() {
        return origin;
    }

    public Place3 getPlace() {
        return place;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getProviderId() {
        return providerId;
    }

    public Integer getRouteRequestEventId() {
        return routeRequestEventId;
    }

    public String getScreenId() {
        return screenId;
    }

    public Integer getSearchQueryEventId() {
        return searchQueryEventId;
    }

    public TextElement getText() {
        return text;
    }
    
    /**
     * Returns null for a null node. Otherwise, each nested part is built by passing the
     * XmlElementUtil.getChild result straight to that part's parser, so handling an absent child
     * is left to the parser.
     */
    public static FeedbackEvent parse(XmlNode fromElement){
        FeedbackEvent fb = null;
        
        if(fromElement != null){
        	fb = new FeedbackEvent();
        	
        	fb.setDestination(Destination.fromXml(XmlElementUtil.getChild(fromElement, "destination")));
        	
        	// Adds one IssueType per issue-type child, in the order the enumeration yields them.
        	// With no such children the list stays empty.
        	for(Enumeration e = fromElement.getChildren("issue-type"); e.hasMoreElements(); ){
        		fb.addIssueType(IssueType.parse(((XmlNode)e.nextElement())));
        	}
        	
        	// Numeric ids are guarded by hasAttr, so a missing attribute leaves the field null
        	// rather than being parsed.
        	if(fromElement.hasAttr("nav-session-id")){
        		fb.setNavSessionId(new Long (NumericXmlUtils.getLong(fromElement, "nav-session-id")));
        	}
        	
        	fb.setOrigin(RouteOrigin.fromResponse(XmlElementUtil.getChild(fromElement, "origin")));
        	
        	fb.setPlace(Place3.parse(XmlElementUtil.getChild(fromElement, "place")));
        	
        	// String ids are set without a hasAttr check, so after parse they hold whatever
        	// getStringOrEmpty returns, even for a missing attribute.
        	fb.setPoiId(XmlUtils.getStringOrEmpty(fromElement, "poi-id"));
        	
        	fb.setProviderId(XmlUtils.getStringOrEmpty(fromElement, "provider-id"));
        	
        	if(fromElement.hasAttr("route-request-event-id")){
        		fb.setRouteRequestEventId(new Integer (IntAttributes.getIntAttribute(fromElement, "route-request-event-id")));
        	}
        	
        	fb.setScreenId(XmlUtils.getStringOrEmpty(fromElement, "screen-id"));
        	
        	if(fromElement.hasAttr("search-query-event-id")){
        		fb.setSearchQueryEventId(new Integer (IntAttributes.getIntAttribute(fromElement, "search-query-event-id")));
        	}
        	
        	fb.setText(TextElement.parse(XmlElementUtil.getChild(fromElement, "text")));
        	
        }
        
        return fb;
        
    }

	/**
	 * Builds the node form. Each non-null part is added as a child node and each non-null scalar
	 * is written through the put helpers, in this order: destination, issue types, nav session,
	 * origin, place, poi, provider, route request, screen, search query, text.
	 */
	public WrappedNode toXml() {
		WrappedNode node = new WrappedNode("feedback-event");
		if(destination != null){
			node.addChild((destination.toElement()));
		}
		
		for(int i = 0; i < issueTypes.size(); i++){
			node.addChild(((IssueType)(issueTypes.elementAt(i))).toElement());
		}
		
		if(navSessionId != null){
			// Written with putLong, the counterpart of the getLong read in parse.
			NumericXmlUtils.putLong(node, "nav-session-id", navSessionId.longValue());
		}
		
		if(origin != null){
			node.addChild(origin.toNode());
		}
		
		if(place != null){
			node.addChild(place.toXmlElement());
		}
		
		if(poiId != null){
			XmlUtils.putString(node, "poi-id", poiId);
		}
		
		if(providerId != null){
			XmlUtils.putString(node, "provider-id", providerId);
		}
		
		if(routeRequestEventId != null){
			IntAttributes.putIntAttribute(node, "route-request-event-id", routeRequestEventId.intValue());
		}
		
		
		if(screenId != null){
			XmlUtils.putString(node, "screen-id", screenId);
		}
		
		if(searchQueryEventId != null){
			IntAttributes.putIntAttribute(node, "search-query-event-id", searchQueryEventId.intValue());
		}
		
		if(text != null){
			node.addChild(text.toElement());
		}

		return node;
	}

	/**
	 * Builds the text form by hand, in a different order from toXml. All scalar values come first
	 * as their own tagged elements, followed by destination, issue types, origin, place and text
	 * through their own writers. String values pass through CarrierInfo.escapeXml, and numbers are
	 * appended as decimal digits.
	 */
	public String toXmlString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<feedback-event attribute=\"false\">");
		
		if(navSessionId != null){
			// Tagged uint32 and written as the decimal form of the long, e.g. 42 becomes
			// <nav-session-id attribute="true" type="uint32">42</nav-session-id>.
			buffer.append("<nav-session-id attribute=\"true\" type=\"uint32\">").append(navSessionId.longValue()).append("</nav-session-id>");
		}
		
		if(poiId != null){
			buffer.append("<poi-id attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(poiId)).append("</poi-id>");
		}
		
		if(providerId != null){
			buffer.append("<provider-id attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(providerId)).append("</provider-id>");
		}
		
		if(routeRequestEventId != null){
			buffer.append("<route-request-event-id attribute=\"true\" type=\"int32\">").append(routeRequestEventId.intValue()).append("</route-request-event-id>");
		}
		
		
		if(screenId != null){
			buffer.append("<screen-id attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(screenId)).append("</screen-id>");
		}
		
		if(searchQueryEventId != null){
			buffer.append("<search-query-event-id attribute=\"true\" type=\"int32\">").append(searchQueryEventId.intValue()).append("</search-query-event-id>");
		}
		
		
		
		if(destination != null){
			buffer.append(destination.toXmlString());
		}
		
		for(int i = 0; i < issueTypes.size(); i++){
			buffer.append(((IssueType)(issueTypes.elementAt(i))).toXmlString());
		}
		
		if(origin != null){
			buffer.append(origin.toXml());
		}
		if(place != null){
			buffer.append(place.toXmlString());
		}
		if(text != null){
			buffer.append(text.toXml());
		}
		
		buffer.append("</feedback-event>");
		return buffer.toString();
	}
}
