/*
 * Builds a price from a node's value and currency, reading a missing currency as empty and modtime
 * only when present.
 */
package analytics;

public class MoneyParser {
	public static PriceData parse(XmlNode node) {
		PriceData money = new PriceData();
		money.setValue(DoubleAttributes.readDouble(node, "value"));
		money.setCurrency(XmlUtils.getStringOrEmpty(node, "currency"));
		if(node.contains("modtime")) {
			money.setModTime(XmlLongAttributes.readLong(node, "modtime"));
		}
		return money;
	}
}
