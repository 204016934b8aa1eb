package analytics;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that transforms what it passes on to out: every write goes through
 * write(byte[], int, int), which the subclass implements (XorOutputStream).
 */
public abstract class BaseOutputStream extends FilterOutputStream {

    protected BaseOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public abstract void write(byte[] b, int offset, int length) throws IOException;
}
