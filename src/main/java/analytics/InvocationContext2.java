/*
 * Carries four optional strings that describe how a request was invoked, and moves them between
 * XML and the object. fromResponse fills them from a response node, toXml builds a WrappedNode
 * tree, and toXmlString writes the same elements as text with type attributes. Both writers skip
 * any field that is null.
 */
package analytics;

public class InvocationContext2
{
    private static final int DEFAULT_LIMIT = 15;
    private static final int DEFAULT_CODE = 49;
    private String inputSource;
    private String invocationMethod;
    private String screenId;
    private String sourceModule;

    /**
     * Returns null for a null response rather than an empty context.
     */
    public static InvocationContext2 fromResponse(XmlNode response)
    {
        InvocationContext2 context = null;
        if (response != null) {
            context = new InvocationContext2();
            context.setInputSource(XmlUtils.getStringOrEmpty(response, "input-source"));
            context.setInvocationMethod(XmlUtils.getStringOrEmpty(response, "invocation-method"));
            context.setScreenId(XmlUtils.getStringOrEmpty(response, "screen-id"));
            context.setSourceModule(XmlUtils.getStringOrEmpty(response, "source-module"));
        }
        return context;
    }

    public String getInputSource()
    {
        return inputSource;
    }

    public void setInputSource(String inputSource)
    {
        this.inputSource = inputSource;
    }

    public String getInvocationMethod()
    {
        return invocationMethod;
    }

    public void setInvocationMethod(String invocationMethod)
    {
        this.invocationMethod = invocationMethod;
    }

    public String getScreenId()
    {
        return screenId;
    }

    public void setScreenId(String screenId)
    {
        this.screenId = screenId;
    }

    public String getSourceModule()
    {
        return sourceModule;
    }

    public void setSourceModule(String sourceModule)
    {
        this.sourceModule = sourceModule;
    }

    /**
     * Only null fields are left out; an empty string still yields an element, in the fixed order
     * input-source, invocation-method, screen-id, source-module.
     */
    public WrappedNode toXml()
    {
        WrappedNode xml = new WrappedNode("invocation-context");

        if (inputSource != null) {
            XmlUtils.putString(xml, "input-source", inputSource);
        }

        if (invocationMethod != null) {
            XmlUtils.putString(xml, "invocation-method", invocationMethod);
        }

        if (screenId != null) {
            XmlUtils.putString(xml, "screen-id", screenId);
        }

        if (sourceModule != null) {
            XmlUtils.putString(xml, "source-module", sourceModule);
        }

        return xml;
    }

    /**
     * Builds the markup by hand: the root carries attribute="false" and each present field becomes
     * an element with attribute="true" type="string"; with only screenId set to "home" the result
     * is <invocation-context attribute="false"><screen-id attribute="true"
     * type="string">home</screen-id></invocation-context>.
     */
    public String toXmlString()
    {
        StringBuffer buf = new StringBuffer();
        // Field values are appended with XML special characters escaped.
        buf.append("<invocation-context attribute=\"false\">");

        // Each block below repeats one pattern for one field; a new field needs its own block
        // here, in toXml and in fromResponse.
        if (inputSource != null) {
            buf.append("<").append("input-source");

            buf.append(" ").append("attribute").append("=");
            buf.append("\"").append("true").append("\"");

            buf.append(" ").append("type").append("=");
            buf.append("\"").append("string").append("\">");

            buf.append(CarrierInfo.escapeXml(inputSource)).append("</input-source>");
        }

        if (invocationMethod != null) {
            buf.append("<").append("invocation-method");

            buf.append(" ").append("attribute").append("=");
            buf.append("\"").append("true").append("\"");

            buf.append(" ").append("type").append("=");
            buf.append("\"").append("string").append("\">");

            buf.append(CarrierInfo.escapeXml(invocationMethod)).append("</invocation-method>");
        }

        if (screenId != null) {
            buf.append("<").append("screen-id");

            buf.append(" ").append("attribute").append("=");
            buf.append("\"").append("true").append("\"");

            buf.append(" ").append("type").append("=");
            buf.append("\"").append("string").append("\">");

            buf.append(CarrierInfo.escapeXml(screenId)).append("</screen-id>");
        }

        if (sourceModule != null) {
            buf.append("<").append("source-module");

            buf.append(" ").append("attribute").append("=");
            buf.append("\"").append("true").append("\"");

            buf.append(" ").append("type").append("=");
            buf.append("\"").append("string").append("\">");

            buf.append(CarrierInfo.escapeXml(sourceModule)).append("</source-module>");
        }

        // The closing root tag is written even when no field is set, which gives an empty context
        // element.
        buf.append("</invocation-context>");

        return buf.toString();
    }
}
