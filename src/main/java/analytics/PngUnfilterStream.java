/*
 * Reverses PNG row filtering one byte at a time: each row is a filter byte followed by (width *
 * bitDepth + 7) / 8 data bytes, decoded as a whole when its first byte is requested. previousRow
 * keeps the prior decoded row for filters that look upward, and remaining counts the decoded bytes
 * left across all rows, after which read returns -1.
 */
package analytics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Png reads each row such that it depends on the previous row.
 */

final class PngUnfilterStream extends InputStream {
    private static final int START_INDEX = 0;
    private final DataInputStream input;
    private final int bitDepth;
    private byte[] currentRow;
    private byte[] previousRow;
    private final int width;
    private final int height;
    private int remaining;
    private int rowIndex;
    private int rowPos = 0;

    public PngUnfilterStream(InputStream input, int height, int width,
                             int bitDepth) {
        this.bitDepth = bitDepth;
        this.input = new DataInputStream(input);
        this.width = width;
        this.height = height;
        // Example: width 10 at 1 bit per pixel gives 2 bytes per row, so height 3 yields 6 bytes.
        this.remaining = height * ((width * bitDepth + 7) / 8);
    }

    public void readFully2(byte[] out) throws IOException {
        // Wrapping this stream lets DataInputStream loop until out is full or throw EOFException.
        new DataInputStream(this).readFully(out);
    }

    @Override
    public int available() {
        return remaining;
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int length = (width * bitDepth + 7) / 8;
        // rowPos reaches length after a row's last byte, so the next call starts a new row; the
        // very first call loads row 0 without advancing rowIndex.
        if ((rowPos % length) == START_INDEX) {
            if (rowPos != START_INDEX) {
                rowPos = 0;
                rowIndex++;
            }

            previousRow = currentRow;
            currentRow = new byte[length];

            int lineFilter = input.read();
            // The row is read before the filter byte is checked, so at end of input readFully
            // throws EOFException first.
            input.readFully(currentRow);
            if (lineFilter < 0 || lineFilter > 4) {
                throw new IOException("LineFilter on line " + rowIndex
                        + " is invalid value: " + lineFilter);
            }
            if (lineFilter != 0) {
                try {
                    for (int col = 0; col < currentRow.length; col++) {
                        // Left is the previous byte in this row and up the same byte in the
                        // previous row, each 0 in the first column or first row; the byte cast
                        // wraps sums modulo 256.
                        int originalValue = currentRow[col] & 0xff;
                        switch (lineFilter) {
                            case 1: {
                                int left = col != 0 ? currentRow[col - 1] & 0xff : 0;
                                currentRow[col] = (byte) (left + originalValue);
                                break;
                            }
                            case 2: {
                                int up = rowIndex != 0 ? previousRow[col] & 0xff : 0;
                                currentRow[col] = (byte) (up + originalValue);
                                break;
                            }
                            case 3: {
                                int left = col != 0 ? currentRow[col - 1] & 0xff : 0;
                                int up = rowIndex != 0 ? previousRow[col] & 0xff : 0;
                                // Example: left 10 and up 21 add 15 to the raw byte.
                                currentRow[col] = (byte) (originalValue
                                        + ((left + up) / 2));
                                break;
                            }
                            case 4: {
                                int left = col != 0 ? currentRow[col - 1] & 0xff : 0;
                                int up = 0;
                                int upLeft = 0;
                                if (rowIndex != 0) {
                                    up = previousRow[col] & 0xff;
                                    if (col > 0) {
                                        upLeft = previousRow[col - 1] & 0xff;
                                    }
                                }

                                // Picks whichever of left, up and upLeft is nearest to left + up -
                                // upLeft, preferring left, then up. Example: left 50, up 60,
                                // upLeft 40 give 70 with distances 20, 10 and 30, so up is added.
                                int init = left + up - upLeft;
                                int distLeft = Math.abs(init - left);
                                int distUp = Math.abs(init - up);
                                int distUpLeft = Math.abs(init - upLeft);
                                int predictor = left;
                                if (distLeft > distUp || distLeft > distUpLeft) {
                                    predictor = distUp <= distUpLeft ? up
                                            : upLeft;
                                }

                                currentRow[col] = (byte) (originalValue + predictor);
                                break;
                            }
                        }
                    }
                } catch (IndexOutOfBoundsException ex) {
                    throw new RuntimeException("Filter entry on line "
                            + rowIndex + " is invalid.");
                }
            }
        }
        // remaining drops once per byte served, keeping available() exact for readBytes.
        remaining--;
        return currentRow[rowPos++] & 0xff;
    }

    @Override
    public void close() throws IOException {
        if (input != null) {
            input.close();
        }
    }
}
