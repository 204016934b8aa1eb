package analytics;

/**
 * One "address-line" of a compact or extended address: its text (tellanex.AddressLine), read and
 * written under the names that the address classes use.
 */
public class AddressLine extends tellanex.AddressLine {

    /** Null for a null element. */
    public static AddressLine fromXml(XmlNode element) {
        tellanex.AddressLine read = tellanex.AddressLine.fromXml(element);
        if (read == null) {
            return null;
        }
        AddressLine line = new AddressLine();
        line.setText(read.getText());
        return line;
    }

    public static AddressLine parse(XmlNode element) {
        return fromXml(element);
    }

    public WrappedNode toElement() {
        return toXmlElement();
    }

    public String toXml() {
        return toXmlString();
    }
}
