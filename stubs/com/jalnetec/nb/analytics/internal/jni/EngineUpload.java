/*
 * The Java half of the native analytics engine stand-in (stubs/native/abservices.c): an upload of
 * the engine sends the events that it kept, each an encoded "analytics-events" packet of
 * EventPacket, to the server in one analytics-events query through the client's own transport,
 * always asking for the Wi-Fi probes' config (the client's own uploader, AnalyticsEventsReporter,
 * asks for it only under SDK setting 25), and hands the Wi-Fi probe limits of the reply's
 * analytics config back to the engine, which keeps them.
 */
package com.jalnetec.nb.analytics.internal.jni;

import analytics.BaseRequest;
import analytics.NumericXmlUtils;
import analytics.RequestHandler4;
import analytics.SdkRuntime;
import analytics.TemplateDecoder;
import analytics.WrappedNode;
import analytics.XmlElementUtil;
import analytics.XmlNode;

import java.util.Enumeration;

final class EngineUpload extends BaseRequest {

    private final long engine;
    private final byte[][] packets;

    private EngineUpload(long engine, byte[][] packets) {
        this.engine = engine;
        this.packets = packets;
    }

    /** Called by abservices.c with the engine and its kept packets. */
    static void upload(long engine, byte[][] packets) {
        new EngineUpload(engine, packets).execute();
    }

    private static native void keepWifiConfig(long engine, int collectionInterval, double maxSpeed,
            double maxHorizontalUncertainty, double minimumDistanceDelta);

    @Override
    protected String requestName() {
        return "analytics-events";
    }

    @Override
    public void populateQuery(WrappedNode query) {
        for (byte[] packet : packets) {
            Enumeration events = TemplateDecoder.decode(SdkRuntime.getInstance().getTransport().getConnection(), packet).getChildren();
            while (events.hasMoreElements()) {
                query.addChild(copy((XmlNode) events.nextElement()));
            }
        }
        new WrappedNode("event-categories", new WrappedNode("want-analytics-config", query)).addChild(new WrappedNode("wifi-probes-category"));
    }

    /** The query's own form of a decoded element. */
    private static WrappedNode copy(XmlNode node) {
        WrappedNode copy = new WrappedNode(node.getName());
        for (Enumeration names = node.getAttributeNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            copy.setAttributeBytes(name, node.getAttribute(name));
        }
        for (Enumeration children = node.getChildren(); children.hasMoreElements();) {
            copy.addChild(copy((XmlNode) children.nextElement()));
        }
        return copy;
    }

    @Override
    public void onResult(RequestHandler4 request, XmlNode result) {
        XmlNode config = XmlElementUtil.getChild(result, "analytics-config");
        XmlNode wifi = config == null ? null : XmlElementUtil.getChild(config, "wifi-probes-config");
        if (wifi != null) {
            keepWifiConfig(engine, (int) NumericXmlUtils.getLong(wifi, "collection-interval"), NumericXmlUtils.getLong(wifi, "max-speed"),
                    NumericXmlUtils.getLong(wifi, "max-horizontal-uncertainty"), NumericXmlUtils.getLong(wifi, "minimum-distance-delta"));
        }
    }
}
