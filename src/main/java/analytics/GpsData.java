/*
 * Holds an optional packed GPS byte array and converts it to and from XML nodes, plus a hand-built
 * XML string form.
 */
package analytics;

public class GpsData {
	private static final int TYPE_CODE = 42;
	private static final int FLAG = 1;
	private byte[] data;

	/**
	 * A null node gives null; a node without a packed attribute gives an instance whose data stays
	 * null.
	 */
	public static GpsData fromXml(XmlNode n) {
		GpsData result = n == null? null: new GpsData();
		if (result != null && n.hasAttribute("packed")) {
			result.setPacked(n.getBytes("packed"));
		}
		return result;
	}

	/**
	 * @param data the packed GPS data
	 */
	public void setPacked(byte[] data) {
		this.data = data;
	}

	public byte[] getPacked() {
		return data;
	}

	public WrappedNode toNode() {
		WrappedNode result = new WrappedNode("gps");
		if (data != null) {
			result.putBytes("packed", data);
		}
		return result;
	}

	/**
	 * The bytes are text-encoded with the crypto codec from the runtime configuration; with no
	 * data the output is just an empty gps element.
	 */
	public String toXmlString() {
		StringBuffer b = new StringBuffer();
		b.append("<gps attribute=\"false\">"); //$NON-NLS-1$
		if (data != null) {
			CryptoCodec codec = SdkRuntime.getInstance().getConfig().getCryptoCodec();
			String tmp = codec.encode(data);
			b.append("<packed attribute=\"true\" type=\"binary\">").append(tmp) //$NON-NLS-1$
					.append("</packed>"); //$NON-NLS-1$
		}
		b.append("</gps>"); //$NON-NLS-1$
		return b.toString();
	}
}
