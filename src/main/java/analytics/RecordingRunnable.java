/*
 * Runs the capture loop on the thread that AudioRecorderImpl.open starts, sharing the owner's
 * recorder, buffers and recording flag. Each usable block goes raw to the listener, then into a
 * RingBufferInputStream, which an AmrInputStream drains; the encoded bytes go out with a frame
 * index. Once close clears the flag, the loop ends and the recorder is stopped and released.
 */
package analytics;

import android.media.AmrInputStream;

import java.io.IOException;

class RecordingRunnable implements Runnable {
    RecordingRunnable(AudioRecorderImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log2.log(getClass().getSimpleName() + ": ASRRecorder thread started...");

        try {
            owner.recorder.startRecording();
        } catch (Exception e) {
            owner.listener.onRequestError2(new StatusException(2));
            owner.recording = false;

            return;
        }

        owner.frameIndex = 0;

        // The ring holds two read buffers' worth of bytes, and write silently drops any block that
        // would overflow it.
        RingBufferInputStream ringInput = new RingBufferInputStream(owner.bufferSize * 2);
        AmrInputStream encoderInput = new AmrInputStream(ringInput);

        while (owner.recording) {
            // Read new data into input buffer
            int readSize = owner.recorder.read(owner.readBuffer, 0, owner.bufferSize);

            Log2.log(getClass().getSimpleName() + ": readSize is = " + readSize);

            // Only blocks whose size is a positive power of two are used. For example, 256 passes
            // because 256 & 255 is 0, while 320 fails because 320 & 319 is 256. Zero or negative
            // error codes from read are skipped.
            if (owner.listener != null && (readSize > 0) && ((readSize & (readSize - 1)) == 0)) { // Is power of 2
                // Propagate raw data block
                owner.listener.onRequestComplete2(new ByteBlock(owner.readBuffer, readSize, owner.frameIndex));

                // Write data block to pipe input
                ringInput.write(owner.readBuffer, readSize);

                // Compress data block
                int t = 0;

                try {
                    int size;

                    // Keeps reading until the encoder returns 0 or -1, appending at offset t.
                    do {
                        size = encoderInput.read(owner.encodeBuffer, t, owner.encodedBufferSize);

                        if (size > 0) {
                            t += size;
                        }
                    } while (size > 0);

                    // Propagate compressed data block
                    owner.listener.onRequestCancel(new ByteBlock(owner.encodeBuffer, t, owner.frameIndex++));
                } catch (Exception ie) {
                    owner.listener.onRequestError2(new StatusException(1));
                }
            }
        }

        // Recording has stopped: release the recorder and close the encoder.
        try {
            owner.recorder.stop();
            owner.recorder.release();
        } catch (Exception e) {
            Log2.log(getClass().getSimpleName() + ": Audio Recorder stop failed!!!");
        }

        try {
            encoderInput.close();
        } catch (IOException ioe) {
            Log2.log(getClass().getSimpleName() + ioe);
        }

        Log2.log(getClass().getSimpleName() + ": ASRRecorder thread finished...");
    }

    final AudioRecorderImpl owner;
}
