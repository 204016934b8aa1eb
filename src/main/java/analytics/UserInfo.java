/*
 * Holds a client GUID and an MDN number for a user-info element. parse reads them from XML
 * attributes, and they are written as a WrappedNode or an XML string.
 */
package analytics;

import java.util.Hashtable;

public class UserInfo
{
	public void setMdn(Long mdn)
		{
			mMdn = mdn;
		}

	private static final Hashtable tableOne = new Hashtable(2);
	private static final Hashtable tableTwo = new Hashtable(2);

	/**
	 * A null node gives null; each attribute is set only when present, so a missing one stays
	 * null.
	 */
	public static UserInfo parse(XmlNode node)
	{
		if (node == null)
		{
			return null;
		}

		UserInfo o = new UserInfo();
		if (node.hasAttribute("client-guid"))
		{
			o.setClientGuid(node.getAttribute("client-guid"));
		}
		if (node.hasAttribute("mdn"))
		{
			o.setMdn(new Long(NumericXmlUtils.getLong(node, "mdn")));
		}
		return o;
	}

	public void setClientGuid(byte[] value)
		{
			mClientGuid = value;
		}

	public byte[] getClientGuid()
	{
		return mClientGuid;
	}

	public Long getMdn()
	{
		return mMdn;
	}

	/**
	 * Each field is written only when set; an empty UserInfo gives a bare user-info element.
	 */
	public WrappedNode toElement()
	{
		WrappedNode node = new WrappedNode("user-info");
		if (mClientGuid != null)
			node.putBytes("client-guid", mClientGuid);
		if ((mMdn != null))
			XmlLongAttributes.putLong(node, "mdn", mMdn.longValue());
		return node;
	}

	public String toXmlString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<user-info attribute=\"false\">");
		if (mClientGuid != null)
		{
			// The GUID bytes are encoded with the runtime config's encoder and marked as binary;
			// mdn is written as uint64.
			String encoded = SdkRuntime.getInstance().getConfig().getEncoder().encode(mClientGuid);
			sb.append("<client-guid attribute=\"true\" type=\"binary\">").append(encoded).append("</client-guid>");
		}
		if ((mMdn != null))
			sb.append("<mdn attribute=\"true\" type=\"uint64\">").append(mMdn.longValue()).append("</mdn>");
		sb.append("</user-info>");
		return sb.toString();
	}
	private Long mMdn;
	private byte[] mClientGuid;
}
