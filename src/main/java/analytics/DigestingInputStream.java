package analytics;

import java.io.IOException;
import java.io.InputStream;

class DigestingInputStream extends WrappedInputStream {
    private CryptoCodec digest;
    
    public DigestingInputStream(InputStream in, CryptoCodec encrypt) {
        super(in);
        digest = encrypt;
    }
    
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {        
        int read = super.read(buffer, offset, length);
        // Encrypts the buffer after each successful read; encrypt returns a new array, which is
        // dropped, so the buffer keeps the bytes as read. End of stream, reported as -1, passes
        // through untouched.
        if (digest != null && read != -1) 
          digest.encrypt(buffer);
        return read;
    }
}
