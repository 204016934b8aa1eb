package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Looper;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import navserver.MuxPacket;
import navserver.NavServer;
import navserver.TemplateLibrary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The client's own request path (AndroidMapHost's runtime, TcpNetwork, the request classes and their
 * parsers) against the navigation server stand-in (stubs/navserver) on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class NavServerStandInTest {

    private static final String LIBRARY = "src/main/assets/tpslib/n2";
    // near the stand-in's town
    private static final double LAT = 40.0150;
    private static final double LON = -105.2705;

    private NavServer server;
    private AndroidMapHost host;
    private SdkRuntime runtime;

    /** The runtime as LTKContext builds it (credential as credentials.properties gives it), pointed at the stand-in's port. */
    @Before
    public void start() throws Exception {
        server = new NavServer(TemplateLibrary.load(LIBRARY), 0).start();
        // GPS off: the GpsStatus listener that GpsLocationProvider adds is gone on this SDK
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        host = new AndroidMapHost(RuntimeEnvironment.getApplication(), 160f, "127.0.0.1", "Verizon", "", "test-device", "en-US");
        runtime = SdkRuntime.getInstance();
        runtime.getDataStore().setBufferSize(server.getPort());
        SdkRuntime.initialize(runtime.getConfig(), runtime.getSettings(), null);
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /** Records the request's reply or error. */
    private static class Reply implements ContentListener {
        Object result;

        public void onStarted(RequestHandler4 request) {}
        public void onError(RequestHandler4 request, NBException exception) { result = exception; }
        public void onResult(RequestHandler4 request, XmlNode reply) { result = reply; }
        public void onProgress(RequestHandler4 request, int percent) {}
        public void onCompleted(RequestHandler4 request) {}

        XmlNode await() throws Exception {
            for (int i = 0; i < 100 && result == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            if (result instanceof NBException) {
                throw (NBException) result;
            }
            return (XmlNode) result;
        }
    }

    @Test
    public void idenIsReceipted() throws Exception {
        ResultStore store;
        try (InputStream lib = new FileInputStream(LIBRARY)) {
            store = TemplateLibraryParser.parse(lib);
        }
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getPort())) {
            // the iden packet as the client's connection sends it first
            new MuxWriter(socket.getOutputStream()).write("iden!", runtime.getTransport().getData());
            MuxPacket p = MuxPacket.read(socket.getInputStream());
            XmlNode receipt = TemplateDecoder.decode(store, Arrays.copyOfRange(p.content, 2, p.content.length));
            assertEquals("iden-receipt", receipt.getName());
            assertNull(XmlElementUtil.getChild(receipt, "error"));
        }
    }

    @Test
    public void searchFindsPlacesByTextNearThePoint() throws Exception {
        Reply reply = new Reply();
        // as SingleSearchParameterFactory builds them for a keyword
        SearchRequest5 params = new SearchRequest5(new GpsPoint(LAT, LON), "tcs-single-search-2",
                SearchRequest5.STYLE_SINGLE_SEARCH);
        params.setCriteriaText("coffee");
        SearchRequest4 request = new SearchRequest4(params, reply, SearchRequest4.TYPE_SEARCH_MODE);
        request.start();
        PoiSearchResult result = ResultParser.parseSearchResults(reply.await(), request);
        SearchContext poi = result.getItem(0);
        assertEquals("Harbor Coffee House", poi.getRequest().getName());
        assertTrue(poi.getRadius() > 400 && poi.getRadius() < 700);
        assertEquals(40.0182, poi.getRequest().getLocation().getLatitude(), 1e-9);
    }

    private static Place2 place(String name, double lat, double lon) {
        Location2 location = new Location2();
        location.setCoordinates(lat, lon);
        return new Place2(name, location);
    }

    /** Records a route request's error; the reply itself is taken from processRouteReply. */
    private static class RouteErrors implements FavoritePlacesListener {
        NBException error;

        public void onFavoritePlacesLoaded(Vector places) {}
        public void onPlacesError(NavigationSession session) {}
        public void onPlacesAdded(Vector places) {}
        public void onPlacesRemoved(Vector places) {}
        public void onRequestStart(NBRequest request) {}
        public void onRequestProgress(int percentage, NBRequest request) {}
        public void onRequestComplete(NBRequest request) {}
        public void onRequestCancelled(NBRequest request) {}
        public void onRequestError(NBException e, NBRequest request) { error = e; }
        public void onRequestTimedOut(NBRequest request) { error = new NBException(2003); }
    }

    /**
     * The nav query as RouteRequest4 builds and sends it for two points. The reply is read as it
     * reaches processRouteReply: turning it into RouteReply's maneuvers needs the guidance command
     * sets (navres), which the app does not ship.
     */
    @Test
    public void navComputesStraightLegsWithManeuvers() throws Exception {
        final XmlNode[] reply = new XmlNode[1];
        RouteErrors errors = new RouteErrors();
        RouteRequest4 route = new RouteRequest4(errors, host.getSessionManager(), NavSettings.create()) {
            @Override
            public void processRouteReply(XmlNode root) {
                reply[0] = root;
            }
        };
        // the route flags of RouteSummaryRequest
        ParamStore params = new ParamStore();
        params.setBoolean(ParamStore.BASE_ROUTE, true);
        params.setBoolean(ParamStore.ROUTE_DETAILS, true);
        params.setBoolean(ParamStore.ROUTE_SUMMARY, true);
        route.start(new NavRequest(place("", 40.0100, -105.2800), place("1800 Broadway", 40.0200, -105.2600),
                RouteOptions2.create(), params));
        for (int i = 0; i < 100 && reply[0] == null && errors.error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(errors.error);
        Enumeration maneuvers = reply[0].getChildren("nav-maneuver");
        XmlNode first = (XmlNode) maneuvers.nextElement();
        XmlNode last = (XmlNode) maneuvers.nextElement();
        assertFalse(maneuvers.hasMoreElements());
        // north along the origin's meridian, then east to the destination
        assertEquals("TR", XmlUtils.getString(first, "command"));
        assertEquals("DT", XmlUtils.getString(last, "command"));
        assertEquals(1112, FloatAttributes.readFloat(first, "distance"), 2);
        assertEquals(1705, FloatAttributes.readFloat(last, "distance"), 5);
        long summary = NumericXmlUtils.getLong(XmlElementUtil.getChild(reply[0], "route-summary"), "distance");
        assertEquals(FloatAttributes.readFloat(first, "distance") + FloatAttributes.readFloat(last, "distance"), summary, 1);
    }
}
