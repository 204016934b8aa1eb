package analytics;

import com.jalnetec.jni.NativeQALog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements the model for a generic QALog. This log can log integers, floating point numbers, strings, as well as entire records.
 */
public class QaLogStream extends NullDataSink
{

    /**
     * Written as the header's first int; reset writes it again.
     */
    private static final long serialVersion = 1;

    private static final String LOG_NAME = "nimqalog";

    private DataOutputStream output;
    private EncodedStreamWriter logFile;

    private int bytesWritten = 0;
    /**
     * An IOException from any write is logged here rather than thrown to the caller.
     */
    ErrorLogger buffer = Log2.createTrace(1024 * 1024);

    private boolean useDefault;

    String sessionName;
    String sessionId;
    long startTime;
    String tag;
    private NativeQALog nativeLog;

    /**
     * Creates the log, opens its output and writes the header record.
     */
    public QaLogStream(String name, String sessionId, long timeZoneOffsetSeconds, String timeZoneId,
            boolean defaultLogMode, int mapType)
    {
        useDefault = defaultLogMode;
        sessionName = name;
        this.sessionId = sessionId;
        // startTime and tag keep the time zone offset and id, so that reset can rewrite an
        // identical header.
        this.startTime = timeZoneOffsetSeconds;
        this.tag = timeZoneId;
        nativeLog = new NativeQALog();
        nativeLog.createNativeQALog(mapType);
        // The native log has to exist before openLogFile, which may hand it to the native writer.
        openLogFile();
        // The time zone id fills both 20-byte string fields, and sessionId is packed through
        // encodeVersion.
        writeHeader(serialVersion, name, sessionId, timeZoneOffsetSeconds, timeZoneId, timeZoneId);
    }

    /**
     * Encodes the version string into a single integer.
     */
    private static final int encodeVersion(String version)
    {
        int len = version.length();
        int nr = 0;
        int res = 0;
        int code = 0;
        int start = 0;
        int end;

        while (nr < 4 && start < len) {

            // The last part runs to the end of the string.
            if ((end = version.indexOf(".", start)) == -1) {
                end = version.length();
            }

            try {
                res = Integer.parseInt(version.substring(start, end));
            } catch (NumberFormatException e) {
                // A non-numeric or empty part counts as 0, e.g. the middle of "1..3".
                res = 0;
            }

            start = end + 1;

            switch (nr) {
            case 0:
            case 1:
                code = (code << 8) | res;
                break;
            case 2:
                code = (code << 6) | res;
                break;
            case 3:
                code = (code << 10) | res;
                break;
            }
            nr++;
        }

        return code | 0x80000000;
    }

    private void openLogFile()
    {
        logFile = (useDefault) ? EncodedStreamWriter.createInMemory() : EncodedStreamWriter.createForNative(LOG_NAME, nativeLog);
        output = new DataOutputStream(logFile.getOutputStream());
        // The counter starts at the writer's current position, not at zero.
        bytesWritten = logFile.getPosition();
    }

    /**
     * Closes the streams out (BinaryEncoder's close, which LogRecorder.close calls)
     */
    @Override
    public void close() throws IOException
    {
        // A second close does nothing; toInputStream reopens the log if it has been closed.
        if (output != null) {
            output.flush();
            output.close();
            output = null;

            logFile.closeQuietly();
            logFile = null;
        }
    }

    /**
     * Adds a byte to the log
     * 
     * @param data
     *            a data byte
     */
    @Override
    public void writeByte(byte data)
    {
        try {
            output.write(data);
            // bytesWritten is kept by hand; each write adds the width that DataOutputStream emits
            // for that type.
            bytesWritten += 1;
        } catch (IOException e) {
            buffer.logMessage("QA Logging Exception : " + e.getMessage());
        }
    }

    /**
     * Adds a double to the log
     * 
     * @param data
     *            a data double
     */
    @Override
    public void writeDouble(double data)
    {
        try {
            output.writeDouble(data);
            bytesWritten += 8;
        } catch (IOException e) {
            buffer.logMessage("QA Logging Exception : " + e.getMessage());
        }
    }

    /**
     * Adds a float to the log
     * 
     * @param data
     *            a data float
     */
    @Override
    public void writeFloat(float data)
    {
        try {
            output.writeFloat(data);
            bytesWritten += 4;
        } catch (IOException e) {
            buffer.logMessage("QA Logging Exception : " + e.getMessage());
        }
    }

    /**
     * Adds an integer to the log
     * 
     * @param data
     *            a data integer
     */
    @Override
    public void writeInt(int data)
    {
        try {
            output.writeInt(data);
            bytesWritten += 4;
        } catch (IOException e) {
            buffer.logMessage("QA Logging Exception : " + e.getMessage());
        }
    }

    /**
     * Adds a long to the log
     * 
     * @param data
     *            a data long
     */
    @Override
    public void writeLong(long data)
    {
        try {
            output.writeLong(data);
            bytesWritten += 8;
        } catch (IOException e) {
            buffer.logMessage("QA Logging Exception : " + e.getMessage());
        }
    }

    /**
     * Writes a header to the file
     */
    void writeHeader(long major, String name, String deviceId, long timezone, String country, String region)
    {
        // Header payload is 4+10+4+4+20+20 = 62 bytes, which matches the length given to the
        // record.
        writeRecord(LogRecorder.getGpsTime(), (short) 224, 62);
        writeInt((int) major);
        writeStringTagged(name, 10);
        writeInt(encodeVersion(deviceId));
        writeInt((int) timezone);
        writeStringTagged(country, 20);
        writeStringTagged(region, 20);
    }

    /**
     * Writes a record to the file
     */
    void writeRecord(long timestamp, short eventType, int len)
    {
        // Each record first suspends native output on the log file.
        suspendNative();
        // The timestamp is truncated to 32 bits.
        writeInt((int) timestamp);
        writeShort(eventType);
        writeShort((short) len);
    }

    /**
     * Writes a string as a fixed-width field
     */
    @Override
    public void writeStringTagged(String data, int width)
    {
        try {
            // A null string is written as the text "null", and the count always grows by the full
            // width, whatever the string's length.
            data = (data != null) ? data : "null";
            CStringIO.writeFixedString(data, output, width);
            bytesWritten += width;
        } catch (IOException e) {
            buffer.logMessage("QA Logging Exception : " + e.getMessage());
        }
    }

    /**
     * Adds a short to the log
     * 
     * @param data
     *            a data short
     */
    @Override
    public void writeShort(short data)
    {
        try {
            output.writeShort(data);
            bytesWritten += 2;
        } catch (IOException e) {
            buffer.logMessage("QA Logging Exception : " + e.getMessage());
        }
    }

    /**
     * Writes an entire record to the file
     */
    @Override
    public void writeBytes(byte data[])
    {
        try {
            output.write(data);
            bytesWritten += data.length;
        } catch (IOException e) {
            buffer.logMessage("QA Logging Exception : " + e.getMessage());
        }
    }

    /**
     * Writes a slice of a record of data to the file
     */
    @Override
    public void writeBytesRange(byte data[], int offset, int len)
    {
        try {
            output.write(data, offset, len);
            bytesWritten += len;
        } catch (IOException e) {
            buffer.logMessage("QA Logging Exception : " + e.getMessage());
        }
    }

    @Override
    public InputStream toInputStream() {
        if (logFile == null) {
            openLogFile();
        }

        // Reopens a closed log first. A non-null blob is tagged with this stream as its owner; a
        // null blob is returned as is.
        ByteBlob blob = logFile.finish();

        if (blob != null) {
            blob.owner = this;
        }

        return blob;
    }

    @Override
    public int size() {
        return bytesWritten;
    }

    @Override
    public void reset() {
        try {
            // The counter and file are reset, then the header is rewritten from the saved session
            // fields, so a reset log starts like a new one.
            bytesWritten = 0;

            logFile.reset();

            writeHeader(serialVersion, sessionName, sessionId, startTime, tag, tag);
        } catch (Exception e) {
            // Failures are logged, not thrown.
            buffer.logException(e);
        }
    }

    // BinaryEncoder's names for the two below: suspend() before each record (LogRecorder.beginRecord)
    // and resume() after it (LogRecorder.flush).
    @Override
    public void suspend() {
        suspendNative();
    }

    @Override
    public void resume() {
        resumeNative();
    }

    public void suspendNative() {
        if (logFile != null) {
            logFile.suspendNative();
        }
    }

    public void resumeNative() {
        try {
            if (logFile != null) {
                logFile.resumeNative();
            }
        } catch (IOException e) {
            buffer.logMessage("QA Logging Exception : " + e.getMessage());
        }
    }

    public void resetKeyPosition() {
        // Rewinds the key only; the writer stays open.
        logFile.resetKeyPosition();
    }
}
