package com.evridor.navigation;

import java.io.ByteArrayOutputStream;

import analytics.AacCombiner;

/**
 * The utility to combine multiple AAC audio data together.
 */
public class NavUtils$AACCombiner {

    // Original combiner. Helper is actually a wrapper of it.
    private AacCombiner combiner = null;

    /**
     * Wraps a single AacCombiner whose buffer accumulates every combined clip until clear() is
     * called.
     */
    public NavUtils$AACCombiner() {
        combiner = new AacCombiner();
    }

    /**
     * Clear the internal audio buffer.
     */
    public void clear() {
        if (combiner != null) {
            combiner.reset();
        }
    }

    /**
     * Combine current buffer with new audio.
     * 
     * @param newAudioData
     *            AAC audio data to append
     * @return true if new audio is combined to buffer successfully
     */
    public boolean combine(byte[] newAudioData) {
        // Passes the wrapped combiner's result through; false means the data was not added.
        boolean success = false;
        if (combiner != null) {
            success = combiner.combine(newAudioData);
        }
        return success;
    }

    /**
     * Get the buffer of combined data.
     * 
     * @return buffer with combined data.
     */
    public ByteArrayOutputStream getData() {
        ByteArrayOutputStream data = null;
        if (combiner != null) {
            data = combiner.getBuffer();
        }

        return data;
    }
}
