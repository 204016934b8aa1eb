/*
 * Parsed from an XML node: the presence of an exhausted child marks the state unavailable,
 * whatever that child contains, and the raw state bytes are kept for getState.
 */
package analytics;

public class ExhaustionState {
    boolean exhausted;
    byte[] state;

    public static ExhaustionState parse(XmlNode xmlNode) {
        ExhaustionState exhaustionState = new ExhaustionState();
        exhaustionState.exhausted = (XmlElementUtil.getChild(xmlNode, "exhausted") != null);
        exhaustionState.state = xmlNode.getBytes("state");
        return exhaustionState;
    }

    public boolean isAvailable() {
        return !this.exhausted;
    }

    public byte[] getState() {
        return this.state;
    }
}
