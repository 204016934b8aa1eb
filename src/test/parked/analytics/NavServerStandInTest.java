package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Enumeration;

import navserver.MuxPacket;
import navserver.NavServer;
import navserver.TemplateLibrary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The client's TPS path (template library asset, TreeSerializer, MuxWriter, TemplateDecoder)
 * against the navigation server stand-in (stubs/navserver) on a free loopback port: iden, then one
 * query of each kind that the stand-in answers from its place list.
 */
public class NavServerStandInTest {

    private static final String LIBRARY = "src/main/assets/tpslib/n2";
    // near the stand-in's town
    private static final double LAT = 40.0150;
    private static final double LON = -105.2705;

    private NavServer server;
    private Socket socket;
    private ResultStore store;
    private MuxWriter writer;
    private InputStream in;

    @Before
    public void connect() throws Exception {
        server = new NavServer(TemplateLibrary.load(LIBRARY), 0).start();
        try (InputStream lib = new FileInputStream(LIBRARY)) {
            store = TemplateLibraryParser.parse(lib);
        }
        socket = new Socket(InetAddress.getLoopbackAddress(), server.getPort());
        writer = new MuxWriter(socket.getOutputStream());
        in = socket.getInputStream();
    }

    @After
    public void close() throws Exception {
        socket.close();
        server.close();
    }

    /** The iden element as IdenRequestBuilder writes it for the default platform. */
    private WrappedNode iden(String credential) {
        WrappedNode iden = new WrappedNode("iden");
        iden.addBytes("credential", credential.getBytes());
        XmlLongAttributes.putLong(iden, "mdn", 1);
        iden.addString("min", "\0");
        iden.addString("platform-id", "\0");
        iden.addString("device", "test-device");
        iden.addString("language", "en-US");
        iden.addString("carrier", "Verizon");
        iden.addString("os", "java");
        iden.addBytes("gps", new byte[] {1});
        return iden;
    }

    private XmlNode receive(String name) throws Exception {
        MuxPacket p = MuxPacket.read(in);
        assertEquals(name, p.name);
        return TemplateDecoder.decode(store, Arrays.copyOfRange(p.content, 2, p.content.length));
    }

    private XmlNode sendIden(byte[] header, String credential) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(header);
        b.write(ResponseEncoder.encode(store, iden(credential)));
        writer.write("iden!", b.toByteArray());
        return receive("iden!");
    }

    /** Sends <query><NAME-query/></query> as BaseRequest.encodeRequest frames it; returns the reply's response. */
    private XmlNode ask(String name, WrappedNode q) throws Exception {
        assertNull(XmlElementUtil.getChild(sendIden(store.toBytes(), "navstub"), "error"));
        WrappedNode query = new WrappedNode("query");
        query.addChild(q);
        byte[] tree = ResponseEncoder.encode(store, query);
        byte[] record = new byte[tree.length + 2];
        record[1] = 42;
        System.arraycopy(tree, 0, record, 2, tree.length);
        writer.write(name, record);
        XmlNode reply = receive(name);
        assertEquals("reply", reply.getName());
        return reply.getChild(0);
    }

    private static WrappedNode point(double lat, double lon) {
        WrappedNode p = new WrappedNode("point");
        DoubleAttributes.writeDouble(p, "lat", lat);
        DoubleAttributes.writeDouble(p, "lon", lon);
        return p;
    }

    private static WrappedNode position(double lat, double lon) {
        WrappedNode pos = new WrappedNode("position");
        pos.setAttribute("variant", "point");
        pos.addChild(point(lat, lon));
        return pos;
    }

    /** A search query as SearchRequest4 writes it in search mode, for free text and a result style. */
    private static WrappedNode search(String text, String style) {
        WrappedNode q = new WrappedNode("search-query");
        q.addChild(position(LAT, LON));
        WrappedNode iter = new WrappedNode("iter-command");
        iter.putAttribute("state", new byte[0]);
        iter.setAttribute("command", "start");
        IntAttributes.putIntAttribute(iter, "number", 10);
        q.addChild(iter);
        WrappedNode filter = new WrappedNode("search-filter");
        WrappedNode pair = new WrappedNode("pair");
        pair.setAttribute("key", "name");
        pair.setAttribute("value", text);
        filter.addChild(pair);
        WrappedNode resultStyle = new WrappedNode("result-style");
        resultStyle.setAttribute("key", style);
        filter.addChild(resultStyle);
        q.addChild(filter);
        q.setAttribute("scheme", "tcs-" + style);
        q.setAttribute("language", "en-US");
        q.addChild(new WrappedNode("want-content-types"));
        return q;
    }

    private static String text(XmlNode n, String key) {
        return new String(n.getAttribute(key));
    }

    private static int count(Enumeration e) {
        int n = 0;
        for (; e.hasMoreElements(); e.nextElement()) {
            n++;
        }
        return n;
    }

    @Test
    public void idenIsReceiptedOnlyForTheSameLibraryAndACredential() throws Exception {
        XmlNode receipt = sendIden(store.toBytes(), "navstub");
        assertEquals("iden-receipt", receipt.getName());
        assertNull(XmlElementUtil.getChild(receipt, "error"));

        byte[] otherLibrary = store.toBytes().clone();
        otherLibrary[0] ^= 1;
        assertEquals("4040", text(XmlElementUtil.getChild(sendIden(otherLibrary, "navstub"), "error"), "code"));
        assertEquals("4046", text(XmlElementUtil.getChild(sendIden(store.toBytes(), ""), "error"), "code"));
    }

    @Test
    public void searchFindsPlacesByTextNearThePoint() throws Exception {
        XmlNode r = ask("search", search("coffee", "single-search"));
        XmlNode match = XmlElementUtil.getChild(r, "proxmatch");
        XmlNode place = XmlElementUtil.getChild(match, "place");
        assertEquals("Harbor Coffee House", text(place, "name"));
        assertEquals("AEE", text(XmlElementUtil.getChild(place, "category"), "code"));
        XmlNode p = XmlElementUtil.getChild(XmlElementUtil.getChild(place, "location"), "point");
        float distance = FloatAttributes.readFloat(match, "distance");
        assertTrue(distance > 400 && distance < 700);
        assertEquals(40.0182, DoubleAttributes.readDouble(p, "lat"), 1e-9);
    }

    @Test
    public void suggestionsListMatchingNames() throws Exception {
        XmlNode r = ask("search", search("street", "suggest"));
        assertEquals(0, count(r.getChildren("proxmatch")));
        assertEquals(3, count(r.getChildren("suggest-match")));
        assertEquals("Harbor Coffee House", text(r.getChild(0), "line1"));
    }

    @Test
    public void geocodeLooksUpTheAddress() throws Exception {
        WrappedNode q = new WrappedNode("geocode-query");
        // as SearchElementFactory.buildAddress writes a freeform address
        WrappedNode address = new WrappedNode("address");
        address.setAttribute("type", "freeform");
        address.setAttribute("freeform", "120 Orchard Street Millbrook");
        for (String k : new String[] {"sa", "xstr", "str", "city", "state", "postal", "airport", "county", "country"}) {
            address.setAttribute(k, "");
        }
        q.addChild(address);
        XmlNode r = ask("geocode", q);
        XmlNode match = XmlElementUtil.getChild(r, "locmatch");
        assertEquals("Orchard Street Theatre", text(match, "name"));
        assertEquals(1, NumericXmlUtils.getLong(XmlElementUtil.getChild(r, "sliceres"), "total"));
    }

    @Test
    public void reverseGeocodeGivesTheNearestAddressOrNone() throws Exception {
        WrappedNode q = new WrappedNode("reverse-geocode-query");
        FloatAttributes.writeFloat(q, "scale", 1f);
        q.addChild(position(40.0135, -105.2768));
        XmlNode loc = XmlElementUtil.getChild(ask("reverse-geocode", q), "location");
        assertEquals("1001 Arapahoe Avenue", text(loc, "sa"));

        WrappedNode far = new WrappedNode("reverse-geocode-query");
        FloatAttributes.writeFloat(far, "scale", 1f);
        far.addChild(position(10, 10));
        assertNull(XmlElementUtil.getChild(ask("reverse-geocode", far), "location"));
    }

    @Test
    public void navComputesStraightLegsWithManeuvers() throws Exception {
        // stops as RouteXmlWriter writes them: street, point, and the destination's address
        WrappedNode q = new WrappedNode("nav-query");
        WrappedNode origin = new WrappedNode("origin");
        origin.setAttribute("", "");
        origin.addChild(point(40.0100, -105.2800));
        q.addChild(origin);
        WrappedNode destination = new WrappedNode("destination");
        destination.setAttribute("", "1800 Broadway");
        destination.addChild(point(40.0200, -105.2600));
        WrappedNode address = new WrappedNode("address");
        for (String k : new String[] {"type", "sa", "xstr", "str", "city", "state", "postal", "airport", "county", "country"}) {
            address.setAttribute(k, k.equals("type") ? "street" : "");
        }
        destination.addChild(address);
        q.addChild(destination);
        NumericXmlUtils.putLong(q, "command-set-version", 1);
        XmlNode r = ask("nav", q);
        XmlNode first = r.getChild(2);
        assertEquals("nav-maneuver", first.getName());
        assertEquals("TR", text(first, "command"));
        XmlNode last = r.getChild(3);
        assertEquals("DT", text(last, "command"));
        // north along the origin's meridian, then east to the destination
        assertEquals(1112, FloatAttributes.readFloat(first, "distance"), 2);
        assertEquals(1705, FloatAttributes.readFloat(last, "distance"), 5);
        long summary = NumericXmlUtils.getLong(XmlElementUtil.getChild(r, "route-summary"), "distance");
        assertEquals(FloatAttributes.readFloat(first, "distance") + FloatAttributes.readFloat(last, "distance"), summary, 1);
    }

    @Test
    public void authAndLicenseAreRefused() throws Exception {
        WrappedNode auth = new WrappedNode("auth-query");
        auth.setAttribute("language", "en-US");
        auth.addChild(new WrappedNode("list-features"));
        XmlNode a = ask("auth", auth);
        assertTrue(NumericXmlUtils.getLong(a, "status-code") != 0);
        assertEquals(0, count(a.getChildren("feature")));

        WrappedNode license = new WrappedNode("license-query");
        WrappedNode request = new WrappedNode("request");
        request.setAttribute("requestid", "r1");
        license.addChild(request);
        WrappedNode lr = new WrappedNode("license-request");
        for (String k : new String[] {"transactionid", "vendorname", "country", "vendoruserid", "subscriberkey", "action"}) {
            lr.setAttribute(k, k.equals("transactionid") ? "t1" : "x");
        }
        request.addChild(lr);
        XmlNode response = XmlElementUtil.getChild(ask("license", license), "response");
        assertEquals("r1", text(response, "requestid"));
        XmlNode licenseResponse = XmlElementUtil.getChild(response, "license-response");
        assertNotNull(XmlElementUtil.getChild(licenseResponse, "error"));
        assertEquals(0, count(licenseResponse.getChildren("license")));
    }
}
