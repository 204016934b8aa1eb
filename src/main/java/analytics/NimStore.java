package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A named store of byte records, numbered from 1 in the order they were added. Each store is one
 * file in the temporary directory (the app's cache directory on Android); writes reach the file
 * when asked to commit and on close.
 */
public class NimStore {

    private final File file;
    private final Vector records = new Vector();
    private boolean dirty;

    private NimStore(File file) {
        this.file = file;
    }

    /**
     * Opens the store of the given name. A missing store is created when create is set, otherwise
     * an IOException is thrown.
     */
    public static NimStore open(String name, boolean create) throws IOException {
        File dir = new File(System.getProperty("java.io.tmpdir"), "nimstore");
        File file = new File(dir, name + ".nim");
        NimStore store = new NimStore(file);
        if (file.exists()) {
            store.load();
        } else if (!create) {
            throw new IOException("store not found: " + name);
        } else if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return store;
    }

    public synchronized int getRecordCount() {
        return records.size();
    }

    /**
     * Returns the id of the new record.
     */
    public synchronized int addRecord(byte[] data, int offset, int length, boolean commit) throws IOException {
        records.addElement(copy(data, offset, length));
        changed(commit);
        return records.size();
    }

    public synchronized void setRecord(int id, byte[] data, int offset, int length, boolean commit) throws IOException {
        records.setElementAt(copy(data, offset, length), checkId(id));
        changed(commit);
    }

    public synchronized byte[] readRecord(int id) {
        byte[] record = (byte[]) records.elementAt(checkId(id));
        return copy(record, 0, record.length);
    }

    /**
     * Writes pending changes to the file.
     */
    public synchronized void close() {
        if (dirty) {
            try {
                save();
            } catch (IOException e) {
                DebugLog.logFlag549755813888Level2(e);
            }
        }
    }

    private int checkId(int id) {
        if (id < 1 || id > records.size()) {
            throw new IllegalArgumentException("no record " + id);
        }
        return id - 1;
    }

    private void changed(boolean commit) throws IOException {
        dirty = true;
        if (commit) {
            save();
        }
    }

    private static byte[] copy(byte[] data, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(data, offset, result, 0, length);
        return result;
    }

    private void load() throws IOException {
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                byte[] record = new byte[in.readInt()];
                in.readFully(record);
                records.addElement(record);
            }
        } finally {
            in.close();
        }
    }

    private void save() throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            out.writeInt(records.size());
            for (int i = 0; i < records.size(); i++) {
                byte[] record = (byte[]) records.elementAt(i);
                out.writeInt(record.length);
                out.write(record);
            }
        } finally {
            out.close();
        }
        dirty = false;
    }
}
