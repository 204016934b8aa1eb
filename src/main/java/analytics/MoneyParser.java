package analytics;

public class MoneyParser {
	public static Money parse(XmlNode node) {
		Money money = new Money();
		money.setValue(DoubleAttributes.readDouble(node, "value"));
		money.setCurrency(XmlUtils.getStringOrEmpty(node, "currency"));
		if(node.contains("modtime")) {
			money.setModTime(XmlLongAttributes.readLong(node, "modtime"));
		}
		return money;
	}
}
