package com.evridor.common.data;

import static org.junit.Assert.assertEquals;

import analytics.NamedNode;
import analytics.Target;
import analytics.TimeRange;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

/** The "today's hours" line of the place detail card. */
public class HoursOfOperationTest {

    /** Ranges as {day (0 = Sunday), start, end} in seconds of the day. */
    private static String todayAt(int hour, int minute, int[]... ranges) {
        final Vector<TimeRange> children = new Vector<>();
        for (final int[] r : ranges) {
            children.add(new TimeRange() {
                public int getDayOfWeek() { return r[0]; }
                public int getStartTime() { return r[1]; }
                public int getEndTime() { return r[2]; }
                public void setDayOfWeek(int d) { }
                public void setStartTime(int s) { }
                public void setEndTime(int e) { }
            });
        }
        NamedNode node = new NamedNode() {
            public String getName() { return "0"; }
            public void setName(String name) { }
            public void setTarget(Target target) { }
            public Vector getChildren() { return children; }
        };
        Calendar monday = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        monday.clear();
        monday.set(2024, Calendar.JANUARY, 1, hour, minute);
        return new HoursOfOperation(node, monday).getTodayOperatingHours();
    }

    @Test
    public void todaysIntervalsReadOnATwelveHourClockWithOpenOrClosedNow() {
        int[] lunch = {1, 12 * 3600, 14 * 3600 + 1800};
        int[] evening = {1, 17 * 3600 + 1800, 24 * 3600};
        int[] tuesday = {2, 8 * 3600, 9 * 3600};
        assertEquals("12:00pm - 2:30pm, 5:30pm - Midnight OPEN", todayAt(13, 0, lunch, evening, tuesday));
        assertEquals("12:00pm - 2:30pm, 5:30pm - Midnight CLOSED", todayAt(15, 0, lunch, evening, tuesday));
        assertEquals("12:30am - 1:00am OPEN", todayAt(0, 45, new int[] {1, 1800, 3600}));
        assertEquals("Closed", todayAt(13, 0, tuesday));
    }

    @Test
    public void rangeFromMidnightJoinsThePreviousNightAndFullDayReadsOpen24Hours() {
        int[] sundayNight = {0, 22 * 3600, 24 * 3600};
        int[] mondayEarly = {1, 0, 2 * 3600};
        assertEquals("10:00pm - 2:00am OPEN", todayAt(1, 0, sundayNight, mondayEarly));
        assertEquals("Open 24 hours", todayAt(3, 0, new int[] {1, 0, 24 * 3600}));
    }
}
