/*
 * Uploads the recorded QA log in 10 KB chunks, one chunk request at a time. execute reads the log
 * size, computes the chunk count and starts the first QaLogUploadRequest2. Each finished chunk
 * calls onChunkUploaded with a token, which is kept and sent with the next chunk. After the last
 * chunk the listener hears uploadComplete and onRequestComplete, and the state is reset.
 * inProgress makes a second execute throw while an upload runs.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 发送一个请求，并能够上传QA数据。
 * 
 */
public class QaLogUploadRequest extends NavRequest2 {

    /**
     * Each chunk but the last is exactly 10240 bytes.
     */
    private static final int CHUNK_SIZE = 10 * 1024;
    InputStream input;
    private int chunkIndex;
    private int chunkCount;
    private String uploadToken;
    private byte[] chunkData;
    private QaLogUploadRequest2 currentChunk;
    private int totalSize;
    private boolean inProgress = false;
    private UploadListener listener;
    ResponseReader dataSource;

    public QaLogUploadRequest(ContentSource contentSource, UploadListener listener) {
        this.listener = listener;

        // Resource 50 decides which transport carries the chunk requests.
        if (contentSource.isResourceEnabled(50))
            this.dataSource = new NativeNetworkHandler(contentSource);
        else
            this.dataSource = new ContextualRequest3(SdkRuntime.getInstance().getConfig(), 
                                                     contentSource, true);
    }

    private void readChunk(int chunkSize) {
        try {
            ByteArrayOutputStream chunk = new ByteArrayOutputStream(chunkSize);
            int chunkPos = 0;
            byte[] buffer = new byte[512];
            int count;
            // Reads in steps of up to 512 bytes until chunkSize bytes are gathered or the stream
            // ends, so a short stream yields a shorter chunkData. On an exception the error is
            // logged and chunkData is not reassigned.
            while (chunkPos < chunkSize) {
                count = input.read(buffer, 0, Math.min(buffer.length, chunkSize - chunkPos));
                if (count == -1)
                    break;

                chunk.write(buffer, 0, count);
                chunkPos += count;
            }
            chunk.flush();
            chunkData = chunk.toByteArray();
        }
        catch (Exception e) {
            Log2.logThrowable(e, 1048576L, (byte) 8);
        }

    }

    private void sendNextChunk() {
        int chunkSize = CHUNK_SIZE;
        // The last chunk takes only the remainder, e.g. for a totalSize of 25000, chunks 0 and 1
        // are 10240 bytes and chunk 2 is 25000 - 20480 = 4520.
        if (chunkIndex * CHUNK_SIZE + CHUNK_SIZE > totalSize) {
            chunkSize = totalSize - (chunkIndex * CHUNK_SIZE);
        }
        readChunk(chunkSize);

        // The chunk request is only built here. Callers start it themselves, and execute does so
        // after onRequestStart.
        currentChunk = new QaLogUploadRequest2(dataSource,
                                               uploadToken,
                                               chunkIndex,
                                               chunkCount,
                                               chunkData,
                                               chunkIndex * CHUNK_SIZE,
                                               chunkSize,
                                               this,
                                               listener);
        if (SdkConfig2.enableNavigation)
            Log2.log("Uploading Chunk " + chunkIndex, 1048576L, (byte) 8);
    }

    public void reset() {
        chunkData = null;
        inProgress = false;
        currentChunk = null;
    }

    void onChunkUploaded(String token) {
        this.uploadToken = token;
        // The token returned by one chunk is the token sent with the next.
        chunkIndex++;
        if (chunkIndex < chunkCount) {
            sendNextChunk();
            currentChunk.start();
        }
        else {
            // uploadComplete receives the final token and the total size before onRequestComplete
            // fires; reset then clears state so execute can run again.
            listener.uploadComplete(token, totalSize, this);
            listener.onRequestComplete(this);
            reset();
        }

    }

    // 发送请求
    @Override
    public void execute() {
        if (inProgress)
            throw new IllegalStateException("Request is in progress");

        totalSize = LogRecorder.getLogSize();
        // An empty log reports error 66 and leaves inProgress false.
        if (totalSize == 0) {
            listener.onRequestError(new NBException(66,
                                                    "No QA Log Data"), 
                                    this);
        }
        else {

            input = LogRecorder.getLogStream();

            chunkIndex = 0;
            // Rounds up, e.g. 25000 bytes gives 2 full chunks plus 1 for the 4520-byte remainder,
            // 3 in all.
            chunkCount = totalSize / CHUNK_SIZE;
            if (totalSize % CHUNK_SIZE != 0)
                chunkCount++;

            if (SdkConfig2.enableNavigation) {
                Log2.log("Uploading QA Log", 1048576L, (byte) 8);
                Log2.log("Total Size " + totalSize, 1048576L, (byte) 8);
                Log2.log("Total Chunks " + chunkCount, 1048576L, (byte) 8);
            }
            // The first chunk goes out with an empty token.
            uploadToken = "";
            inProgress = true;
            sendNextChunk();
            listener.onRequestStart(this);
            currentChunk.start();
        }
    }

    @Override
    public void cancelRequest() {
        if (inProgress) {
            if (currentChunk != null) {
                currentChunk.cancel();
            }
        }
        // Cleared even when nothing was running; the other chunk fields keep their values until
        // reset or the next execute.
        inProgress = false;
    }

    // 是否有请求在处理中
    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }

}
