/*
 * Holds key-value pairs and an optional result style, and converts them to and from XML. parse
 * returns null for a null node; otherwise it collects every pair child in enumeration order plus
 * the result-style child. toXml and toXmlString both emit the pairs first and then the style, if
 * one is set.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class SearchFilter2
{
	private Vector pairs;
	private ResultStyle resultStyle;
	
	//Static constants
	private static final int 
	CHECK_SEED_A     = 0x57,
	CHECK_SEED_B     = 0x00;
	
	//Construction
	
	public SearchFilter2()
	{
		// Created here so that addPair and both writers never see a null list.
		this.pairs = new Vector();
	}
	
	//Public interface
	
	public static SearchFilter2 parse(XmlNode fromElement)
	{
		SearchFilter2 filter;
		
		if(fromElement == null)
		{
			filter = null;
		}
		else
		{
			filter = new SearchFilter2();
			
			for(Enumeration en = fromElement.getChildren("pair"); en.hasMoreElements();)
			{
				filter.addPair(KeyValuePair.parse((XmlNode)en.nextElement()));
			}
			
			// The getChild result goes to ResultStyle.fromXml unchecked, so handling an absent
			// result-style child is left to fromXml.
			filter.setResultStyle(ResultStyle.fromXml(XmlElementUtil.getChild(fromElement, "result-style")));
		}
		
		return(filter);
	}
	
	public WrappedNode toXml()
	{
		WrappedNode node;
		
		node = new WrappedNode("search-filter");
		
		for(int i = 0; i < pairs.size(); i++)
		{
			node.addChild(((KeyValuePair)(pairs.elementAt(i))).toXmlElement());
		}
		
		if(resultStyle != null)
		{
			node.addChild(resultStyle.toNode());
		}
		
		return(node);
	}

	public String toXmlString()
	{
		StringBuffer buffer;
		
		buffer = new StringBuffer();
		
		buffer.append("<search-filter attribute=\"false\">");
		for(int i = 0; i < pairs.size(); i++)
		{
			buffer.append(((KeyValuePair)(pairs.elementAt(i))).toXmlString());
		}
		
		if(resultStyle != null)
		{
			buffer.append(resultStyle.toXmlString());
		}
		
		buffer.append("</search-filter>");
		
		return(buffer.toString());
	}

	/**
	 * Returns the live Vector, so pairs added through it appear in later output.
	 */
	public Vector getPairs()
	{return(this.pairs);}
	
	public void setResultStyle(ResultStyle resultStyle)
	{this.resultStyle = resultStyle;}
	
	public void addPair(KeyValuePair pair)
	{this.pairs.addElement(pair);}
	
	public ResultStyle getResultStyle()
	{return(this.resultStyle);}
}
