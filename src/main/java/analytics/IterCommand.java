/*
 * Builds an iter-command element from a typed payload: type 2 maps to next, type 3 to prev and any
 * other type to start, and the payload's limit and state are attached.
 */
package analytics;

public class IterCommand {
  public static final String START = "start";
  public static final String NEXT = "next";
  public static final String PREV = "prev";

  public static WrappedNode toElement(TypedPayload2 payload) {
    String cmd = START;
    if (payload.getType() == 2) {
      cmd = NEXT;
    } else if (payload.getType() == 3) {
      cmd = PREV;
    }
    
    WrappedNode el = new WrappedNode("iter-command");
    XmlUtils.putString(el, "command", cmd);
    NumericXmlUtils.putLong(el, "number", payload.getLimit());
    el.setAttribute("state", payload.getPayload());
    return el;
  }
}
