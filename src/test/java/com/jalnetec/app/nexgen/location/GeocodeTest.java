package com.jalnetec.app.nexgen.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.MapLocation;
import com.evridor.common.geocode.ReverseGeocodeInformation;
import com.evridor.common.geocode.ReverseGeocodeListener;
import com.evridor.common.geocode.ReverseGeocodeRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.core.NavigationApp;

import analytics.GpsPoint;
import analytics.LocationListener2;
import analytics.NetworkLocationListener;
import analytics.SegmentStats;
import analytics.SourcedLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Geocoding as the map's long press and the address search ask the app controller for it
 * (ReverseGeocodeEngine, GeocodeRequester), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GeocodeTest {

    /** Records the answer or error of a request. */
    static class Answer implements ReverseGeocodeListener, SingleSearchListener {
        Object result;

        public void onReverseGeocode(ReverseGeocodeInformation information, ReverseGeocodeRequest request) {
            result = information.getMapLocation();
        }

        public void onSingleSearch(SingleSearchInformation information, SingleSearchRequest request) {
            result = information;
        }

        public void onRequestError(LTKException exception, LTKRequest request) {
            result = exception;
        }

        public void onRequestTimeOut(LTKRequest request) {
            result = "timed out";
        }

        public void onRequestStart(LTKRequest request) {}
        public void onRequestProgress(int percentage, LTKRequest request) {}
        public void onRequestComplete(LTKRequest request) {}
        public void onRequestCancelled(LTKRequest request) {}

        Object await() throws InterruptedException {
            BehindTheCheck.await(() -> result != null);
            assertNotNull("no answer", result);
            return result;
        }
    }

    @Before
    public void behindTheCheck() throws Exception {
        assertNotNull(BehindTheCheck.context());
    }

    @Test
    public void longPressPointGetsTheNearestAddress() throws Exception {
        Answer answer = new Answer();
        // beside 1800 Broadway
        NavigationApp.getInstance().reverseGeocode(40.0206, -105.2785, answer);
        MapLocation address = (MapLocation) answer.await();
        assertEquals("1800", address.getAddress());
        assertEquals("Broadway", address.getStreet());
        assertEquals("Millbrook", address.getCity());
        assertEquals(40.0206, address.getLatitude(), 1e-6);
    }

    @Test
    public void typedAddressIsFoundOnTheMap() throws Exception {
        Answer answer = new Answer();
        NavigationApp.getInstance().searchByText("1800 Broadway Millbrook", "USA", answer);
        SingleSearchInformation found = (SingleSearchInformation) answer.await();
        assertEquals(1, found.getResultCount());
        assertEquals(40.0205, found.getPOI(0).getPlace().getLocation().getLatitude(), 1e-6);
    }

    /** With GPS off a network (cell or Wi-Fi) reply places the phone, as the location provider reads the fix. */
    @Test
    public void networkFixKeepsTheServersPointAndAccuracy() {
        SegmentStats[] fix = {null};
        new NetworkLocationListener(new LocationListener2() {
            public void onLocationReceived(SegmentStats segment) { fix[0] = segment; }
            public void onStatusChanged(int state) {}
            public void onLocationError(int errorCode) {}
            public void providerStateChanged(int state) {}
        }, "celltower").handleLocation(new SourcedLocation(new GpsPoint(40.0206, -105.2785), 75, NetworkLocationListener.TCS_WIFI), null);
        // ProviderCallback takes the latitude from altitude, the longitude from heading, the accuracy from index
        assertEquals(40.0206, fix[0].getAltitude(), 0);
        assertEquals(-105.2785, fix[0].getHeading(), 0);
        assertEquals(75, fix[0].getIndex());
    }
}
