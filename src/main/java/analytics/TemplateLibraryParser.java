/*
 * Parses a template library from a stream in three consecutive parts: a 20-byte header, a
 * string-to-string table preceded by a count read with readLong(4), and then size-prefixed entries
 * up to end of input. Each entry becomes a KeyedVector holding its zero-based position as id, its
 * first string as key and the rest as values. The reader is closed whether or not parsing
 * succeeds, and an SdkException5 is rethrown as IllegalArgumentException.
 */
package analytics;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads template store data from the given input stream.
 */
public class TemplateLibraryParser {

    /**
     * Reads template store data from the given input stream.
     * 
     * @return template store data.
     */
    public static ResultStore parse(InputStream is) {
        InputReader reader = createReader(is);
        try {
            byte[] header;
            Hashtable globalParams;
            Vector params;
            try {
                header = readHeader(reader);
                globalParams = readTable(reader);
                params = readEntries(reader);
            } finally {
                // The inner finally runs before the outer catch, so the reader is closed even when
                // a read step throws.
                reader.close();
            }
            return new ParamTable(header, globalParams, params);
        } catch (SdkException5 e) {
            throw new IllegalArgumentException("malformed template library: " + e);
        }
    }

    public static ResultStore parse(ResponseReader is) {
        return parse(is.getInputStream());
    }

    
    private static KeyedVector readEntry(long id, InputReader reader, long size) {
        // The limited stream caps reads at size bytes, so the loop below ends with
        // EndOfFileException at the entry's boundary instead of reading into the next entry.
        LengthLimitedStream limited = new LengthLimitedStream(reader, (int)size);
        String key = limited.readString();
        Vector params = new Vector();
        try {
            for ( ; ; ) {
                params.addElement(limited.readString());
            }
        } catch (EndOfFileException e) {
            // end of the entry data
        }
        // Drops spare capacity because the vector is kept inside the returned entry.
        params.trimToSize();
        return new KeyedVector(id, key, params);        
    }

    private static byte[] readHeader(InputReader reader) {
        return reader.readBytes(20);
    }

    private static Hashtable readTable(InputReader reader) {
        Hashtable table = new Hashtable();
        // Duplicate keys overwrite earlier ones, so the last value read wins.
        long c = reader.readLong(4);
        for (long i = 0; i < c; i++) {
            String key = reader.readString();
            String val = reader.readString();
            table.put(key, val);
        }
        return table;
    }

    private static InputReader createReader(InputStream in) {
        ByteArrayDataSource ds = new ByteArrayDataSource(in);
        return new DelegatingReader(ds);
    }

    private static Vector readEntries(InputReader reader) {
        Vector params = new Vector();
        long idx = 0;
        try {
            for ( ; ; ) {
                // The loop stops only on EndOfFileException; idx counts from 0, so the third entry
                // gets id 2.
                long size = reader.readLong(4);
                KeyedVector entry = readEntry(idx, reader, size);
                params.addElement(entry);
                idx++;
            }
        } catch (EndOfFileException e) {
            // no more entries
        }
        params.trimToSize();
        return params;        
    }
}
