/*
 * Carries a PlaceEvent and a name for an "extpoi-event" element, with one way to read it in and
 * two ways to write it out. parse fills both fields from an XmlNode. toElement builds a
 * WrappedNode tree. toXmlString builds the same content as a raw string.
 */
package analytics;

public class ExtPoiEvent {
    private static final int VERSION = 1;
    private static final int TYPE_ID = 0x22;
    
    private PlaceEvent place;    
    private String name;

    public static ExtPoiEvent parse(XmlNode node){
    	if (node == null){
    		// A null node gives a null event, not an empty one.
    		return null;
    	}
        ExtPoiEvent event = new ExtPoiEvent();
        event.setPlace(PlaceEvent.parse(XmlElementUtil.getChild(node, "analytics-event-place")));
        event.setName(XmlUtils.getStringOrEmpty(node, "name"));
        return event;
    }
    public PlaceEvent getPlace(){
        return place;
    }
    public void setName(String value){
        name = value;
    }
    
    public void setPlace( PlaceEvent value ){
        place = value;
    }
    public String getName() {
        return name;
    }
    public WrappedNode toElement() {
        // Place comes first and name second here, while toXmlString writes name first and place
        // second.
        WrappedNode extpoiEventNode = new WrappedNode("extpoi-event");
        if( place != null ){
            extpoiEventNode.addChild(place.toElement());
        }
        
        if( name != null ){
            XmlUtils.putString(extpoiEventNode, "name", name);
        }
        
        return extpoiEventNode;
    }
    
    public String toXmlString(){
        StringBuffer buf = new StringBuffer();
        
        // The root is tagged attribute="false" and the name child attribute="true" type="string",
        // the markers this element format uses.
        buf.append( "<extpoi-event attribute=\"false\">" );
        if( name != null ){
            buf.append("<name attribute=\"true\" type=\"string\">").append(name).append("</name>");
        }
                
        if( place != null ){
            buf.append( place.toXmlString() );
        }
        buf.append( "</extpoi-event>" );        
        
        return buf.toString();	
    }

}
