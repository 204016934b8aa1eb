package analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decodes standard base64 using the rfc 1421 alphabet. getInstance hands out one shared instance.
 */
public class Base64Codec
{
    private static Base64Codec instance;

    /**
     * The translation table as declared by rfc 1421.
     */
    protected final byte encodeTable[] = {
        (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F',
        (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
        (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q', (byte) 'R',
        (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X',
        (byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd',
        (byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j',
        (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p',
        (byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v',
        (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z', (byte) '0', (byte) '1',
        (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7',
        (byte) '8', (byte) '9', (byte) '+', (byte) '/'
    };

    /**
     * The Pad byte used when encoding bytes.
     */
    protected byte padByte = (byte) '=';

    /**
     * The decoding table.
     */
    protected final byte decodeTable[] = new byte[128];

    private Base64Codec(){
        initDecodeTable();
    }

    /**
     * Decodes the final four characters. Padding in the third position yields one byte, padding in
     * the fourth yields two, and no padding yields three. Returns that count, e.g. "TQ==" yields
     * the single byte 77.
     */
    private int decodeQuantum(OutputStream out,
        char c0, char c1, char c2, char c3) throws IOException 
    {
        if (c2 == padByte) {
            byte b0 = decodeTable[c0];
            byte b1 = decodeTable[c1];

            /*
             * according to rfc1421, only six bits in the last quantum are significant
             * then we SHOULD check the rest bits in the last Quantum be zero
             * and the rest two should be zero in the high bits.
             * but many encoder don't follow that, it is safe not to check them here
             */

            out.write((b0 << 2) | (b1 >> 4));

            /*
             * encoder which violate rfc1421 will cause two secondary null bytes
             * in output. It is kind of bug but not big trouble. There may be two 
             * solutions: 1. at the first padByte, ignore the rest input
             *            2. check all the left chars are paddings.
             * neither is cool, leave it here. 
             */

            return 1;
        }

        if (c3 == padByte) {
            byte b0 = decodeTable[c0];
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];

            out.write((b0 << 2) | (b1 >> 4));
            out.write((b1 << 4) | (b2 >> 2));
            return 2;
        }

        byte b0 = decodeTable[c0];
        byte b1 = decodeTable[c1];
        byte b2 = decodeTable[c2];
        byte b3 = decodeTable[c3];

        // write keeps only the low eight bits, so bits shifted past a byte drop out.
        out.write((b0 << 2) | (b1 >> 4));
        out.write((b1 << 4) | (b2 >> 2));
        out.write((b2 << 6) | b3);
        return 3;
    }

    private boolean isWhitespace(char c){
        return (c == '\n' || c == '\r' || c == '\t' || c == ' ');
    }

    private int skipWhitespace(byte[] bytes, int index, int length){
        while (index < length && isWhitespace((char) bytes[index]))
            index++;
        return index;
    }

    /**
     * Returns the shared instance.
     */
    public static Base64Codec getInstance(){
        if (instance == null) {
            instance = new Base64Codec();
        }
        return instance;
    }


    protected void initDecodeTable(){
        for (int i = 0; i < encodeTable.length; i++) {
            // Only the 64 alphabet bytes get entries. Any other byte below 128 decodes as zero,
            // and input bytes must be below 128 to index the table.
            decodeTable[encodeTable[i]] = (byte) i;
        }
    }


    public byte[] decode(byte[] bytes) throws IOException {
        return decodeRange(bytes, 0, bytes.length);
    }


    /**
     * Trailing whitespace is trimmed and whitespace between quanta is skipped. After trimming, the
     * input needs at least four bytes. The loop stops four bytes short so the last quantum, with
     * any padding, goes through decodeQuantum.
     */
    public byte[] decodeRange(byte[] bytes, int offset, int length)
        throws IOException 
    {
        int index;

        ByteArrayOutputStream decodeBuffer = new ByteArrayOutputStream();

        /*
         * tailing whitespace do not count in the length
         */
        length += offset;
        index = offset;
        while (length > index && isWhitespace((char) bytes[length - 1]))
            length--;

        for (index = skipWhitespace(bytes, index, length - 4);
            index < length - 4;
            index = skipWhitespace(bytes, index + 1, length - 4))
        {
            byte b0 = decodeTable[bytes[index]];
            index = skipWhitespace(bytes, index + 1, length - 4);
            byte b1 = decodeTable[bytes[index]];
            index = skipWhitespace(bytes, index + 1, length - 4);
            byte b2 = decodeTable[bytes[index]];
            index = skipWhitespace(bytes, index + 1, length - 4);
            byte b3 = decodeTable[bytes[index]];

            decodeBuffer.write((b0 << 2) | (b1 >> 4));
            decodeBuffer.write((b1 << 4) | (b2 >> 2));
            decodeBuffer.write((b2 << 6) | b3);

        }

        // the last four characters form the final, possibly padded, quantum
        decodeQuantum(decodeBuffer, (char) bytes[length - 4],
            (char) bytes[length - 3], (char) bytes[length - 2], (char) bytes[length - 1]);

        byte[] buf = decodeBuffer.toByteArray();
        try {
            decodeBuffer.close();
        } catch (IOException e) {
        }
        return buf;
    }
}
