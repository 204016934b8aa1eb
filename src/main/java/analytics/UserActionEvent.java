package analytics;

/**
 * Holds the name of a user action to be included in a request.
 */

public class UserActionEvent {
    private static final int DEFAULT_VERSION = 1;

    private static final int ACTION_NAME_LIMIT = 100;

    private String actionName;

    /**
     * A null node yields null rather than an empty event. The action name is read with the OrEmpty
     * getter.
     */
    public static UserActionEvent parseUserAction(XmlNode actionNode) {
        if (actionNode == null) {
            return null;
        }

        UserActionEvent event = new UserActionEvent();
        event.setActionName(XmlUtils.getStringOrEmpty(actionNode, "action-name"));
        return event;
    }

    /**
     * Get the user action name that was executed.
     * 
     * @return the user action name that was executed.
     */
    public String getActionName() {
        return actionName;
    }

    /**
     * Set user action name that is executed to this UserActionEvent object.
     * 
     * @param actionName user action name that was executed.
     */
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Get a DOM element representation of this object.
     * 
     */
    public WrappedNode toElement() {
        WrappedNode thisElement = new WrappedNode("user-action-event");
        // A null name leaves out the action-name child, here and in toXmlString.
        if (actionName != null) {
            XmlUtils.putString(thisElement, "action-name", actionName);
        }

        return thisElement;
    }

    /**
     * Get a String XML representation of this object.
     * 
     * @return an XML string version of this object.
     */
    public String toXmlString() {
        // Hand-built counterpart of toElement; keep the two in step when adding fields.
        StringBuffer sb = new StringBuffer();
        sb.append("<user-action-event attribute=\"false\">");

        if (actionName != null) {
            sb.append("<action-name attribute=\"true\" type=\"string\">").append(actionName).append("</action-name>");
        }
        sb.append("</user-action-event>");

        return sb.toString();
    }
}
