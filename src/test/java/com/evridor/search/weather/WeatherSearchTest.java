package com.evridor.search.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.jalnetec.app.nexgen.BehindTheCheck;

import analytics.GpsSample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The weather search (a proxpoi search's first page) against the server stand-in, behind the
 * licence check: the position gets the weather that the stand-in holds for its area.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherSearchTest {

    /** The weather that the stand-in answers at the position, or the request's error. */
    static final class Weather extends BehindTheCheck.Listener implements WeatherSearchListener {
        WeatherSearchInformation info;

        public void onWeatherSearch(WeatherSearchInformation information, WeatherSearchRequest request) {
            info = information;
        }

        /** The current condition and temperature at the position, as the summary holds them. */
        String at(LTKContext context, double lat, double lon) throws InterruptedException {
            new WeatherSearchRequest(context, new Coordinates(lat, lon), 0, this).startRequest();
            BehindTheCheck.await(() -> info != null || error != null);
            assertNull(error);
            assertNotNull("no weather", info);
            GpsSample now = (GpsSample) info.getWeatherPOI().getWeatherPlace().getWeatherConditionSummary().getInternalObject();
            return now.provider + " " + now.accuracy;
        }
    }

    @Test
    public void thePhonesPositionGetsTheWeatherOfItsArea() throws Exception {
        assertEquals("Partly cloudy 18.5", new Weather().at(BehindTheCheck.context(), BehindTheCheck.LAT, BehindTheCheck.LON));
    }
}
