/*
 * The Java half of the native map stand-in (stubs/native/mapkit.c): while its traffic layer is
 * shown, the map asks for the traffic incidents in view as the client's traffic layer does (a
 * proxpoi search of scheme "d" in the view's box, through the client's own search request and
 * session), and hands each incident found back to the native map, which places it.
 */
package com.evridor.map3d.internal.jni;

import analytics.ForwardingRequestListener;
import analytics.GpsPoint;
import analytics.Incident;
import analytics.ItemSource;
import analytics.RequestCallback;
import analytics.ResultHandler2;
import analytics.SdkRuntime;
import analytics.ServiceFactory;
import analytics.pinListener;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NavSessionManager;

final class TrafficFeed implements RequestCallback {

    /** Milliseconds from 1970 to the GPS epoch; the map takes incident times in GPS seconds. */
    private static final long GPS_EPOCH_MS = 315964800000L;

    /** Called by mapkit.c with two opposite corners of the view. */
    static void request(double lat1, double lon1, double lat2, double lon2) {
        NavSessionManager session = SdkRuntime.getInstance().getContext();
        if (session == null) {
            return;
        }
        pinListener search = new pinListener(new GpsPoint((lat1 + lat2) / 2, (lon1 + lon2) / 2));
        search.setSearchType("d");
        search.setMaxResults(75);
        search.setBoundingBox(new GpsPoint(lat1, lon1), new GpsPoint(lat2, lon2));
        search.setIteration((byte) 1, new byte[0]);
        ServiceFactory.createResultHandler2(new ForwardingRequestListener(new TrafficFeed()), session).onResult(search);
    }

    private static native void incident(double lat, double lon, long entry, long start, long end, String road,
            String description);

    private static long gpsSeconds(long millis) {
        return (millis - GPS_EPOCH_MS) / 1000;
    }

    /** PlaceXmlCodec.parseTrafficPlace keeps the road as the description and the description as the title. */
    @Override
    public void onResponse(ItemSource response, ResultHandler2 request) {
        for (int i = 0; i < response.getCount(); i++) {
            Incident in = response.getItem(i).getLocation();
            incident(in.getLocation().getLatitude(), in.getLocation().getLongitude(), gpsSeconds(in.getStartTime()),
                    gpsSeconds(in.getUpdateTime2()), gpsSeconds(in.getCreateTime2()), in.getDescription(), in.getTitle());
        }
    }

    @Override
    public void onRequestCancelled(NBRequest request) {
    }

    @Override
    public void onRequestComplete(NBRequest request) {
    }

    @Override
    public void onRequestError(NBException e, NBRequest request) {
    }

    @Override
    public void onRequestProgress(int progress, NBRequest request) {
    }

    @Override
    public void onRequestStart(NBRequest request) {
    }

    @Override
    public void onRequestTimedOut(NBRequest request) {
    }
}
