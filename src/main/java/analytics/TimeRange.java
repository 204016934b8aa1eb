package analytics;

/**
 * Time range of opening hours: a day of the week and start and end times in seconds from midnight,
 * as in a "time-range" element.
 */
public interface TimeRange {

    int getDayOfWeek();

    int getStartTime();

    int getEndTime();

    void setDayOfWeek(int dayOfWeek);

    void setStartTime(int startTime);

    void setEndTime(int endTime);
}
