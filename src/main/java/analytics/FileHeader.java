package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Where one file of a local fileset lies: its name, the record index in the store, and its
 * offset and length inside that record.
 */
class FileHeader {
    String name;
    int index;
    int offset;
    int length;

    FileHeader(String name, int index, int offset, int length) {
        this.name = name;
        this.index = index;
        this.offset = offset;
        this.length = length;
    }

    /** Reads the form that writeTo writes. */
    FileHeader(DataInputStream in) throws IOException {
        this(in.readUTF(), in.readInt(), in.readInt(), in.readInt());
    }

    void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(name);
        out.writeInt(index);
        out.writeInt(offset);
        out.writeInt(length);
    }
}
