/*
 * The Java half of the native analytics engine stand-in (stubs/native/abservices.c): an upload of
 * the engine sends the events that it kept, each an encoded "analytics-events" packet of
 * EventPacket, to the server in one analytics-events query through the client's own transport.
 */
package com.jalnetec.nb.analytics.internal.jni;

import analytics.BaseRequest;
import analytics.RequestHandler4;
import analytics.SdkRuntime;
import analytics.TemplateDecoder;
import analytics.WrappedNode;
import analytics.XmlNode;

import java.util.Enumeration;

final class EngineUpload extends BaseRequest {

    private final byte[][] packets;

    private EngineUpload(byte[][] packets) {
        this.packets = packets;
    }

    /** Called by abservices.c with the kept packets. */
    static void upload(byte[][] packets) {
        new EngineUpload(packets).execute();
    }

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

    /** The reply's analytics config is the real engine's business; the events are sent. */
    @Override
    public void onResult(RequestHandler4 request, XmlNode result) {
    }
}
