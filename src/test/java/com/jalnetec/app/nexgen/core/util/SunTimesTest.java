package com.jalnetec.app.nexgen.core.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/** Day/night switching (night mode) follows local sunrise and sunset at the given place. */
public class SunTimesTest {

    private static boolean dayAt(String zone, int month, int day, int hour, int minute,
            double lat, double lon) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(zone));
        cal.clear();
        cal.set(2024, month, day, hour, minute);
        return SunTimes.isDaytime(cal, lat, lon);
    }

    @Test
    public void newYorkSummerDayRunsFromAboutFiveThirtyToEightThirty() {
        // Sunrise about 05:25, sunset about 20:31 local daylight time.
        assertEquals(false, dayAt("America/New_York", Calendar.JUNE, 21, 5, 10, 40.7128, -74.006));
        assertEquals(true, dayAt("America/New_York", Calendar.JUNE, 21, 5, 40, 40.7128, -74.006));
        assertEquals(true, dayAt("America/New_York", Calendar.JUNE, 21, 20, 15, 40.7128, -74.006));
        assertEquals(false, dayAt("America/New_York", Calendar.JUNE, 21, 20, 45, 40.7128, -74.006));
    }

    @Test
    public void sydneyWinterDayIsShortInTheSouthernEast() {
        // Sunrise about 07:00, sunset about 16:54 local standard time.
        assertEquals(false, dayAt("Australia/Sydney", Calendar.JUNE, 21, 6, 45, -33.87, 151.21));
        assertEquals(true, dayAt("Australia/Sydney", Calendar.JUNE, 21, 7, 15, -33.87, 151.21));
        assertEquals(false, dayAt("Australia/Sydney", Calendar.JUNE, 21, 17, 10, -33.87, 151.21));
    }
}
