/*
 * Wraps one push-message GUID for the "push-message-info" element. parse reads it from an XmlNode,
 * toElement writes it as a WrappedNode, and toXmlString writes it as a raw string.
 */
package analytics;

public class PushMessageInfo {
    private static final int VERSION = 1;
    private static final int TYPE_ID = 0x4D;
    
    private String guid;
    
    static public PushMessageInfo parse(XmlNode node){
    	if (node == null){
    		// A null node gives a null result, not an empty info.
    		return null;
    	}
        PushMessageInfo info = new PushMessageInfo();
        info.setGuid(XmlUtils.getStringOrEmpty(node, "push-message-guid"));
        return info;
    }
    
    public String getGuid(){
    	return guid;
    }
    
    public void setGuid(String value){
    	guid = value;
    }
    public WrappedNode toElement(){
        WrappedNode node = new WrappedNode("push-message-info");
        // When the GUID is null the child element is left out, and only the empty wrapper is
        // written; toXmlString does the same.
        if( guid != null ){
            XmlUtils.putString(node, "push-message-guid", guid);
        }      
        return node;
    }
    
    public String toXmlString(){
        StringBuffer buffer = new StringBuffer();
        buffer.append("<push-message-info attribute=\"false\">");        
        if( guid != null ){
            buffer.append("<push-message-guid attribute=\"true\" type=\"string\">").append(guid).append("</push-message-guid>");
        }
        buffer.append("</push-message-info>");
        return buffer.toString();
    }
}
