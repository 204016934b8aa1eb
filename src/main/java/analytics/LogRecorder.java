/*
 * Writes fixed-layout binary event records into one shared static encoder, with one static
 * synchronized method per event kind. Each recorder checks the enabled flag and calls beginRecord,
 * which suspends the writer and writes a header holding the GPS time, a short record id and a
 * short payload size. The recorder then writes its payload fields in the documented order and
 * calls flush, which resumes the writer. startLogging must run first; until then, and after close,
 * every recording method returns without writing. An exception thrown while a record is being
 * written is caught in that recorder and sent to logError instead of reaching the caller.
 */
package analytics;

import java.io.InputStream;
import java.util.Vector;

public class LogRecorder
{

    /**
     * Fixed widths, in bytes, for tagged string fields. SHORT_FIELD_LENGTH sizes the string in the
     * off-route record and the timestamp in the traffic-flow record.
     */
    public static final int CARRIER_FIELD_LENGTH = 11;
    public static final int SHORT_FIELD_LENGTH = 10;
    public static final int SMALL_FIELD_LENGTH = 8;
    public static final int LIST_ITEM_LIMIT = 50;
    public static final int LIST_ITEM_LIMIT_ALT = 50;

    /**
     * Mode and action codes are written as single raw bytes in the guidance records, so callers
     * may pass any byte value, not only these constants.
     */
    public static final byte MODE_NONE = 0;
    public static final byte MODE_ONE = 1;
    public static final byte MODE_TWO = 2;
    public static final byte MODE_THREE = 3;
    public static final byte MODE_FOUR = 4;

    public static final byte ACTION_NONE = 0;
    public static final byte ACTION_ONE = 1;
    public static final byte ACTION_TWO = 2;
    public static final byte ACTION_THREE = 3;
    public static final byte ACTION_FOUR = 4;

    /**
     * Width of the server_ip field in logTrafficRegion and of the cellnode field in
     * logTrafficFlow.
     */
    public static final int ID_LENGTH = 16;

    public static final int MAX_ENTRY_COUNT = 400;
    public static final int NO_OFFSET = 0;

    /**
     * MAX_NAME_LENGTH and MAX_TOKEN_LENGTH set the two 64-byte string slots written by
     * writeHeader. MAX_VALUE_LENGTH is the 32-byte width of each alert slot and of the
     * single-string prompt records.
     */
    public static final int MAX_NAME_LENGTH = 64;
    public static final int MAX_TOKEN_LENGTH = 64;
    public static final int MAX_KEY_LENGTH = 64;
    public static final int MAX_VALUE_LENGTH = 32;
    public static final int MAX_SHORT_TEXT_LENGTH = 32;

    /**
     * Starts as a NullDataSink and is replaced by a QaLogStream in startLogging. getLogStream and
     * getLogSize read it without checking enabled, so before startLogging they report on the
     * initial sink and after close on the closed stream.
     */
    protected static BinaryEncoder logWriter = new NullDataSink();

    /**
     * Every write path tests this flag. Reads and writes of it go through synchronized static
     * methods, so the class lock guards it.
     */
    private static boolean enabled = false;
    /**
     * The only destination for errors raised while writing records, used through logError.
     */
    private static ErrorLogger logger = Log2.createTrace(1048576L);

    /**
     * All members are static, so the class is used without instances. The protected constructor
     * still allows subclasses to reach the protected flush and logError helpers.
     */
    protected LogRecorder()
    {
    }

    /**
     * Closes the writer and disables once. A second call, or one before startLogging, does nothing.
     */
    public static synchronized void close()
    {
        if (enabled)
        {
            try
            {
                logWriter.close();
            }
            catch (Exception e)
            {
                logError("close "
                    + e.getMessage());
            }

            // This assignment comes after the catch, so logging is disabled even when closing the
            // writer threw.
            enabled = false;
        }
    }

    public static synchronized void logGuidanceTrigger(byte mode,
                                                       byte action,
                                                       double distToAlert,
                                                       double segmentLength,
                                                       double curLatitude1,
                                                       double curLongitude1)
    {
        // Every recorder writes a numeric id like this one as the record id in the header; readers
        // of the log depend on these values staying fixed.
        int methodId = 109;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 34 = 1 + 1 + 4 * 8: two bytes for mode and action plus four doubles. It must be kept
            // in step by hand with the writes below.
            beginRecord((short) methodId, 34);
            // 1 @ 0, mode
            logWriter.writeByte(mode);
            // 1 @ 1, action
            logWriter.writeByte(action);
            // 8 @ 2, dist_to_alert
            logWriter.writeDouble(distToAlert);
            // 8 @ 10, seg_len
            logWriter.writeDouble(segmentLength);
            // 8 @ 18, g_lat
            logWriter.writeDouble(curLatitude1);
            // 8 @ 26, g_long
            logWriter.writeDouble(curLongitude1);
            flush();
        }
        catch (Exception e)
        {
            logError("logGuidanceTrigger > "
                + e.getMessage());
        }
    }

    public static synchronized void logGuidancePlayed(byte mode,
                                                      byte action,
                                                      double distToAlert,
                                                      double curLatitude1,
                                                      double curLongitude1,
                                                      java.util.Vector alerts)
    {
        // Same header, mode and action as logGuidanceTrigger, but followed by a position and a
        // fixed 20-slot alert table instead of a segment length.
        int methodId = 208;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 666 = 2 + 3 * 8 + 20 * 32: mode and action bytes, three doubles, and twenty 32-byte
            // alert slots.
            beginRecord((short) methodId, 666);
            // 1 @ 0, mode
            logWriter.writeByte(mode);
            // 1 @ 1, action
            logWriter.writeByte(action);
            // 8 @ 2, dist
            logWriter.writeDouble(distToAlert);
            // 8 @ 10, g_lat
            logWriter.writeDouble(curLatitude1);
            // 8 @ 18, g_long
            logWriter.writeDouble(curLongitude1);
            // 32 x 20 @ 26, alerts
            int count = alerts.size();
            // The table is always 20 slots of MAX_VALUE_LENGTH, whatever the vector size. With 3
            // alerts, slots 0 to 2 get those strings and slots 3 to 19 get empty strings. Alerts
            // past index 19 are not written. Each element is cast to String, so a non-String
            // element throws ClassCastException, which is caught below.
            int i = 0;
            while (i < 20)
            {
                logWriter.writeStringTagged(count > i ? (String) alerts.elementAt(i) : "",
                    MAX_VALUE_LENGTH);
                i++;
            }
            flush();
        }
        catch (Exception e)
        {
            logError("logGuidancePlayed > "
                + e.getMessage());
        }
    }

    public static synchronized void logOffRoute(byte mode,
                                                byte action,
                                                String cellString)
    {
        int methodId = 18;

        // Like the guidance methods above, this one returns before any header when logging is
        // off.
        if (!enabled)
        {
            return;
        }
        try
        {
            // 12 bytes: mode, action, and the cell string in a SHORT_FIELD_LENGTH (10-byte) slot.
            beginRecord((short) methodId, 1 + 1 + SHORT_FIELD_LENGTH);
            // 1 @ 0, mode
            logWriter.writeByte(mode);
            // 1 @ 1, action
            logWriter.writeByte(action);
            //10 @ 2, string
            logWriter.writeStringTagged(cellString, SHORT_FIELD_LENGTH);
            // write
            flush();
        }
        catch (Exception e)
        {
            logError("logOffRoute : "
                + e.getMessage());
        }
    }

    public static synchronized void logGuidanceRetrieved(byte mode,
                                                         byte action,
                                                         java.util.Vector alerts)
    {
        int methodId = 110;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 642 = 2 + 20 * 32: mode and action followed by the fixed alert table, with no
            // position fields.
            beginRecord((short) methodId, 642);
            // 1 @ 0, mode
            logWriter.writeByte(mode);
            // 1 @ 1, action
            logWriter.writeByte(action);
            // 32 x 20 @ 2, alerts
            int count = alerts.size();
            int i = 0;
            while (i < 20)
            {
                logWriter.writeStringTagged(count > i ? (String) alerts.elementAt(i) : "",
                    MAX_VALUE_LENGTH);
                i++;
            }
            flush();
        }
        catch (Exception e)
        {
            logError("logGuidanceRetrieved > "
                + e.getMessage());
        }
    }

    public static synchronized void logGuidanceRetrievedAt(byte mode,
                                                           byte action,
                                                           java.util.Vector alerts,
                                                           double latitude1,
                                                           double longitude1,
                                                           double heading1)
    {
        int methodId = 205;

        if (!enabled)
        {
            return;
        }
        try
        {
            // Same 666-byte layout as logGuidancePlayed, except the three doubles are latitude,
            // longitude and heading rather than distance, latitude and longitude.
            beginRecord((short) methodId, 666);
            // 1 @ 0, mode
            logWriter.writeByte(mode);
            // 1 @ 1, action
            logWriter.writeByte(action);
            // 8 @ 2, latitude1
            logWriter.writeDouble(latitude1);
            // 8 @ 10, longitude1
            logWriter.writeDouble(longitude1);
            // 8 @ 18, heading1
            logWriter.writeDouble(heading1);
            // 32 x 20 @ 26, alerts
            int count = alerts.size();
            int i = 0;
            while (i < 20)
            {
                logWriter.writeStringTagged(count > i ? (String) alerts.elementAt(i) : "",
                    MAX_VALUE_LENGTH);
                i++;
            }
            flush();
        }
        catch (Exception e)
        {
            logError("logGuidanceRetrieved > "
                + e.getMessage());
        }
    }

    public static synchronized void logProjectedPositions(double segDistance1,
                                                          double segLatitude1,
                                                          double segLongitude1,
                                                          double segHeading1,
                                                          double lookAheadDistance1,
                                                          double lookAheadHeading1)
    {
        int methodId = 161;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 48 = 6 * 8: six doubles with no byte or string fields.
            beginRecord((short) methodId, 48);
            // 8 @ 0, segdist
            logWriter.writeDouble(segDistance1);
            // 8 @ 8, seglat
            logWriter.writeDouble(segLatitude1);
            // 8 @ 16, seglong
            logWriter.writeDouble(segLongitude1);
            // 8 @ 24, segheading
            logWriter.writeDouble(segHeading1);
            // 8 @ 32, lookaheaddist
            logWriter.writeDouble(lookAheadDistance1);
            // 8 @ 40, lookaheadheading
            logWriter.writeDouble(lookAheadHeading1);
            flush();
        }
        catch (Exception e)
        {
            logError("logProjectedPositions > "
                + e.getMessage());
        }
    }

    public static synchronized void logTrafficState(double previousLatitude1,
                                                    double previousLongitude1,
                                                    double previousHeading2,
                                                    double adjustedLatitude2,
                                                    double adjustedLongitude2,
                                                    double adjustedHeading2,
                                                    double segmentDistance2,
                                                    double segmentHeading2,
                                                    boolean isAmbiguous1,
                                                    boolean isAmbiguous2,
                                                    double distanceToNextSegment1,
                                                    double distanceToNextSegment2,
                                                    double bearingToNextSegment1,
                                                    double bearingToNextSegment2,
                                                    double distanceToPreviousSegment1,
                                                    double distanceToPreviousSegment2,
                                                    double bearingToPreviousSegment1,
                                                    double bearingToPreviousSegment2)
    {
        int methodId = 213;
        // The sum gives 130. Each 16 covers a pair of doubles (8 pairs = 128 bytes), and the 2
        // covers the two ambiguity flag bytes. The flags sit between the first eight doubles and
        // the last eight doubles.
        int size = 16 + 16 + 16 + 16 + 16 + 2 + 16 + 16 + 16;

        if (!enabled)
        {
            return;
        }
        try
        {
            // Each boolean is written as a byte of 1 for true and 0 for false at offsets 64 and
            // 65.
            beginRecord((short) methodId, size);
            // 8 @ 0, curGlat
            logWriter.writeDouble(previousLatitude1);
            // 8 @ 8, curGlon
            logWriter.writeDouble(previousLongitude1);
            // 8 @ 16, curGhdg
            logWriter.writeDouble(previousHeading2);
            // 8 @ 24, adjGlat
            logWriter.writeDouble(adjustedLatitude2);
            // 8 @ 32, adjGlon
            logWriter.writeDouble(adjustedLongitude2);
            // 8 @ 40, adjGhdg
            logWriter.writeDouble(adjustedHeading2);
            // 8 @ 48, segdst
            logWriter.writeDouble(segmentDistance2);
            // 8 @ 56, seghdg
            logWriter.writeDouble(segmentHeading2);
            // 1 @ 64, isAmbSeg1
            logWriter.writeByte(isAmbiguous1 ? (byte) 1 : 0);
            // 1 @ 65, isAmbSeg2
            logWriter.writeByte(isAmbiguous2 ? (byte) 1 : 0);
            // 8 @ 66, distToNxtSgmt1
            logWriter.writeDouble(distanceToNextSegment1);
            // 8 @ 74, distToNxtSgmt2
            logWriter.writeDouble(distanceToNextSegment2);
            // 8 @ 82, bearRelToNxtSgmt1
            logWriter.writeDouble(bearingToNextSegment1);
            // 8 @ 90, bearRelToNxtSgmt2
            logWriter.writeDouble(bearingToNextSegment2);
            // 8 @ 98, distToPrevSgmt1
            logWriter.writeDouble(distanceToPreviousSegment1);
            // 8 @ 106, distToPrevSgmt2
            logWriter.writeDouble(distanceToPreviousSegment2);
            // 8 @ 114, bearRelToPrevSgmt1
            logWriter.writeDouble(bearingToPreviousSegment1);
            // 8 @ 122, bearRelToPrevSgmt2
            logWriter.writeDouble(bearingToPreviousSegment2);
            flush();
        }
        catch (Exception e)
        {
            logError("logTrafficState > "
                + e.getMessage());
        }
    }

    public static synchronized void logGuidanceList(double distanceToAlert,
                                                    java.util.Vector alertsList1)
    {
        int methodId = 206;

        if (!enabled)
        {
            return;
        }
        try
        {
            // A null or empty list writes no record at all. In contrast, the other alert recorders
            // write a full record of 20 empty slots when given an empty vector.
            if ((alertsList1 != null) && !alertsList1.isEmpty())
            {
                // 648 = 8 + 20 * 32: the distance double followed by the fixed alert table. There
                // are no mode or action bytes.
                beginRecord((short) methodId, 648);
                // 8 @ 0, dist
                logWriter.writeDouble(distanceToAlert);
                // 32 x 20 @ 8, alertsList
                int count = alertsList1.size();
                int i = 0;
                while (i < 20)
                {
                    logWriter.writeStringTagged(count > i
                        ? (String) alertsList1.elementAt(i)
                        : "", MAX_VALUE_LENGTH);
                    i++;
                }
                flush();
            }
        }
        catch (Exception e)
        {
            logError("logGuidanceRetrieved > "
                + e.getMessage());
        }
    }

    public static synchronized void logClientSessionId(int sessionId)
    {
        int methodId = 142;

        if (!enabled)
        {
            return;
        }
        try
        {
            // Four-byte payload. startLogging and clearLog also call this method, so each fresh or
            // cleared log begins with this record.
            beginRecord((short) methodId, 4);
            // 4 @ 0, session_id
            logWriter.writeInt(sessionId);
            flush();
        }
        catch (Exception e)
        {
            logError("logClientSessionId > "
                + e.getMessage());
        }
    }

    public static synchronized void logRoutePolyline(int cellCount,
                                                     double cellLatitude1,
                                                     double cellLongitude1)
    {
        int methodId = 223;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 20 bytes: one int count and two doubles.
            beginRecord((short) methodId, 4 + 8 + 8);
            // 4 @ 0, cell
            logWriter.writeInt(cellCount);
            // 8 @ 4, latitude1
            logWriter.writeDouble(cellLatitude1);
            // 8 @ 12, longitude1
            logWriter.writeDouble(cellLongitude1);
            flush();
        }
        catch (Exception e)
        {
            logError("logRoutePolyline > "
                + e.getMessage());
        }
    }

    public static synchronized void logTrafficRegion(int cellId,
                                                     double cellLatitude,
                                                     double cellLongitude,
                                                     String serverIp)
    {
        int methodId = 137;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 36 = 4 + 8 + 8 + ID_LENGTH: the cell id, two coordinates and a 16-byte server
            // string.
            beginRecord((short) methodId, 4 + 8 + 8 + ID_LENGTH);
            // 4 @ 0, cell
            logWriter.writeInt(cellId);
            // 8 @ 4, g_lat
            logWriter.writeDouble(cellLatitude);
            // 8 @ 12, g_lon
            logWriter.writeDouble(cellLongitude);
            // 16 @ 20, server_ip
            logWriter.writeStringTagged(serverIp, ID_LENGTH);
            flush();
        }
        catch (Exception e)
        {
            logError("logTrafficRegion > "
                + e.getMessage());
        }
    }

    public static synchronized void logTrafficStateDetail(int cellId,
                                                          double latitude,
                                                          int averageSpeed,
                                                          int relativeSpeed,
                                                          double timestamp)
    {
        int methodId = 136;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 28 bytes. The two speeds are ints between the latitude double and the timestamp
            // double, giving offsets 12 and 16.
            beginRecord((short) methodId, 4 + 8 + 4 + 4 + 8);
            // 4 @ 0, cell
            logWriter.writeInt(cellId);
            // 8 @ 4, latitude
            logWriter.writeDouble(latitude);
            // 4 @ 12, avg_speed
            logWriter.writeInt(averageSpeed);
            // 4 @ 16, rel_speed
            logWriter.writeInt(relativeSpeed);
            // 8 @ 20, timestamp
            logWriter.writeDouble(timestamp);
            flush();
        }
        catch (Exception e)
        {
            logError("logTrafficState > "
                + e.getMessage());
        }
    }

    public static synchronized void logTrafficUpdate(int requestId,
                                                     int columnCount,
                                                     int rowCount)
    {
        int methodId = 56;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 12 bytes: three ints with no padding.
            beginRecord((short) methodId, 4 + 4 + 4);
            // 4 @ 0, request
            logWriter.writeInt(requestId);
            // 4 @ 4, cols
            logWriter.writeInt(columnCount);
            // 4 @ 8, rows
            logWriter.writeInt(rowCount);
            flush();
        }
        catch (Exception e)
        {
            logError("logTrafficUpdate > "
                + e.getMessage());
        }
    }

    public static synchronized void logAnalytics(int eventValue,
                                                 int operationId,
                                                 int itemCount,
                                                 byte componentId,
                                                 byte actionType)
    {
        int methodId = 78;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 14 bytes: three ints followed by two single bytes at offsets 12 and 13.
            beginRecord((short) methodId, 4 + 4 + 4 + 1 + 1);
            // 4 @ 0, event
            logWriter.writeInt(eventValue);
            // 4 @ 4, action
            logWriter.writeInt(operationId);
            // 4 @ 8, items
            logWriter.writeInt(itemCount);
            // 1 @ 12, component
            logWriter.writeByte(componentId);
            // 1 @ 13, action type
            logWriter.writeByte(actionType);
            flush();
        }
        catch (Exception e)
        {
            logError("logAnalytics : "
                + e.getMessage());
        }
    }

    public static synchronized void logRasterCacheState(int memoryUsed,
                                                        int externalUsed,
                                                        int cacheHits,
                                                        int cacheMisses,
                                                        int droppedTiles)
    {
        int methodId = 86;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 20 bytes: five ints, one per cache counter.
            beginRecord((short) methodId, 4 + 4 + 4 + 4 + 4);
            // 4 @ 0, memUsed
            logWriter.writeInt(memoryUsed);
            // 4 @ 4, extUsed
            logWriter.writeInt(externalUsed);
            // 4 @ 8, numHits
            logWriter.writeInt(cacheHits);
            // 4 @ 12, numMisses
            logWriter.writeInt(cacheMisses);
            // 4 @ 16, numDrops
            logWriter.writeInt(droppedTiles);
            flush();
        }
        catch (Exception e)
        {
            logError("logRasterCacheState > "
                + e.getMessage());
        }
    }

    public static synchronized void logNavError(int originalError,
                                                int offsetError,
                                                int sourceError,
                                                String header1,
                                                String header2,
                                                int headerCount)
    {
        int methodId = 10;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 144 = 12 + 132. The three ints come first, and writeHeader then adds the two 64-byte
            // strings and a trailing int.
            beginRecord((short) methodId, 4 + 4 + 4 + 64 + 64 + 4);
            // 4 @ 0, code
            logWriter.writeInt(originalError);
            // 4 @ 4, line
            logWriter.writeInt(offsetError);
            // 4 @ 8, src
            logWriter.writeInt(sourceError);
            // 64 @ 12, token; 64 @ 76, buf; 4 @ 140, err_info
            writeHeader(logWriter, header1, header2, headerCount);
            flush();
        }
        catch (Exception e)
        {
            logError("logNavError : "
                + e.getMessage());
        }
    }

    public static synchronized void logNetError(int originalError,
                                                int offsetError,
                                                String header1,
                                                String header2,
                                                int headerCount)
    {
        int methodId = 11;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 140 = 8 + 132: the same tail as logNavError, but with only two leading ints.
            beginRecord((short) methodId, 4 + 4 + 64 + 64 + 4);
            // 4 @ 0, code
            logWriter.writeInt(originalError);
            // 4 @ 4, data
            logWriter.writeInt(offsetError);
            // 64 @ 8, token; 64 @ 72, buf; 4 @ 136, err_info
            writeHeader(logWriter, header1, header2, headerCount);
            flush();
        }
        catch (Exception e)
        {
            logError("logNetError : "
                + e.getMessage());
        }
    }

    public static synchronized void logFatalError(int errorCode,
                                                  String location,
                                                  String details,
                                                  int additionalInfo)
    {
        int methodId = 12;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 136 = 4 + 132: one leading error code before the writeHeader tail.
            beginRecord((short) methodId, 4 + 64 + 64 + 4);
            // 4 @ 0, code
            logWriter.writeInt(errorCode);
            // 64 @ 4, token; 64 @ 68, buf; 4 @ 132, err_info
            writeHeader(logWriter, location, details, additionalInfo);
            flush();
        }
        catch (Exception e)
        {
            logError("logFatalError : "
                + e.getMessage());
        }
    }

    public static synchronized void logNetErrorDetail(String location,
                                                      int additionalInfo2,
                                                      int errorCode,
                                                      int additionalInfo1)
    {
        int methodId = 91;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 76 = 64 + 3 * 4. Unlike the writeHeader records, the string comes first and three
            // ints follow.
            beginRecord((short) methodId, 64 + 4 + 4 + 4);
            // 64 @ 0, location
            logWriter.writeStringTagged(location, MAX_NAME_LENGTH);
            // 4 @ 64, additional_info_2
            logWriter.writeInt(additionalInfo2);
            // 4 @ 68, code
            logWriter.writeInt(errorCode);
            int errorInfo = additionalInfo1;
            // 4 @ 72, error_info
            logWriter.writeInt(errorInfo);
            flush();
        }
        catch (Exception e)
        {
            logError("logNetError : "
                + e.getMessage());
        }
    }

    public static synchronized void logNetEvent(String details,
                                                int location,
                                                String actionName,
                                                String message,
                                                int headerCount)
    {
        int methodId = 69;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 200 = 64 + 4 + 132: a 64-byte details string and an int, followed by the writeHeader
            // tail.
            beginRecord((short) methodId, 64 + 4 + 64 + 64 + 4);
            // MAX_NAME_LENGTH @ 0, details
            logWriter.writeStringTagged(details, MAX_NAME_LENGTH);
            // 4 @ MAX_NAME_LENGTH, action
            logWriter.writeInt(location);
            // 64 @ 68, filter; 64 @ 132, buf; 4 @ 196, err_info
            writeHeader(logWriter, actionName, message, headerCount);
            flush();
        }
        catch (Exception e)
        {
            logError("logNetEvent : "
                + e.getMessage());
        }
    }

    public static synchronized void logTrafficFlow(String cell,
                                                   String timestamp,
                                                   char flow,
                                                   double requestLatitude,
                                                   double requestLongitude)
    {
        int methodId = 138;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 43 = 16 + 10 + 1 + 8 + 8. The flow char is cast to a byte, which keeps only its low
            // 8 bits.
            beginRecord((short) methodId, 16 + 10 + 1 + 8 + 8);
            // 16 @ 0, cellnode
            logWriter.writeStringTagged(cell, ID_LENGTH);
            // 10 @ 16, timestamp
            logWriter.writeStringTagged(timestamp, SHORT_FIELD_LENGTH);
            // 1 @ 26, flow
            logWriter.writeByte((byte) flow);
            // 8 @ 27, request_lat1
            logWriter.writeDouble(requestLatitude);
            // 8 @ 35, request_lon1
            logWriter.writeDouble(requestLongitude);
            flush();
        }
        catch (Exception e)
        {
            logError("logTrafficFlow2 > "
                + e.getMessage());
        }
    }

    public static synchronized void logNetworkConfigInfo(String configUrlHash1,
                                                         String configUrlHash2,
                                                         int configVersion,
                                                         String protocolVersion)
    {
        int methodId = 222;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 164 = 64 + 64 + 4 + 32. The protocol version uses a literal 32-byte width rather
            // than a named constant.
            beginRecord((short) methodId, 64 + 64 + 4 + 32);
            // 64 @ 0, config_url
            logWriter.writeStringTagged(configUrlHash1, MAX_NAME_LENGTH);
            // 64 @ 64, last_good_config_url
            logWriter.writeStringTagged(configUrlHash2, MAX_NAME_LENGTH);
            // 4 @ 128, last_good_config_version
            logWriter.writeInt(configVersion);
            // 32 @ 132, backend_protocol_version
            logWriter.writeStringTagged(protocolVersion, 32);
            flush();
        }
        catch (Exception e)
        {
            logError("logNetworkConfigInfo > "
                + e.getMessage());
        }
    }

    public static synchronized void startLogging(String appName,
                                                 String deviceModel,
                                                 long runTimeMinutes,
                                                 String carrier,
                                                 boolean gpsOnly,
                                                 int sessionFlags)
    {
        // Only the first call checks preconditions and creates the stream. A repeated call returns
        // at once, even if its arguments differ, so the running log keeps its original settings.
        if (!enabled)
        {
            SdkRuntime nbc = SdkRuntime.getInstance();
            if (nbc == null)
            {
                // Thrown before enabled is set, so a failed start leaves logging off and a later
                // call can try again.
                throw new IllegalStateException("NBContext not yet initialized");
            }
            // Only non-GPS-only logging needs the service lookup. With gpsOnly true, this check is
            // skipped.
            if (!gpsOnly && (nbc.getConfig().getServiceLookup() == null)) // the record store FileCache opens
            {
                throw new IllegalStateException("PAL Store required to store non memory logging");
            }
            // enabled is set to true before logWriter is replaced. This is safe because both steps
            // run while the class lock is held, so no recorder can run in between.
            enabled = true;
        }
        else
        {
            return;
        }
        logWriter = new QaLogStream(appName,
            deviceModel,
            runTimeMinutes,
            carrier,
            gpsOnly,
            sessionFlags);

        // The session id record is the first record written to the new stream. clearLog writes the
        // same record after a reset.
        logClientSessionId((int) SdkRuntime.GPS_TIME_BASE);
    }

    /**
     * Writes the shared 132-byte tail: token in a 64-byte slot, buf in a 64-byte slot, and
     * err_info as an int. Callers must include these 132 bytes in the size they pass to
     * beginRecord.
     */
    private static synchronized void writeHeader(BinaryEncoder writer,
                                                 String token,
                                                 String buf, int err_info)
    {
        writer.writeStringTagged(token, MAX_NAME_LENGTH);
        writer.writeStringTagged(buf, MAX_TOKEN_LENGTH);
        writer.writeInt(err_info);
    }

    public static synchronized void logGpsFix(ZoomableViewport location)
    {
        // Record id 3. logGpsFixBasic writes the same 31-byte layout with id 35.
        logGpsFixInternal((short) 3, location);
    }

    /**
     * Called at the start of every record. It is public and returns silently when logging is off.
     * Each call must be followed by flush, which resumes the writer after the payload.
     */
    public static synchronized void beginRecord(short id,
                                                int size)
    {
        if (!enabled)
        {
            return;
        }
        logWriter.suspend();
        // getGpsTime returns a long, which is narrowed to an int for the 4-byte timestamp field.
        logWriter.writeInt((int) getGpsTime());
        logWriter.writeShort(id);
        // The declared payload size is written as a short, so callers pass byte counts that fit in
        // a short.
        logWriter.writeShort((short) size);
    }

    private static synchronized void logGpsFixInternal(short fixType,
                                                       ZoomableViewport location)
    {
        if (!enabled)
        {
            return;
        }
        try
        {
            // 31 payload bytes. The caller's fixType is used as the record id. Coordinates are
            // divided by fixed scale factors and truncated to ints or shorts. Scheme, type and
            // hdop are always written as 0. A negative accuracy is written as 255.0 cast to a
            // byte, otherwise accuracy is divided by 5.625, so an accuracy of 56.25 becomes 10.
            beginRecord(fixType, 31);
            // 4 @ 0, systimestamp
            logWriter.writeInt((int) location.getDuration());
            // 4 @ 4, gpstimestamp
            logWriter.writeInt((int) location.getTimestamp());
            // 4 @ 8, mx
            logWriter.writeInt((int) (location.getLatitude() / 5.36441803e-06));
            // 4 @ 12, my
            logWriter.writeInt((int) (location.getLongitude() / 5.36441803e-06));
            // 2 @ 16, zoom
            logWriter.writeShort((short) location.getZoomLevel());
            // 2 @ 18, latitude
            logWriter.writeShort((short) (location.getLatitude2() / 0.3515625));
            // 2 @ 20, longitude
            logWriter.writeShort((short) (location.getLongitude2() / 0.25));
            // 1 @ 22, scheme
            logWriter.writeByte((byte) (0 & 0xFF));
            // 1 @ 23, type
            logWriter.writeByte((byte) (0 & 0xFF));
            // 2 @ 24, heading
            logWriter.writeShort((short) location.getRotation());
            // 1 @ 26, speed
            logWriter.writeByte((byte) BitDecoder.quantize(location.getSpeed()));
            // 1 @ 27, accuracy
            logWriter.writeByte((byte) (location.getAccuracy() < 0
                ? 255.0 : location.getAccuracy()
                / 5.625));
            // 1 @ 28, scale
            logWriter.writeByte((byte) BitDecoder.quantize(location.getScale()));
            // 2 @ 29, hdop
            logWriter.writeShort((short) 0);
            flush();
        }
        catch (Exception e)
        {
            logError("logGpsFixInternal : "
                + e.getMessage());
        }
    }

    public static synchronized void logGpsFixRequest(boolean continuous)
    {
        int methodId = 31;

        if (!enabled)
        {
            return;
        }
        try
        {
            // Two bytes: the type byte is 3 when continuous and 1 otherwise, and the action byte
            // is always 0.
            beginRecord((short) methodId, 2);
            // 1 @ 0, type
            logWriter.writeByte((byte) (continuous ? 3 : 1));
            // 1 @ 1, action
            logWriter.writeByte((byte) (0 & 0xFF));
            flush();
        }
        catch (Exception e)
        {
            logError("logGpsFixRequest : "
                + e.getMessage());
        }
    }

    public static synchronized void logRouteId(byte[] routeID)
    {
        int methodId = 9;

        if (!enabled)
        {
            return;
        }
        try
        {
            // The payload size is the array length. A null array throws before anything is written
            // to the header and is handled by the catch below.
            beginRecord((short) methodId, routeID.length);
            logWriter.writeBytes(routeID);
            flush();
        }
        catch (Exception e)
        {
            logError("logRouteID : "
                + e.getMessage());
        }
    }

    public static synchronized void clearLog()
    {
        if (!enabled)
        {
            return;
        }
        try
        {
            // The reset comes first, then the session id is logged again, so a cleared log starts
            // the same way as one created by startLogging.
            logWriter.reset();
            logClientSessionId((int) SdkRuntime.GPS_TIME_BASE);
        }
        catch (Exception e)
        {
            logError("clear "
                + e.getMessage());
        }
    }

    public static synchronized void logGuidancePlayedList(byte mode,
                                                          byte action,
                                                          java.util.Vector timedAlerts)
    {
        int methodId = 111;

        if (!enabled)
        {
            return;
        }
        try
        {
            // Same 642-byte layout as logGuidanceRetrieved, but with its own record id of 111.
            beginRecord((short) methodId, 642);
            // 1 @ 0, mode
            logWriter.writeByte(mode);
            // 1 @ 1, action
            logWriter.writeByte(action);
            // 32 x 20 @ 2, timedAlerts
            int count = timedAlerts.size();
            int i = 0;
            while (i < 20)
            {
                logWriter.writeStringTagged(count > i ? (String) timedAlerts.elementAt(i) : "",
                    MAX_VALUE_LENGTH);
                i++;
            }
            flush();
        }
        catch (Exception e)
        {
            logError("logGuidancePlayed > "
                + e.getMessage());
        }
    }

    public static synchronized void logNetEventCounts(String location,
                                                      int numericAr,
                                                      int requested,
                                                      int completed)
    {
        int methodId = 88;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 76 bytes: a 64-byte location string followed by three ints.
            beginRecord((short) methodId, 64 + 4 + 4 + 4);
            // 64 @ 0, location
            logWriter.writeStringTagged(location, MAX_NAME_LENGTH);
            // 4 @ 64, numeric_ar
            logWriter.writeInt(numericAr);
            // 4 @ 68, requested
            logWriter.writeInt(requested);
            // 4 @ 72, completed
            logWriter.writeInt(completed);
            flush();
        }
        catch (Exception e)
        {
            logError("logNetEvent : "
                + e.getMessage());
        }
    }

    public static synchronized void logNetEventDetail(String action,
                                                      int type,
                                                      String buf,
                                                      String details,
                                                      int headerCount)
    {
        int methodId = 70;

        if (!enabled)
        {
            return;
        }
        try
        {
            // Same 200-byte layout as logNetEvent: a string, an int, then the writeHeader tail.
            beginRecord((short) methodId, 64 + 4 + 64 + 64 + 4);
            // MAX_NAME_LENGTH @ 0, action
            logWriter.writeStringTagged(action, MAX_NAME_LENGTH);
            // 4 @ MAX_NAME_LENGTH, type
            logWriter.writeInt(type);
            // 64 @ 68, buf; 64 @ 132, details; 4 @ 196, err_info
            writeHeader(logWriter, buf, details, headerCount);
            flush();
        }
        catch (Exception e)
        {
            logError("logNetEvent : "
                + e.getMessage());
        }
    }

    public static synchronized void logNetEventText(String details,
                                                    String action,
                                                    String buf,
                                                    int errorInfo)
    {
        int methodId = 39;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 196 = 64 + 132: a leading details string, then the writeHeader tail with no int
            // between them.
            beginRecord((short) methodId, 64 + 64 + 64 + 4);
            // MAX_NAME_LENGTH @ 0, details
            logWriter.writeStringTagged(details, MAX_NAME_LENGTH);
            // 64 @ 64, action; 64 @ 128, buf; 4 @ 192, err_info
            writeHeader(logWriter, action, buf, errorInfo);
            flush();
        }
        catch (Exception e)
        {
            logError("logNetEvent : "
                + e.getMessage());
        }
    }

    public static synchronized void logGpsFixBasic(ZoomableViewport location)
    {
        // Record id 35 with the logGpsFixInternal layout.
        logGpsFixInternal((short) 35, location);
    }

    /**
     * Resumes the writer that beginRecord suspended. Every recorder calls it last, after its
     * payload is written.
     */
    protected static void flush()
    {
        logWriter.resume();
    }

    /** How a request ended (state 3 error, 4 timeout, 5 failure) and its error code, as a counter record. */
    public static synchronized void logNetEventResult(String name, int id, int state, int errorCode)
    {
        // Writes a record with id 89 through logNetEventCounter. The state is placed in the
        // requested field and the error code in the completed field.
        logNetEventCounter(name, id, state, errorCode);
    }

    public static synchronized void logNetEventCounter(String buf,
                                                       int idnum,
                                                       int requested,
                                                       int completed)
    {
        int methodId = 89;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 76 bytes: a 64-byte string followed by three ints, the same layout as
            // logNetEventCounts but with id 89.
            beginRecord((short) methodId, 64 + 4 + 4 + 4);
            // 64 @ 0, token
            logWriter.writeStringTagged(buf, MAX_NAME_LENGTH);
            // 4 @ 64, idnum
            logWriter.writeInt(idnum);
            // 4 @ 68, requested
            logWriter.writeInt(requested);
            // 4 @ 72, completed
            logWriter.writeInt(completed);
            flush();
        }
        catch (Exception e)
        {
            logError("logNetEvent : "
                + e.getMessage());
        }
    }

    public static synchronized void logGpsFixFull(ZoomableViewport location)
    {
        int methodId = 38;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 82 = 4 + 2 + 4 + 9 * 8. Unlike logGpsFixInternal, the coordinates, zoom, speed,
            // accuracy and scale are written as raw doubles with no scaling or quantizing.
            beginRecord((short) methodId, 82);
            // 4, timestamp
            logWriter.writeInt((int) location.getTimestamp());
            // 2, heading
            logWriter.writeShort((short) location.getRotation());
            // 4, age
            logWriter.writeInt((int) location.getDuration());
            // 8, mx
            logWriter.writeDouble(location.getLatitude());
            // 8, my
            logWriter.writeDouble(location.getLongitude());
            // 8, latitude
            logWriter.writeDouble(location.getLatitude2());
            // 8, longitude
            logWriter.writeDouble(location.getLongitude2());
            // 8, zoom
            logWriter.writeDouble(location.getZoomLevel());
            // 8, speed
            logWriter.writeDouble(location.getSpeed());
            // 8, accuracy
            logWriter.writeDouble(location.getAccuracy());
            // 8, bearing
            logWriter.writeDouble(location.getBearing());
            // 8, scale
            logWriter.writeDouble(location.getScale());
            flush();
        }
        catch (Exception e)
        {
            logError("logGpsFixInternal > "
                + e.getMessage());
        }
    }

    public static synchronized void logAppExit()
    {
        int methodId = 32;

        if (!enabled)
        {
            return;
        }
        try
        {
            // A header-only event: size 0 and no payload, so only the timestamp and record id
            // carry information.
            beginRecord((short) methodId, 0);
            flush();
        }
        catch (Exception e)
        {
            logError("logAppExit : "
                + e.getMessage());
        }
    }

    public static synchronized void logStartGpsTracking()
    {
        int methodId = 41;

        if (!enabled)
        {
            return;
        }
        try
        {
            // Header-only start marker with id 41. logEndGpsTracking writes the matching end
            // marker with id 42.
            beginRecord((short) methodId, 0);
            flush();
        }
        catch (Exception e)
        {
            logError("logStartGpsTracking : "
                + e.getMessage());
        }
    }

    public static synchronized void logEndGpsTracking()
    {
        int methodId = 42;

        if (!enabled)
        {
            return;
        }
        try
        {
            beginRecord((short) methodId, 0);
            flush();
        }
        catch (Exception e)
        {
            logError("logEndGPSTracking : "
                + e.getMessage());
        }
    }

    public static synchronized void logAppState(String token)
    {
        int methodId = 14;

        if (!enabled)
        {
            return;
        }
        try
        {
            // A null token is written as an empty string, so the record keeps its fixed 32-byte
            // slot.
            String state = "";
            if (token != null)
            {
                state = token;
            }

            beginRecord((short) methodId, MAX_VALUE_LENGTH);
            logWriter.writeStringTagged(state, MAX_VALUE_LENGTH);
            flush();
        }
        catch (Exception e)
        {
            logError("logAppState : "
                + e.getMessage());
        }
    }

    // Seconds since the GPS epoch (1980-01-06)
    public static final long getGpsTime()
    {
        // For example, a current time of 1,000,000,000,000 ms gives 1,000,000,000 s, and
        // subtracting the offset gives 684,035,200.
        return (System.currentTimeMillis() / 1000L) - 315964800L;
    }

    public static synchronized void logQcpBase(String prompt)
    {
        int methodId = 19;

        if (!enabled)
        {
            return;
        }
        try
        {
            // The prompt records with ids 19, 20 and 44 use the same null-to-empty substitution
            // and the same 32-byte slot as logAppState.
            String base = "";
            if (prompt != null)
            {
                base = prompt;
            }

            beginRecord((short) methodId, MAX_VALUE_LENGTH);
            logWriter.writeStringTagged(base, MAX_VALUE_LENGTH);
            flush();
        }
        catch (Exception e)
        {
            logError("logQCPBase : "
                + e.getMessage());
        }
    }

    public static synchronized InputStream getLogStream()
    {
        // Not gated by enabled. It returns whatever the current writer produces, including the
        // initial sink before startLogging.
        return logWriter.toInputStream();
    }

    public static synchronized void logQcpPronoun(String prompt)
    {
        int methodId = 20;

        if (!enabled)
        {
            return;
        }
        try
        {
            String pronoun = "";
            if (prompt != null)
            {
                pronoun = prompt;
            }

            beginRecord((short) methodId, MAX_VALUE_LENGTH);
            logWriter.writeStringTagged(pronoun, MAX_VALUE_LENGTH);
            flush();
        }
        catch (Exception e)
        {
            logError("logQCPPronoun : "
                + e.getMessage());
        }
    }

    public static int getLogSize()
    {
        // Not synchronized, unlike the other readers, so it can run while a record is being
        // written.
        return logWriter.size();
    }

    public static synchronized void logQcpCacheLookup(String token)
    {
        int methodId = 44;

        if (!enabled)
        {
            return;
        }
        try
        {
            String cache = "";
            if (token != null)
            {
                cache = token;
            }

            beginRecord((short) methodId, MAX_VALUE_LENGTH);
            logWriter.writeStringTagged(cache, MAX_VALUE_LENGTH);
            flush();
        }
        catch (Exception e)
        {
            logError("logQCPCacheLookup : "
                + e.getMessage());
        }
    }

    public static synchronized void logAppStateUpdate(String token)
    {
        // Writes a record with id 14 through logAppState, with the same null handling.
        logAppState(token);
    }

    public static synchronized void logGpsError(String buf)
    {
        int methodId = 43;

        if (!enabled)
        {
            return;
        }
        try
        {
            // 64-byte payload: the error text in a MAX_TOKEN_LENGTH slot.
            beginRecord((short) methodId, MAX_TOKEN_LENGTH);
            logWriter.writeStringTagged(buf, MAX_TOKEN_LENGTH);
            flush();
        }
        catch (Exception e)
        {
            logError("logGpsError : "
                + e.getMessage());
        }
    }

    public static synchronized void logPronunDownload(String prompt)
    {
        int methodId = 108;

        if (!enabled)
        {
            return;
        }
        try
        {
            // The prompt is passed to the writer without the null-to-empty substitution that
            // logAppState and the QCP recorders apply.
            beginRecord((short) methodId, MAX_VALUE_LENGTH);
            logWriter.writeStringTagged(prompt, MAX_VALUE_LENGTH);
            flush();
        }
        catch (Exception e)
        {
            logError("logPronunDownload > "
                + e.getMessage());
        }
    }

    /**
     * Width of the single string field in the records with ids 50 and 53, which makes those
     * payloads 200 bytes.
     */
    private static final int MAX_LOG_ITEM_LENGTH = 200;

    public static synchronized void logSms(String prompt)
    {
        int methodId = 50;

        if (!enabled)
        {
            return;
        }
        try
        {
            beginRecord((short) methodId, MAX_LOG_ITEM_LENGTH);
            logWriter.writeStringTagged(prompt, MAX_LOG_ITEM_LENGTH);
            flush();
        }
        catch (Exception e)
        {
            logError("logSMS > "
                + e.getMessage());
        }
    }

    public static synchronized void logTrafficSession(String prompt)
    {
        int methodId = 53;

        if (!enabled)
        {
            return;
        }
        try
        {
            beginRecord((short) methodId, MAX_LOG_ITEM_LENGTH);
            logWriter.writeStringTagged(prompt, MAX_LOG_ITEM_LENGTH);
            flush();
        }
        catch (Exception e)
        {
            logError("logTrafficSession > "
                + e.getMessage());
        }
    }

    protected static void logError(String message)
    {
        // Errors go to the trace logger at debug level. Nothing is rethrown, so callers never see
        // a failed record.
        logger.d(message);
    }

}
