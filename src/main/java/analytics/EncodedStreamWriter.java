/*
 * Wraps an output target in an XorOutputStream, so every written byte is combined with a shared
 * key. The target is either an in-memory buffer or a QaLogOutputStream feeding a native QA log.
 * Callers write through getOutputStream and call finish to get a ByteBlob. reset, suspendNative,
 * resumeNative, closeQuietly and getPosition act on whichever target the factory chose. Each
 * factory sets exactly one of memoryStream and nativeStream.
 */
package analytics;

import com.jalnetec.jni.NativeQALog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EncodedStreamWriter {
    /**
     *	Key applied by the XorOutputStream.
     */
    private static byte[] key = { (byte) 0 };

    private static ErrorLogger log = Log2.createTrace(1048576L);

    public static EncodedStreamWriter createInMemory() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XorOutputStream out = new XorOutputStream(bytes, key);

        return new EncodedStreamWriter(out, bytes);
    }

    public static EncodedStreamWriter createForNative(String signature, NativeQALog log) {
        QaLogOutputStream nativeStream = new QaLogOutputStream(signature, log);
        // The key index starts at the native stream's current size modulo the key length, so the
        // key cycle continues past bytes already in the stream. For example, a size of 7 with a
        // 3-byte key would start at index 1.
        XorOutputStream out = new XorOutputStream(nativeStream, key, nativeStream.getSize() % key.length);

        return new EncodedStreamWriter(out, nativeStream);
    }

    private EncodedStreamWriter(OutputStream out, ByteArrayOutputStream memoryStream) {
        this.out = out;
        this.memoryStream = memoryStream;
    }

    private EncodedStreamWriter(OutputStream out, QaLogOutputStream nativeStream) {
        this.out = out;
        this.nativeStream = nativeStream;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    /**
     * Flushes before reading so buffered bytes reach the target. Failures are only logged, and a
     * failure on the native path makes the result null.
     */
    public ByteBlob finish() {
        // in-memory stream: return its bytes
        ByteBlob b = null;
        if (memoryStream != null) {
            try {
                memoryStream.flush();
            } catch (IOException e) {
                log.logThrowable(e);
            }
            b = new ByteBlob(memoryStream.toByteArray());
        }
        //else nativeStream
        else {
            try {
                out.flush();
                b = new ByteBlob(nativeStream);
            } catch (Exception e) {
                log.logThrowable(e);
            }
        }

        return b;
    }

    /**
     * Has no effect on in-memory writers.
     */
    void suspendNative() {
        if (nativeStream != null) {
            nativeStream.cancelPendingFlush();
        }
    }

    void resumeNative() throws IOException {
        if (nativeStream != null) {
            nativeStream.sendBufferToLog();
        }
    }

    /**
     * Clears whichever buffer is in use and restarts the key at index 0, so the next bytes are
     * encoded from the key's start.
     */
    void reset() {
        if (memoryStream != null) {
            memoryStream.reset();
        } else {
            nativeStream.resetBuffer();
        }
        ((XorOutputStream) out).resetKeyPosition();

    }

    void resetKeyPosition() {
        ((XorOutputStream) out).resetKeyPosition();
    }

    void closeQuietly() {
        try {
            if (memoryStream != null) {
                memoryStream.close();
            } else {
                nativeStream.close();
            }
        } catch (Exception e) {
            //suppress
        }

    }

    /**
     * Reports the bytes already held by the native stream. In-memory writers always report 0.
     */
    int getPosition() {
        if (nativeStream != null) {
            return nativeStream.getSize();
        } else {
            return 0;
        }
    }

    //instance members
    private OutputStream out;
    //if memoryStream is null assume nativeStream
    private ByteArrayOutputStream memoryStream;
    private QaLogOutputStream nativeStream;
}
