/*
 * Writes fixed-size location telemetry records through the inherited beginRecord, logWriter and
 * flush. Each method opens a record with a type code and a size, writes its fields in a fixed
 * order, then flushes. All of this runs while holding the LogRecorder class lock, so records from
 * concurrent threads cannot interleave. Any exception goes to logError with the method's label and
 * never reaches the caller. The size passed to beginRecord equals the sum of the widths written
 * after it, so changing a field or a string width means changing that number too.
 */
package analytics;

public class LocationLogger extends TelemetryLogger {

    public static final byte KIND_0 = 0;
    public static final byte KIND_1 = 1;
    public static final byte KIND_2 = 2;
    public static final byte KIND_3 = 3;

    public static void logLocationEvent(byte kind) {
        synchronized (LogRecorder.class) {
            try {
                // Size 1 covers the single kind byte that follows.
                beginRecord((short) 121, 1);
                logWriter.write(kind);
                flush();
            } catch (Exception ex) {
                logError((new StringBuilder()).append("logNbiLocationEvent : ").append(ex.getMessage()).toString());
            }
            return;
        }
    }

    public static final byte STATUS_0 = 0;
    public static final byte STATUS_1 = 1;
    public static final byte STATUS_2 = 2;
    public static final byte STATUS_3 = 3;
    public static final byte MODE_0 = 0;
    public static final byte MODE_1 = 1;
    public static final byte MODE_2 = 2;
    public static final byte MODE_3 = 3;

    public static void logApiCall(byte kind, String timestamp, String details) {
        synchronized (LogRecorder.class) {
            try {
                // 131 = 1 for the kind + 50 for the timestamp + 80 for the details, using the
                // fixed widths passed with each string.
                beginRecord((short) 120, 131);
                logWriter.write(kind);
                logWriter.write(timestamp, 50);
                logWriter.write(details, 80);
                flush();
            } catch (Exception ex) {
                logError((new StringBuilder()).append("logNbiApiCall : ").append(ex.getMessage()).toString());
            }
            return;
        }
    }

    public static void logWiFiProbesEvent(double latitude, double longitude, int i, byte kind, String timestamp, String details,
                                          int j, int k) {
        synchronized (LogRecorder.class) {
            try {
                // 91 = 8 + 8 for the two doubles, 4 for i, 1 for kind, 32 and 30 for the strings,
                // and 4 + 4 for j and k.
                beginRecord((short) 124, 91);
                logWriter.write(latitude);
                logWriter.write(longitude);
                logWriter.write(i);
                logWriter.write(kind);
                logWriter.write(timestamp, 32);
                logWriter.write(details, 30);
                logWriter.write(j);
                logWriter.write(k);
                flush();
            } catch (Exception ex) {
                logError((new StringBuilder()).append("logNbiWiFiProbesEvent : ").append(ex.getMessage()).toString());
            }
            return;
        }
    }

    public static void logLocationReply(double lat, double lon, short version, byte kind) {
        synchronized (LogRecorder.class) {
            try {
                // 19 = 8 + 8 for the coordinates, 2 for the short version and 1 for kind.
                beginRecord((short) 123, 19);
                logWriter.write(lat);
                logWriter.write(lon);
                logWriter.write(version);
                logWriter.write(kind);
                flush();
            } catch (Exception ex) {
                logError((new StringBuilder()).append("logNbiLocationReply : ").append(ex.getMessage()).toString());
            }
            return;
        }
    }

    public static void logLocationRequest(int i, int j, int k, int l, byte kind, String s, int m, int n) {
        synchronized (LogRecorder.class) {
            try {
                // 31 = 4 × 4 for i through l, 1 for kind, 6 for s, and 4 + 4 for m and n.
                beginRecord((short) 122, 31);
                logWriter.write(i);
                logWriter.write(j);
                logWriter.write(k);
                logWriter.write(l);
                logWriter.write(kind);
                logWriter.write(s, 6);
                logWriter.write(m);
                logWriter.write(n);
                flush();
            } catch (Exception ex) {
                logError((new StringBuilder()).append("logNbiLocationRequest : ").append(ex.getMessage()).toString());
            }
            return;
        }
    }
}
