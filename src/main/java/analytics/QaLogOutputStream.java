/*
 * An OutputStream that counts every byte written and collects the bytes in a memory buffer, backed
 * by a FileCache store opened under the stream's name. Bytes leave the buffer in two ways:
 * sendBufferToLog writes them straight to the native logger, and flush, once sendBufferToLog has
 * set flushPending, posts them as a ByteWriteTask through SdkRuntime. close flushes, drops the
 * buffer and posts a ClearTask that closes the store.
 */
package analytics;

import com.jalnetec.jni.NativeQALog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class QaLogOutputStream extends OutputStream {
    private static final int BUFFER_SIZE = 2048;
    FileCache store;
    private String name;
    private ByteArrayOutputStream buffer;
    private int size = 0;
    private boolean flushPending = false;
    private NativeQALog logger;


    public QaLogOutputStream(String aName, NativeQALog alogger) {
        name = aName;
        logger = alogger;
        store = FileCache.open(name, true);
        if ( store != null) {
            int n = store.getRecordCount();
            // Record indices run from 1 to the count, so size starts as the total length of the
            // records already stored.
            for (int i = 1; i <= n; ++i) {
                byte[] b = store.readRecord( i);
                size += b.length;
            }
        }
        resetBuffer();
    }

    void resetBuffer () {
        closeBuffer();
        buffer = new ByteArrayOutputStream();
    }

    private void closeBuffer () {
        try
        {
            if ( buffer != null) buffer.close();
        }
        catch ( IOException ioex)
        {
            // does nothing
        }
        buffer = null;
    }

    int getStoreCount () {
        return store.getRecordCount();
    }

    byte[] readChunk ( int n) {
        return store.readRecord( n);
    }

    void reset() {
        store.close();
        FileCache.remove(name);
        store = FileCache.open(name, true);
        resetBuffer();
        size = 0;
    }

    int getSize() {
        return size;
    }


    @Override
    public void close() {
        flush();
        closeBuffer();
        // buffer is null after this, so no write or flush may follow close.
        SdkRuntime.post( new ClearTask( this));
    }

    void cancelPendingFlush() {
        flushPending = false;
    }

    void sendBufferToLog() {
        flushPending = true;
        byte[] b = buffer.toByteArray();
        resetBuffer();
        if ( b.length > 0) {
            logger.writeBuffer(b);
        }
    }

    @Override
    public void flush() {
        if ( flushPending) {
            byte[] b = buffer.toByteArray();
            resetBuffer();
            // Until flushPending is set, flush does nothing and the buffer keeps growing past
            // BUFFER_SIZE.
            if ( b.length > 0) SdkRuntime.post( new ByteWriteTask( this, b));
        }
    }

    @Override
    public void write(int b) {
        write( new byte[] {(byte)b});
    }

    @Override
    public void write(byte[] b) {
        write( b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int offset, int cnt) {
        // size counts the bytes accepted, whether or not they have left the buffer yet.
        size += cnt;
        buffer.write(b, offset, cnt);
        if ( buffer.size() > BUFFER_SIZE) flush();
    }
}
