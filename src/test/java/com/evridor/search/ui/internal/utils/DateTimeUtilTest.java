package com.evridor.search.ui.internal.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/** Movie showtimes: a day's shows run from 4am to 4am, and times read like "3:07pm". */
public class DateTimeUtilTest {

    private static Calendar at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        c.clear();
        c.set(2024, Calendar.MARCH, day, hour, minute);
        return c;
    }

    @Test
    public void showtimeBelongsToTheDayFromFourAmUntilFourAmNext() {
        assertEquals(false, DateTimeUtil.isInRangeOf4Am(at(10, 3, 59), at(10, 15, 0)));
        assertEquals(true, DateTimeUtil.isInRangeOf4Am(at(10, 4, 0), at(10, 15, 0)));
        assertEquals(true, DateTimeUtil.isInRangeOf4Am(at(11, 1, 30), at(10, 15, 0)));
        assertEquals(false, DateTimeUtil.isInRangeOf4Am(at(11, 4, 1), at(10, 15, 0)));
    }

    @Test
    public void showtimeReadsAsTwelveHourClockWithPaddedMinutes() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertEquals("3:07pm", DateTimeUtil.getFormattedTime(at(10, 15, 7)));
            assertEquals("12:30pm", DateTimeUtil.getFormattedTime(at(10, 12, 30)));
            assertEquals("12:05am", DateTimeUtil.getFormattedTime(at(10, 0, 5)));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
