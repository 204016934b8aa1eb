/*
 * Maps a transaction-event XML element to seven fields and back. query-name and target-name are
 * always read, while the five numeric or binary children are read only when source.has reports
 * them, so absent ones stay null. toElement and toXmlString both emit only non-null fields, and
 * they use the same child order.
 */
package analytics;

public class TransactionEvent {

	private static final int RANGE_START = 96;
	private static final int RANGE_END = 127;

	/**
	 * A null node yields null, not an empty event.
	 */
	public static TransactionEvent parse(XmlNode source) {
		if (source == null)
			return null;
		else
			return new TransactionEvent(source);
	}

	/**
	 * The boxed Long fields and the byte array use null to mean the child was absent, and both
	 * output methods test for it.
	 */
	private byte[] transactionId;
	private Long transactionTime;
	private String targetName;
	private String queryName;
	private Long queryPackingTime;
	private Long replyUnpackingTime;
	private Long urlText;

	public TransactionEvent() {
	}

	private TransactionEvent(XmlNode source) {

		setQueryName(XmlUtils.getStringOrEmpty(source, "query-name"));
		// Each optional child is read only after source.has confirms it, so a missing child leaves
		// its field null.
		if (source.has("query-packing-time")) {
			setQueryPackingTime(Long.valueOf(NumericXmlUtils.getLong(source,
					"query-packing-time")));
		}
		if (source.has("reply-unpacking-time")) {
			setReplyUnpackingTime(Long.valueOf(NumericXmlUtils.getLong(source,
					"reply-unpacking-time")));
		}
		setTargetName(XmlUtils.getStringOrEmpty(source, "target-name"));
		if (source.has("transaction-id")) {
			setTransactionId(source.getBytes("transaction-id"));
		}
		if (source.has("transaction-time")) {
			setTransactionTime(Long.valueOf(NumericXmlUtils.getLong(source, "transaction-time")));
		}
		if (source.has("url-text")) {
			setUrlText(Long.valueOf(NumericXmlUtils.getLong(source, "url-text")));
		}
	}

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes reach this event.
	 */
	public byte[] getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(byte[] transactionId) {
		this.transactionId = transactionId;
	}

	public Long getQueryPackingTime() {
		return queryPackingTime;
	}

	public void setQueryPackingTime(Long queryPackingTime) {
		this.queryPackingTime = queryPackingTime;
	}

	public Long getReplyUnpackingTime() {
		return replyUnpackingTime;
	}

	public void setReplyUnpackingTime(Long replyUnpackingTime) {
		this.replyUnpackingTime = replyUnpackingTime;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public Long getTransactionTime() {
		return transactionTime;
	}

	public void setTransactionTime(Long transactionTime) {
		this.transactionTime = transactionTime;
	}

	public Long getUrlText() {
		return urlText;
	}

	public void setUrlText(Long urlText) {
		this.urlText = urlText;
	}

	/**
	 * Numeric fields are unboxed with longValue() for NumericXmlUtils.putLong, and the id array is
	 * passed to putBytes as is.
	 */
	public WrappedNode toElement() {
		WrappedNode destination = new WrappedNode("transaction-event");
		if (queryName != null)
			XmlUtils.putString(destination, "query-name", queryName);
		if (queryPackingTime!= null)
			NumericXmlUtils.putLong(destination, "query-packing-time", queryPackingTime.longValue());
		if (replyUnpackingTime!= null)
			NumericXmlUtils.putLong(destination, "reply-unpacking-time", replyUnpackingTime.longValue());
		if (targetName!= null)
			XmlUtils.putString(destination, "target-name", targetName);
		if (transactionId!= null)
			destination.putBytes("transaction-id", transactionId);
		if (transactionTime!= null)
			NumericXmlUtils.putLong(destination, "transaction-time", transactionTime.longValue());
		if (urlText!= null)
			NumericXmlUtils.putLong(destination, "url-text", urlText.longValue());
		return destination;
	}

	/**
	 * Strings pass through CarrierInfo.escapeXml. Numbers are appended as the decimal text of
	 * their long value inside elements typed uint32, and the id element is typed binary.
	 */
	public String toXmlString() {
		StringBuffer xml = new StringBuffer();
		xml.append("<transaction-event attribute=\"false\">");
		if (queryName!= null)
			xml.append("<query-name attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(queryName)).append("</query-name>");
		if (queryPackingTime!= null)
			xml.append("<query-packing-time attribute=\"true\" type=\"uint32\">").append(queryPackingTime.longValue()).append( "</query-packing-time>");
		if (replyUnpackingTime!= null)
			xml.append("<reply-unpacking-time attribute=\"true\" type=\"uint32\">").append(replyUnpackingTime.longValue()).append( "</reply-unpacking-time>");
		if (targetName!= null)
			xml.append("<target-name attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(targetName)).append("</target-name>");
		// The id bytes become text through the codec returned by
		// SdkRuntime.getInstance().getConfig().getCodec(), which is fetched again on every call.
		if (transactionId!= null) {
			CodecGW encoder = SdkRuntime.getInstance().getConfig().getCodec();
			String contents = encoder.encode(transactionId);
			xml.append("<transaction-id attribute=\"true\" type=\"binary\">").append( contents).append("</transaction-id>");
		}
		if (transactionTime!= null)
			xml.append("<transaction-time attribute=\"true\" type=\"uint32\">").append(transactionTime.longValue()).append("</transaction-time>");
		if (urlText!= null)
			xml.append("<url-text attribute=\"true\" type=\"uint32\">").append(urlText.longValue()).append("</url-text>");
		xml.append("</transaction-event>");
		return xml.toString();
	}
}
