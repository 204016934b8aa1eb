/*
 * Works out which opening intervals apply to the current day and renders them as one line such as
 * "9:00am - 5:00pm OPEN". A NamedNode supplies a UTC offset in seconds as its name and a vector of
 * TimeRange children, each with a day of week (0 to 6, Sunday first) and a start and end in
 * seconds of day. Construction builds a Calendar, then a DaySchedule that sorts the ranges, keeps
 * today's relevant ones as OperatingInterval copies, and stretches those that meet a neighbouring
 * day's range at midnight. getTodayOperatingHours only formats that precomputed schedule, checking
 * open or closed against the calendar at call time.
 */
package com.evridor.common.data;

import com.evridor.common.LTKObject;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

import analytics.NamedNode;
import analytics.TimeRange;

/**
 * @exclude
 */
public class HoursOfOperation implements LTKObject {

    /**
     * Editable copy of a TimeRange, so applyOverlap can move an interval's start or end across
     * midnight without changing the source ranges.
     */
    private class MutableTimeRange implements TimeRange {
        private int dayOfWeek;
        private int endTime;
        private int startTime;

        MutableTimeRange(int dayOfWeek, int startTime, int endTime) {
            this.dayOfWeek = dayOfWeek;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        MutableTimeRange(TimeRange range) {
            this(range.getDayOfWeek(), range.getStartTime(), range
                    .getEndTime());
        }

        @Override
        public void setDayOfWeek(int dow) {
            this.dayOfWeek = dow;
        }

        @Override
        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        @Override
        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        @Override
        public int getDayOfWeek() {
            return this.dayOfWeek;
        }

        @Override
        public int getStartTime() {
            return this.startTime;
        }

        @Override
        public int getEndTime() {
            return this.endTime;
        }
    }

    /**
     * One interval to show for today, paired with the calendar whose time of day decides isOpen.
     */
    private class OperatingInterval {
        private Calendar calendar;
        private TimeRange range;

        /**
         * Renders seconds of day on a 12-hour clock; 0 and 86400 both give MIDNIGHT. Example:
         * 47100 is 13 h 5 min, giving "1:05pm"; hour 0 of either half reads 12 ("12:30pm").
         */
        private String formatTime(int seconds) {
            int hours = seconds / 3600;
            int minutes = (seconds % 3600) / 60;
            if (hours == 0 && minutes == 0 || hours == 24) {
                return HoursOfOperation.MIDNIGHT;
            } else {
                String xm = "am";
                if (hours < 12) {
                } else {
                    xm = "pm";
                    hours -= 12;
                }
                if (hours == 0) hours = 12;
                return String.format("%d:%02d%s", new Object[] {
                        Integer.valueOf(hours), Integer.valueOf(minutes), xm
                });
            }
        }

        OperatingInterval(TimeRange range, Calendar calendar) {
            // Copying keeps applyOverlap's edits local to this interval, instead of also changing
            // the list that later overlap checks read.
            this.range = new HoursOfOperation.MutableTimeRange(range);
            this.calendar = calendar;
        }

        /**
         * Treats the window as running forward from startTime and wrapping past midnight. Both the
         * offset of time from the start and the window length are brought into one day, and time
         * is inside when its offset is no larger than the length, ends included. Example: window
         * 79200 to 7200 at time 3600 gives offset 3600 - 79200 + 86400 = 10800 and length 7200 -
         * 79200 + 86400 = 14400, so it is inside.
         */
        private boolean isTimeInWindow(int time, int startTime, int endTime) {
            boolean inTimeWindow = false;
            int windowOfTime = time - startTime;
            // Equal start and end is read as a full 24-hour window rather than an empty one.
            if (startTime == endTime) {
                endTime += SECONDS_PER_DAY;
            }
            int windowSize = endTime - startTime;
            if (windowOfTime < 0) {
                windowOfTime += SECONDS_PER_DAY;
            }
            if (windowSize < 0) {
                windowSize += SECONDS_PER_DAY;
            }
            if (0 <= windowOfTime && windowOfTime <= windowSize) {
                inTimeWindow = true;
            }
            return inTimeWindow;
        }

        /**
         * Widens this interval into a neighbouring day's range that meets it at midnight. Example:
         * today 0 to 7200 with the previous day's 79200 to 86400 becomes 79200 to 7200, which
         * describe prints as "10:00pm - 2:00am". Only one branch runs per call, and the
         * previous-day test comes first.
         */
        void applyOverlap(TimeRange other) {
            if (HoursOfOperation.isPreviousDayWrap(this.range, other)) {
                this.range.setStartTime(other.getStartTime());
            } else if (HoursOfOperation.isNextDayWrap(this.range, other)) {
                this.range.setEndTime(other.getEndTime());
            }
        }

        /**
         * Reads the calendar's time when called, not the time captured when the schedule was
         * built.
         */
        boolean isOpen() {
            int startTime = this.range.getStartTime();
            int endTime = this.range.getEndTime();
            return isTimeInWindow(
                    HoursOfOperation.toSecondsOfDay(this.calendar), startTime,
                    endTime);
        }

        String describe() {
            if (isAllDay()) {
                return HoursOfOperation.OPEN_24_HOUES;
            }
            int startTime = this.range.getStartTime();
            int endTime = this.range.getEndTime();
            return formatTime(startTime) + " - " + formatTime(endTime);
        }

        TimeRange getRange() {
            return this.range;
        }

        /**
         * Only an exact 0 to 86400 span counts; a range merged across midnight, such as 79200 to
         * 7200, does not.
         */
        boolean isAllDay() {
            int startTime = this.range.getStartTime();
            int endTime = this.range.getEndTime();

            return (endTime - startTime == SECONDS_PER_DAY);
        }
    }

    /**
     * Today's selected intervals, computed once in the constructor; entries holds
     * OperatingInterval objects in start order.
     */
    private class DaySchedule {
        Vector entries;

        /**
         * Looks at the first interval already collected, not at the range being examined, and
         * reports whether it continues a range from the previous day.
         */
        private boolean isFirstEntryWrapped(Vector<TimeRange> timeRangeList) {
            if (this.entries.size() != 0) {
                TimeRange timeRange = ((OperatingInterval)this.entries.elementAt(0)).getRange();
                return hasWrapPartner(timeRangeList, timeRange);
            } else {
                return false;
            }
        }

        /**
         * Keeps only ranges on today's day. A range containing the current time is always kept.
         * Otherwise the scan stops once the first kept interval continues the previous day.
         * Remaining ranges with a start above 0 are kept whether or not they have passed. A range
         * starting at 0 is dropped when it only continues the previous day's range ending at
         * midnight.
         */
        void addOpenEntries(Vector<TimeRange> timeRangeList) {
            Iterator<TimeRange> iterator = timeRangeList.iterator();

            while (iterator.hasNext()) {
                TimeRange timeRange = iterator.next();

                // todayDayOfWeek is 0 for Sunday through 6 for Saturday, so the ranges must use
                // the same numbering.
                if (timeRange.getDayOfWeek() != todayDayOfWeek) {
                    continue;
                }
                // The test includes both ends, so a current time of 7200 matches a 0 to 7200
                // range.
                if (isWithinRange(timeRange, nowSeconds)) {
                    entries.add(new OperatingInterval(timeRange,
                            calendar));
                } else if (isFirstEntryWrapped(timeRangeList)) {
                    break;
                } else if (nowSeconds < timeRange.getStartTime()) {
                    entries.add(new OperatingInterval(timeRange,
                            calendar));
                } else if (timeRange.getStartTime() > 0) {
                    entries.add(new OperatingInterval(timeRange,
                            calendar));
                } else if (timeRange.getStartTime() == 0
                        && hasWrapPartner(timeRangeList, timeRange) == false) {
                    entries.add(new OperatingInterval(timeRange,
                            calendar));
                }
            }
        }

        private Calendar calendar;
        private int nowSeconds;
        private int todayDayOfWeek;

        /**
         * Tests every collected interval against every range, which is how overnight intervals are
         * joined. It must run after addOpenEntries, since it only edits entries already chosen.
         */
        void applyAdjustments(Vector<TimeRange> timeRangeList) {
            Iterator<OperatingInterval> intervalIterator = this.entries
                    .iterator();

            while (intervalIterator.hasNext()) {
                OperatingInterval openInterval = intervalIterator
                        .next();
                Iterator<TimeRange> allIterator = timeRangeList
                        .iterator();

                while (allIterator.hasNext()) {
                    TimeRange segmentRange = allIterator.next();
                    openInterval.applyOverlap(segmentRange);
                }
            }

        }

        /**
         * True when some range in the list is on the previous day and ends at 86400, timeRange
         * starts at 0, and their combined length is under one day.
         */
        boolean hasWrapPartner(Vector<TimeRange> timeRangeList, TimeRange timeRange) {
            Iterator<TimeRange> iterator = timeRangeList.iterator();

            while (iterator.hasNext()) {
                TimeRange other = iterator.next();
                if (isPreviousDayWrap(timeRange, other)) {
                    return true;
                }
            }

            return false;
        }

        DaySchedule(Vector<TimeRange> segments, Calendar calendar) {
            this.calendar = calendar;
            this.entries = new Vector<OperatingInterval>();
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6.
            this.todayDayOfWeek = this.calendar.get(Calendar.DAY_OF_WEEK) - 1;
            this.nowSeconds = HoursOfOperation
                    .toSecondsOfDay(this.calendar);

            // Sorts the given vector in place, using day × 86400 + start as the key. Day 2 at 3600
            // sorts as 176400, after day 1 at 80000 (166400). This puts the entries in display
            // order.
            Collections.sort(segments, new Comparator() {
                private int compareStartTimes(TimeRange first,
                        TimeRange second) {
                    int lhs = first.getDayOfWeek() * SECONDS_PER_DAY + first.getStartTime();
                    int rhs = second.getDayOfWeek() * SECONDS_PER_DAY + second.getStartTime();

                    if (lhs < rhs) {
                        return -1;
                    } else if (lhs > rhs) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareStartTimes((TimeRange) lhs,
                            (TimeRange) rhs);
                }
            });
            addOpenEntries(segments);
            applyAdjustments(segments);
        }

        /**
         * Returns "Closed" when no interval was kept. Otherwise it joins the intervals with ", "
         * and appends OPEN or CLOSED according to whether the current time falls in any of them,
         * e.g. "9:00am - 12:00pm, 1:00pm - 5:00pm CLOSED". The suffix is left off when any
         * interval spans the whole day.
         */
        String describe() {
            String desc = "";
            if (this.entries.size() == 0) {
                return "Closed";
            }
            StringBuffer sb = new StringBuffer();
            boolean all24Hours = false;
            boolean openNow = false;
            for (int i = 0; i < this.entries.size(); i++) {
                OperatingInterval entry = (OperatingInterval) this.entries
                        .elementAt(i);
                openNow |= entry.isOpen();
                all24Hours |= entry.isAllDay();
                if (i != 0) {
                    sb.append(", ");
                }
                sb.append(entry.describe());
            }
            if (!all24Hours) {
                if (openNow) {
                    sb.append(" ").append(HoursOfOperation.OPEN);
                } else {
                    sb.append(" ").append(HoursOfOperation.CLOSED);
                }
            }
            desc = sb.toString();
            return desc;
        }
    }

    /**
     * Source node: its name is the UTC offset in seconds and its children are the TimeRange list.
     */
    NamedNode rawData;
    HoursOfOperation.DaySchedule daySchedule;
    Calendar calendar;

    HoursOfOperation(Object data) {
        this.rawData = (NamedNode) data;
        // getAvailableIDs takes a raw offset in milliseconds, so the name is read as seconds:
        // "-18000" becomes -18000000. A non-numeric name makes parseInt throw
        // NumberFormatException. The first matching zone ID is used, and with no match the default
        // time zone applies.
        String[] timeZoneIds = TimeZone.getAvailableIDs(Integer.parseInt(this.rawData.getName()) * 1000);

        if (timeZoneIds.length > 0) {
            this.calendar = Calendar.getInstance(TimeZone
                    .getTimeZone(timeZoneIds[0]));
        } else {
            this.calendar = Calendar.getInstance();
        }

        this.daySchedule = new DaySchedule(this.rawData.getChildren(),
                this.calendar);
    }

    /**
     * Uses the caller's calendar as given, without applying the node's offset. Today's intervals
     * are chosen from that calendar's time at this moment.
     */
    public HoursOfOperation(Object data, Calendar calendar) {
        this.rawData = (NamedNode) data;
        this.calendar = calendar;
        this.daySchedule = new DaySchedule(this.rawData.getChildren(),
                this.calendar);
    }

    public String getTodayOperatingHours() {
        return this.daySchedule.describe();
    }

    @Override
    public Object getInternalObject() {
        return null;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        String utcOffset = this.rawData.getName();
        Vector<TimeRange> ranges = this.rawData.getChildren();
        sb.append("(").append("UTC offset: ").append(utcOffset).append("\n");
        for (TimeRange range : ranges) {
            sb.append("\t(").append("DOW = ").append(range.getDayOfWeek())
                    .append(", ").append("ST = ").append(range.getStartTime())
                    .append(", ").append("ET = ").append(range.getEndTime())
                    .append(")").append("\n");
        }

        sb.append(")");
        return sb.toString();
    }

    // helper functions for time range manipulation
    final static private int SECONDS_PER_DAY = 86400;
    final static public String OPEN = "OPEN";
    final static public String CLOSED = "CLOSED";
    final static public String MIDNIGHT = "Midnight";
    final static public String OPEN_24_HOUES = "Open 24 hours";

    /**
     * Includes both ends and does not wrap, so a range whose start is after its end matches
     * nothing.
     */
    static boolean isWithinRange(TimeRange timeRange, int timeStamp) {
        return timeRange.getStartTime() <= timeStamp
                && timeStamp <= timeRange.getEndTime();
    }

    /**
     * True when the second range is on the day before and ends exactly at 86400, the first starts
     * at 0, and the two lengths sum to less than a day. Example: day 2 from 0 to 7200 with day 1
     * from 79200 to 86400 sums to 14400, so they wrap. Day 1 from 0 to 86400 would not, as the sum
     * reaches 93600.
     */
    static boolean isPreviousDayWrap(TimeRange timeRange,
            TimeRange previousDayRange) {
        return previousDayOfWeek(timeRange.getDayOfWeek()) == previousDayRange
                .getDayOfWeek()
                && previousDayRange.getEndTime() == SECONDS_PER_DAY
                && timeRange.getStartTime() == 0
                && getDuration(timeRange) + getDuration(previousDayRange) < SECONDS_PER_DAY;
    }

    /**
     * Mirror of isPreviousDayWrap: the first range ends at 86400, and the second, on the following
     * day, starts at 0.
     */
    static boolean isNextDayWrap(TimeRange timeRange,
            TimeRange previousDayRange) {
        return nextDayOfWeek(timeRange.getDayOfWeek()) == previousDayRange
                .getDayOfWeek()
                && timeRange.getEndTime() == SECONDS_PER_DAY
                && previousDayRange.getStartTime() == 0
                && getDuration(timeRange) + getDuration(previousDayRange) < SECONDS_PER_DAY;
    }

    static int getDuration(TimeRange range) {
        return range.getEndTime() - range.getStartTime();
    }

    /**
     * Adding 7 before the second modulo keeps the result in 0 to 6 where Java's % would give -1,
     * so day 0 yields 6.
     */
    static int previousDayOfWeek(int day) {
        final int PROLEPTIC_DAY = day - 1;
        return (PROLEPTIC_DAY % 7 + 7) % 7;
    }

    /**
     * Day 6 wraps to 0.
     */
    static int nextDayOfWeek(int day) {
        return (day + 1) % 7;
    }

    static private final int TWO_HOURS_SECONDS = 7200;

    /**
     * Example: 13:05:30 gives 13×3600 + 5×60 + 30 = 47130.
     */
    static int toSecondsOfDay(Calendar date) {
        return date.get(Calendar.HOUR_OF_DAY) * 3600 + date.get(Calendar.MINUTE)
                * 60 + date.get(Calendar.SECOND);
    }

    /**
     * Get utc offset string of this hours of operation
     */
    String getUtcOffset() {
        return this.rawData.getName();
    }
}
