package analytics;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keyed blob store on a SQLite record table: each value is one record that starts with its key.
 * When a size limit is set, the oldest entries are dropped once the table grows past it.
 */
public class SqliteStore extends SqliteStoreImpl implements BlobStore {

    private static final int MB = 1024 * 1024;

    private Hashtable index;
    private int limitBytes = -1;

    public SqliteStore(Context context, String name, boolean create) {
        super(context, name, create);
    }

    private Hashtable index() {
        if (index == null) {
            index = new Hashtable();
            for (int id = 1; id < available(); id++) {
                byte[] rec = getRecord(id);
                String key = rec == null ? null : keyOf(rec);
                if (key != null) {
                    index.put(key, Integer.valueOf(id));
                }
            }
        }
        return index;
    }

    private static String keyOf(byte[] rec) {
        try {
            return new DataInputStream(new ByteArrayInputStream(rec)).readUTF();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized void put(String key, byte[] value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(key);
            out.write(value == null ? new byte[0] : value);
            out.flush();
        } catch (IOException e) {
            throw new WrappedException(e.getMessage(), e);
        }
        byte[] rec = bytes.toByteArray();
        Integer id = (Integer) index().get(key);
        if (id != null) {
            updateRecord(id.intValue(), rec, 0, rec.length, false);
        } else {
            index().put(key, Integer.valueOf(addRecord(rec, 0, rec.length, false)));
        }
        trim(key);
    }

    @Override
    public synchronized byte[] get(String key) {
        Integer id = (Integer) index().get(key);
        byte[] rec = id == null ? null : getRecord(id.intValue());
        if (rec == null) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(rec));
            in.readUTF();
            byte[] value = new byte[in.available()];
            in.readFully(value);
            return value;
        } catch (IOException e) {
            throw new WrappedException(e.getMessage(), e);
        }
    }

    @Override
    public synchronized boolean contains(String key) {
        return index().containsKey(key);
    }

    @Override
    public void setLimit(int maxSizeMB) {
        limitBytes = maxSizeMB * MB;
    }

    @Override
    public void setCapacity(int sizeMB) {
        setLimit(sizeMB);
    }

    /** Drops the oldest entries other than keep while the table is over the limit. */
    private void trim(String keep) {
        while (limitBytes > 0 && length2() > limitBytes && index().size() > 1) {
            String oldest = null;
            int oldestId = Integer.MAX_VALUE;
            for (Enumeration e = index().keys(); e.hasMoreElements();) {
                String k = (String) e.nextElement();
                int id = ((Integer) index().get(k)).intValue();
                if (!k.equals(keep) && id < oldestId) {
                    oldest = k;
                    oldestId = id;
                }
            }
            if (oldest == null) {
                return;
            }
            removeRecord(oldestId, false);
            index().remove(oldest);
        }
    }
}
