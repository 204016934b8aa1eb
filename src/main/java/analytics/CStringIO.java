/*
 * Reads and writes zero-terminated byte strings on plain Java streams. Writing is static and keeps
 * no state. Reading is per instance, because readCString adds every byte it consumes to a running
 * total that getBytesRead returns.
 */
package analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CStringIO
{
    /**
     * Grows across every readCString call on the same instance and counts each terminating zero as
     * well. It is never reset.
     */
    private int bytesRead = 0;

    public int getBytesRead()
    {
        return bytesRead;
    }

    public static void writeCString(String s, OutputStream output) throws IOException
    {
        if (s != null)
        {
            // getBytes() uses the platform default charset, and readCString decodes the same way,
            // so both ends must share that charset.
            byte buf[] = s.getBytes();
            output.write(buf);
            output.write(0);
        }
    }

    public static void writeFixedString(String s, OutputStream output, int length) throws IOException
    {
        // 中文：序列化固定长度字符串，长度不足时补零，超长时截断并以 0 结尾。
        if (s != null)
        {
            byte buf[] = s.getBytes();

            // For a non-null string exactly length bytes are written. With length 8, "abc" gives 3
            // bytes plus 5 zeros. "abcdefgh" (8 bytes, not below 7) gives its first 7 bytes plus
            // one zero.
            if (buf.length < length - 1)
            {
                output.write(buf);
                for (int i = buf.length; i < length; i++)
                    output.write(0);
            }
            else
            {
                output.write(buf, 0, length-1);
                output.write(0);
            }
        }
    }

    public String readCString(InputStream input) throws IOException
    {
        // 中文：按 C 风格字符串格式从流中读到第一个 0 字节为止，并把已消费字节记入 bytesRead。
        String result = null;
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        try
        {
            boolean done = false;
            while (!done)
            {
                int currentChar = input.read();
                if (currentChar == -1)
                    done = true;
                else
                {
                    bytesRead++;
                    if (currentChar != 0)
                        byteStream.write(currentChar);
                    else
                        done = true;
                }
            }
        }
        finally
        {
            byteStream.flush();
            byteStream.close();
        }
        byte buf[] = byteStream.toByteArray();
        // An empty string and a stream already at end both return null, so callers cannot tell
        // them apart.
        if (buf.length > 0)
            result = new String(buf);

        return result;
    }
}
