package analytics;

/**
 * The "internal-source" element of a map tile source: its presence marks tiles that come from the
 * navigation server itself rather than from an outside URL. It carries no values.
 */
public class InternalSource {

    /** Null when the element is absent. */
    public static InternalSource parse(XmlNode element) {
        return element == null ? null : new InternalSource();
    }

    public WrappedNode toElement() {
        return new WrappedNode("internal-source");
    }

    public String toXmlString() {
        return "<internal-source attribute=\"false\"></internal-source>";
    }
}
