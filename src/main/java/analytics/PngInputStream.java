/*
 * Parses the PNG signature and IHDR chunk on first use, then exposes the unfiltered image bytes
 * through a PngUnfilterStream fed by PngDataStream and the runtime's stream wrapper. Every
 * accessor and read calls readHeader first, because the header must be consumed before any image
 * data.
 */
package analytics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 Reads the header of a PNG stream and provides its unfiltered image data.
 */

public final class PngInputStream extends InputStream {

    private final DataInputStream input;

    private PngUnfilterStream rowStream;

    private boolean headerRead = false;
    private int width;
    private int height;
    private int bitDepth;
    private int colorType = -1;

    public PngInputStream(InputStream input) {
        this.input = new DataInputStream(input);
    }

    private boolean checkSignature(DataInputStream is) throws IOException {
        long sig = is.readLong();
        // The first eight bytes are read as one big-endian long and compared with a fixed value.
        return sig == -8552249625308161526L;
    }

    private void readHeader() throws IOException {
        if (!headerRead) {
            // Set before parsing, so a header that fails is never parsed again.
            headerRead = true;
            if (!checkSignature(input)) {
                throw new RuntimeException();
            }

            while (true) {
                int length = input.readInt();
                byte[] typeBin = new byte[4];
                input.readFully(typeBin);
                String type = new String(typeBin, "UTF8");
                if ("IEND".equals(type)) {
                    break;
                } else if (!"IHDR".equals(type)) {
                    // Chunks before IHDR are skipped together with their CRC; reaching IEND first
                    // leaves colorType at -1.
                    input.skip(length);
                    int crc = input.readInt();
                    continue;
                }

                width = input.readInt();
                height = input.readInt();
                // readByte is signed, so depths above 127 become negative and fail the range
                // check.
                bitDepth = input.readByte();
                if (bitDepth < 1 || bitDepth > 8) {
                    throw new IOException("Currently only 1,2,4 or 8 bit/pixel is supported");
                }
                if (width <= 0 || height <= 0
                        || (long) width * height * bitDepth > Integer.MAX_VALUE) {
                    throw new IOException("Invalid image size: " + width + "x" + height);
                }

                int compressionMethod = input.readByte();
                int filterMethod = input.readByte();
                colorType = input.readByte();
                int interlaceMethod = input.readByte();
                int crc = input.readInt();
                break;
            }

            if (colorType < 0) {
                throw new IOException("Header is missing in file!");
            }

            InputStream stream = SdkRuntime.getInstance().getConfig().wrapStream(
                    new PngDataStream(input), false);
            // Only width, height and bit depth are passed on, so each row is sized as width *
            // bitDepth bits whatever the colorType.
            rowStream = new PngUnfilterStream(stream, height, width,
                    bitDepth);
        }
    }

    public int getHeight() throws IOException {
        readHeader();
        return height;
    }

    public int getWidth() throws IOException {
        readHeader();
        return width;
    }

    public int getBitDepth() throws IOException {
        readHeader();

        return bitDepth;
    }

    @Override
    public void close() throws IOException {
        // Once the header is read, closing goes through the row stream; before that the raw input
        // is closed.
        if (rowStream != null) {
            rowStream.close();
        } else {
            input.close();
        }
    }

    public byte[] readBytes() throws IOException {
        readHeader();
        // Returns every byte not yet read, sized by the row stream's remaining count.
        byte[] buffer = new byte[rowStream.available()];
        rowStream.readFully2(buffer);
        return buffer;
    }

    @Override
    public int read() throws IOException {
        readHeader();
        return rowStream.read();
    }
}
