package analytics;

/**
 * Specialized byte source that passes every chunk of
 * bytes it reads through XorCipher before returning it.
 */
class ChunkReader extends ByteSource {
    
    /**
     * Main constructor for this object.
     * @param stream The stream from which data is to be read.
     */
    ChunkReader( InputReader stream ) {
        super( stream );
    }
    
    /**
     * @see ByteSource#readBytes(long)
     */
    @Override
    protected byte[] readBytes( long count ) {
        byte[] filtered = super.readBytes( count );
        // Transforms the returned array in place, so callers only ever see processed bytes.
        XorCipher.xorInPlace( filtered );
        return filtered;
    }
}
