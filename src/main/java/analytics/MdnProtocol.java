package analytics;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Bodies of the MDN service requests and parsing of its XML replies. A reply is an mdn-reply
 * element whose attributes carry the status and values, with one response child per entry.
 */
public class MdnProtocol {

    private MdnProtocol() {
    }

    public static byte[] buildRequest(String language, String productName, String mcc) {
        return toBytes("<mdn-request type=\"0\"" + attr("language", language) + attr("product", productName)
                + attr("mcc", mcc) + "/>");
    }

    public static byte[] buildRequestWithMdn(String language, String mdn, String productName, String udid, String mcc) {
        return toBytes("<mdn-request type=\"1\"" + attr("language", language) + attr("mdn", mdn)
                + attr("product", productName) + attr("udid", udid) + attr("mcc", mcc) + "/>");
    }

    public static byte[] buildProductRequest(String productName, String mcc) {
        return toBytes("<mdn-request type=\"2\"" + attr("product", productName) + attr("mcc", mcc) + "/>");
    }

    /**
     * Returns null when the text is no mdn-reply, which the request reports as status 4.
     */
    public static RequestInfo parseResponse(String xml, ServiceRequest2 request) {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(toBytes(xml))).getDocumentElement();
        } catch (Exception e) {
            return null;
        }
        if (root == null || !"mdn-reply".equals(root.getNodeName())) {
            return null;
        }
        byte status = (byte) parseLong(root.getAttribute("status"));
        RequestBuilder builder = new RequestBuilder(status, request)
                .withMessage(root.getAttribute("message"))
                .withMdn(root.getAttribute("mdn"))
                .withCountryInfo(root.getAttribute("country-info"))
                .withPin(root.getAttribute("pin"))
                .withPhoneCC(root.getAttribute("phone-cc"))
                .withCpp(root.getAttribute("cpp"))
                .withWaitTime(parseLong(root.getAttribute("wait-time")));
        Vector responses = new Vector();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && "response".equals(child.getNodeName())) {
                responses.addElement(child.getTextContent());
            }
        }
        return builder.withResponses(responses).build();
    }

    private static long parseLong(String value) {
        try {
            return (value == null || value.length() == 0) ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String attr(String name, String value) {
        if (value == null) {
            return "";
        }
        return " " + name + "=\"" + value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\"";
    }

    private static byte[] toBytes(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }
}
