/*
 * Maps string keys to TileKey2 values, carries a fixed generation number, and converts the map to
 * and from bytes.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class SerializableTable extends Hashtable {
	public final long generation;

	public SerializableTable(long generation) {
		this.generation = generation;
	}

	/**
	 * The expected layout is a long generation, an int entry count, and then, for each entry, a
	 * UTF key followed by a TileKey2 read from the same stream.
	 */
	public SerializableTable(byte[] data) throws IOException {
		DataInputStream dstrm = new DataInputStream(new ByteArrayInputStream(
				data));
		this.generation = dstrm.readLong();
		int l = dstrm.readInt();
		for (int i = 0; i < l; i++) {
			String k = dstrm.readUTF();
			TileKey2 tk = new TileKey2(dstrm);
			this.put(k, tk);
		}
	}

	/**
	 * Every key must be a String and every value a TileKey2, or the casts below fail. Entries
	 * follow Hashtable enumeration order, so two equal tables may produce different bytes, but
	 * reading them back gives the same map.
	 */
	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dstrm = new DataOutputStream(out);
		dstrm.writeLong(this.generation);
		dstrm.writeInt(this.size());
		Enumeration e = this.keys();
		while (e.hasMoreElements()) {
			String k = (String) e.nextElement();
			dstrm.writeUTF(k);
			TileKey2 x = (TileKey2) this.get(k);
			x.writeTo(dstrm);
		}
		return out.toByteArray();
	}
}
