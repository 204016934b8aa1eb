package analytics;

/**
 * One "extapp" element of the external application templates: the application's name, its URL,
 * the template of the URL arguments and its icon.
 */
public class ExtAppTemplate {
    private String name;
    private UrlInfo urlInfo;
    private UrlArgsTemplate template;
    private IconLocation icon;

    /** Null for a null element. */
    public static ExtAppTemplate fromXml(XmlNode e) {
        if (e == null) {
            return null;
        }
        ExtAppTemplate t = new ExtAppTemplate();
        t.name = XmlUtils.getStringOrEmpty(e, "name");
        t.urlInfo = UrlInfo.parse(XmlElementUtil.getChild(e, "url"));
        t.template = UrlArgsTemplate.fromElement(XmlElementUtil.getChild(e, "url-args-template"));
        t.icon = IconLocation.fromElement(XmlElementUtil.getChild(e, "icon-location"));
        return t;
    }

    public String getName() {
        return name;
    }

    public UrlInfo getUrlInfo() {
        return urlInfo;
    }

    public UrlArgsTemplate getTemplate() {
        return template;
    }

    public IconLocation getIcon() {
        return icon;
    }

    public WrappedNode toElement() {
        WrappedNode e = new WrappedNode("extapp");
        if (name != null) {
            XmlUtils.putString(e, "name", name);
        }
        if (urlInfo != null) {
            e.addChild(urlInfo.toElement());
        }
        if (template != null) {
            e.addChild(template.toEvent());
        }
        if (icon != null) {
            e.addChild(icon.toXmlElement());
        }
        return e;
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer("<extapp attribute=\"false\">");
        if (name != null) {
            sb.append("<name attribute=\"true\" type=\"string\">").append(name).append("</name>");
        }
        if (urlInfo != null) {
            sb.append(urlInfo.toXmlString());
        }
        if (template != null) {
            sb.append(template.toXml());
        }
        if (icon != null) {
            sb.append(icon.toXmlString());
        }
        return sb.append("</extapp>").toString();
    }
}
