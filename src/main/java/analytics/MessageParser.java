/*
 * Turns one message XML node and its place into a MessageEnvelope built around a LocationItem.
 */
package analytics;

/**
 * This parser is used to process messages
 */
public class MessageParser {

	/**
	 * The banner label is set only when a place-msg-banner child exists; every other value is read
	 * without a presence check.
	 */
	public static MessageEnvelope parseMessage(XmlNode entry, Place2 place) {
		LocationItem item = new LocationItem(place, XmlUtils.getString(entry,
				"message"));
		MessageEnvelope msg = new MessageEnvelope(item);
		if (XmlElementUtil.hasChild(entry, "place-msg-banner")) {
			item.setLabel(XmlUtils.getString(XmlElementUtil.getChild(entry,
					"place-msg-banner"), "id"));
		}
		msg.setSender(new NameValuePair(XmlUtils.getString(entry, "from"),
				XmlUtils.getString(entry, "from-name")));
		msg.setRecipient(new AccountInfo(XmlUtils.getString(entry, "to")));
		item.setDescription(XmlUtils.getString(entry, "signature"));// signature
		msg.setStartTime(NumericXmlUtils.getLong(entry, "stime"));
		// The flags value is read as a long and narrowed to int for setEndTime, so only its low 32
		// bits are kept.
		msg.setEndTime((int) NumericXmlUtils.getLong(entry, "flags"));// flags
		return msg;
	}
}
