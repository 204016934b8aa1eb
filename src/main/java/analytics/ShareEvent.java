/*
 * Holds one share event, made of a place plus body, channel, signature, subject, url and url-text
 * values, and converts it to and from XML. parse fills every string field through getStringOrEmpty
 * and sets channel only when its attribute exists. toXml and toXmlString each skip null fields,
 * but they place the nested place differently.
 */
package analytics;

public class ShareEvent
{
	private PlaceEvent place;
	private String body;
	/**
	 * Boxed so that null can mean absent. parse leaves it null without a channel attribute, and
	 * both writers then omit it.
	 */
	private Long channel;
	private String signature;
	private String subject;
	private String url;
	private String urlText;
	
	//Static constants
	private static final int 
	CHECK_SEED_A     = 0x5C,
	CHECK_SEED_B     = 0x3F;

	//Construction
	
	public ShareEvent()
	{
		super();
	}
	
	//Public interface

	public static ShareEvent parse(XmlNode fromElement)
	{
		ShareEvent ret;
		
		if(fromElement == null)
		{
			ret = null;
		}
		else
		{
			ret = new ShareEvent();
			
			// The getChild result is passed to PlaceEvent.parse unchecked, so handling a missing
			// child is left to that parser.
			ret.setPlace(PlaceEvent.parse(XmlElementUtil.getChild(fromElement, "analytics-event-place")));
			
			ret.setBody(XmlUtils.getStringOrEmpty(fromElement, "body"));
			
			if(fromElement.hasAttr("channel"))
			{
				ret.setChannel(new Long(NumericXmlUtils.getLong(fromElement, "channel")));
			}
			
			// Set without a hasAttr check, so after parse these hold whatever getStringOrEmpty
			// returns, even for a missing attribute.
			ret.setSignature(XmlUtils.getStringOrEmpty(fromElement, "signature"));
			
			ret.setSubject(XmlUtils.getStringOrEmpty(fromElement, "subject"));
			
			ret.setUrl(XmlUtils.getStringOrEmpty(fromElement, "url"));
			ret.setUrlText(XmlUtils.getStringOrEmpty(fromElement, "url-text"));
					
		}
		
		return(ret);
	}
	
	public WrappedNode toXml()
	{
		WrappedNode node;
	
		node = new WrappedNode("share-event");
		
		if(place != null)
		{
			// In the node form the place is added first, before any scalar value.
			node.addChild(place.toElement());
		}
		if(body != null)
		{
			XmlUtils.putString(node, "body", body);
		}
		
		if(channel != null)
		{
			// Written with putLong, the counterpart of the getLong read in parse.
			NumericXmlUtils.putLong(node, "channel", channel.longValue());
		}
		
		if(signature != null)
		{
			XmlUtils.putString(node, "signature", signature);
		}
		
		if(subject != null)
		{
			XmlUtils.putString(node, "subject", subject);
		}
		
		if(url != null)
		{
			XmlUtils.putString(node, "url", url);
		}
		
		if(urlText != null)
		{
			XmlUtils.putString(node, "url-text", urlText);
		}
		
		return(node);
	}

	/**
	 * Builds the text form by hand. Scalar values come first, each as its own element tagged
	 * attribute="true" with a type, and the place's own text comes last, the reverse of toXml's
	 * placement.
	 */
	public String toXmlString()
	{
		StringBuffer buffer;
		
		buffer = new StringBuffer();
	
		buffer.append("<share-event attribute=\"false\">");
		
			if(body != null)
			{
				buffer.append("<body attribute=\"true\" type=\"string\">").append(body).append("</body>");
			}
			if(channel != null)
			{
				// Tagged uint32 and written as the decimal form of the long, e.g. 7 becomes
				// <channel attribute="true" type="uint32">7</channel>.
				buffer.append("<channel attribute=\"true\" type=\"uint32\">").append(channel.longValue()).append("</channel>");
			}
			if(signature != null)
			{
				buffer.append("<signature attribute=\"true\" type=\"string\">").append(signature).append("</signature>");
			}
			if(subject != null)
			{
				buffer.append("<subject attribute=\"true\" type=\"string\">").append(subject).append("</subject>");
			}
			if(url != null)
			{
				buffer.append("<url attribute=\"true\" type=\"string\">").append(url).append("</url>");
			}
			if(urlText != null)
			{
				buffer.append("<url-text attribute=\"true\" type=\"string\">").append(urlText).append("</url-text>");
			}
			if(place != null)
			{
				buffer.append(place.toXmlString());
			}
		
		
		buffer.append("</share-event>");
		
		return(buffer.toString());
	}
	
	public PlaceEvent getPlace()
	{return(this.place);}

	public void setChannel(Long channel)
	{this.channel = channel;}

	public void setBody(String body)
	{this.body = body;}

	public void setPlace(PlaceEvent place)
	{this.place = place;}

	public String getBody()
	{return(this.body);}

	public void setSignature(String signature)
	{this.signature = signature;}

	public Long getChannel()
	{return(this.channel	);}

	public void setSubject(String subject)
	{this.subject = subject;}

	public String getSignature()
	{return(this.signature);}

	public void setUrl(String url)
	{this.url = url;}

	public String getSubject()
	{return(this.subject);}

	public void setUrlText(String urlText)
	{this.urlText = urlText;}

	public String getUrl()
	{return(this.url);}

	public String getUrlText()
	{return(this.urlText);}

}
