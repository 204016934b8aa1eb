/*
 * Static helpers for storage paths, whole-file reads and writes, and directory creation. Read and
 * write failures are rethrown as unchecked RuntimeException. Streams are closed through
 * closeQuietly, which ignores null and swallows close errors.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.http.util.EncodingUtils;

public final class FileUtils2 {

    public static final String NEW_LINE = "\n";

    public static final String UTF8_ENCODING = "UTF-8";

    public static File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String readFile(String path, String encoding) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            // The buffer is sized from available() and filled by a single read call, then decoded
            // with the encoding name the caller passes.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            return EncodingUtils.getString(buffer, encoding);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {

        }
    }

    public static void writeFile(File file, String content) {
        writeFile(file, content, false);
    }

    /**
     * Static and synchronized, so concurrent calls within one process write one at a time. The
     * text is turned into bytes with the platform default charset, decoded as UTF-8, and written
     * through a writer that also uses the platform default. Passing append as false truncates an
     * existing file.
     */
    public static synchronized void writeFile(File file, String content, boolean append) {
        FileOutputStream out = null;
        OutputStreamWriter writer = null;
        String contentUTF8 = EncodingUtils.getString(content.getBytes(), UTF8_ENCODING);
        try {
            if(!file.exists()) {
                // createNewFile needs the parent directory to exist; otherwise it throws and the
                // error surfaces as a RuntimeException.
                file.createNewFile();
            }
            out = new FileOutputStream(file, append);
            writer = new OutputStreamWriter(out);
            writer.append(contentUTF8);
            writer.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            closeQuietly(out);
            closeQuietly(writer);
        }
    }

    /**
     * An existing path returns early even if it is a regular file. mkdirs also creates any missing
     * parent directories.
     */
    public static void createDirectory(String path) {
        File file = new File(path);
        if (file.exists()) {
            return;
        }
        file.mkdirs();
    }
}
