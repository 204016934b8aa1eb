package analytics;

import static org.junit.Assert.assertArrayEquals;

import java.util.Base64;
import java.util.Random;

import org.junit.Test;

/** Place logos arrive base64-encoded, possibly wrapped in lines; decoding gives back the bytes. */
public class Base64CodecTest {

    @Test
    public void decodesEveryPaddingCaseAcrossLineBreaksAndTrailingWhitespace() throws Exception {
        Random random = new Random(7);
        for (int length = 200; length <= 202; length++) {
            byte[] image = new byte[length];
            random.nextBytes(image);
            String text = Base64.getMimeEncoder().encodeToString(image) + "\r\n";
            assertArrayEquals(image, Base64Codec.getInstance().decode(text.getBytes("US-ASCII")));
        }
    }
}
