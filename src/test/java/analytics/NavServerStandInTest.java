package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;

import com.evridor.common.LTKContext;
import com.evridor.navigation.NavUtils;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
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
    private LTKContext context;
    private AndroidMapHost host;
    private SdkRuntime runtime;
    private int port;

    /** The runtime as LTKContext builds it (credential as credentials.properties gives it), pointed at the stand-in's port. */
    @Before
    public void start() throws Exception {
        server = new NavServer(TemplateLibrary.load(LIBRARY), 0).start();
        // GPS off: the GpsStatus listener that GpsLocationProvider adds is gone on this SDK
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        context = BehindTheCheck.clocked(() -> new LTKContext(RuntimeEnvironment.getApplication(), "127.0.0.1", "en", "US",
                "Verizon", null, null, "test-device", 160f));
        host = (AndroidMapHost) context.getInternalObject();
        runtime = SdkRuntime.getInstance();
        port = runtime.getDataStore().getBufferSize();
        runtime.getDataStore().setBufferSize(server.getPort());
        SdkRuntime.initialize(runtime.getConfig(), runtime.getSettings(), null);
    }

    @After
    public void stop() throws Exception {
        server.close();
        // the client goes back to the port where the later tests' app finds its server
        runtime.getDataStore().setBufferSize(port);
        SdkRuntime.initialize(runtime.getConfig(), runtime.getSettings(), null);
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
            // the device's time runs on while the app waits: the analytics store's transaction
            // closes after its last insert, and the SDK's dispatcher waits for it before it hands on replies
            BehindTheCheck.await(() -> result != null);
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

    /** Records the outcome of a route request. */
    private static class RouteListener implements FavoritePlacesListener {
        NBException error;
        boolean complete;

        public void onFavoritePlacesLoaded(Vector places) {}
        public void onPlacesError(NavigationSession session) {}
        public void onPlacesAdded(Vector places) {}
        public void onPlacesRemoved(Vector places) {}
        public void onRequestStart(NBRequest request) {}
        public void onRequestProgress(int percentage, NBRequest request) {}
        public void onRequestComplete(NBRequest request) { complete = true; }
        public void onRequestCancelled(NBRequest request) {}
        public void onRequestError(NBException e, NBRequest request) { error = e; }
        public void onRequestTimedOut(NBRequest request) { error = new NBException(2003); }
    }

    /**
     * The nav query for two points as NavigationController3 sends it: RouteRequest4 over the
     * guidance resource sets that NavigationImpl loads from the assets, in the voice style that
     * NavUtils finds there; the reply parsed into the route's RouteReply.
     */
    @Test
    public void navComputesStraightLegsWithManeuvers() throws Exception {
        String style = (String) NavUtils.getAvailableAudioStyle(context).keySet().iterator().next();
        ResourceSet resources = new ResourceSet(ResourceLoader4.loadResourceArray(context, host.getLanguage(), style,
                ResourceType.navres, false));
        RouteListener listener = new RouteListener();
        RouteRequest4 route = (RouteRequest4) LocationRequest2.create(listener, host.getSessionManager(),
                NavSettings.create(), resources);
        // the route flags of RouteSummaryRequest
        ParamStore params = new ParamStore();
        params.setBoolean(ParamStore.BASE_ROUTE, true);
        params.setBoolean(ParamStore.ROUTE_DETAILS, true);
        params.setBoolean(ParamStore.ROUTE_SUMMARY, true);
        route.start(new NavRequest(place("", 40.0100, -105.2800), place("1800 Broadway", 40.0200, -105.2600),
                RouteOptions2.create(), params));
        BehindTheCheck.await(() -> listener.complete || listener.error != null);
        assertNull(listener.error);
        RouteReply reply = route.getRouteSummary();
        // north along the origin's meridian (0.01 degrees), then east along the destination's parallel
        assertEquals(2, reply.getManeuverCount());
        assertEquals("TR.R", reply.getManeuver(0).getLabel());
        assertEquals("DT.", reply.getManeuver(1).getLabel());
        assertEquals(1112, reply.getManeuver(0).getLatitude(), 2);
        assertEquals(1705, reply.getManeuver(1).getLatitude(), 5);
        assertEquals(reply.getManeuver(0).getLatitude() + reply.getManeuver(1).getLatitude(), reply.getDistance(), 1);
        // at the stand-in's 13.4 m/s
        assertEquals(reply.getDistance() / 13.4, reply.getTravelTime(), 1);
        assertEquals(40.0200, reply.getDestination().getLocation().getLatitude(), 1e-9);
        assertEquals(-105.2600, reply.getDestination().getLocation().getLongitude(), 1e-9);
        // named after the road of its longest leg, the stand-in's street nearest that leg
        assertEquals("Pearl Street", reply.getStartLabel());
    }
}
