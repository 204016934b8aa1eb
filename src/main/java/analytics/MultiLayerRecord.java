/*
 * Holds an id, a base tile and any number of extra layer tiles, and converts them to and from a
 * binary form. The binary form is a long id, an int layer count, and then each CachedTile3 in
 * turn, with the base tile first.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class MultiLayerRecord {
	public final long id;
	public Vector layers;
	public CachedTile3 baseLayer;

	public MultiLayerRecord(long id) {
		layers = new Vector();
		this.id = id;
	}
	/**
	 * The contentType is passed to each CachedTile3 as it reads its part of the stream.
	 */
	public MultiLayerRecord(byte[] data, String contentType) throws IOException {
		DataInputStream dstrm = new DataInputStream(new ByteArrayInputStream(data));		
		this.id = dstrm.readLong();
		int l = dstrm.readInt();
		// A record must contain at least the base layer, so a count below 1 is rejected.
		if (l < 1)
			throw new IllegalArgumentException("0 layers in InputStream");
		layers = new Vector();
		for (int i = 0; i < l; i++) {
			// The first tile read becomes baseLayer and the rest are appended to layers in stream
			// order.
			if (i == 0)
				baseLayer = new CachedTile3(dstrm, contentType);
			else
				layers.addElement(new CachedTile3(dstrm, contentType));
		}

	}

	public byte[] toBytes() throws IOException {
		// A record without a base layer cannot be written, because the format needs at least one
		// tile.
		if (baseLayer == null)
			throw new IllegalArgumentException("baseLayer should not be null");
		// The count includes the base tile. For example, a base tile with two extra layers writes
		// 3, followed by the base tile and then the two layers.
		int l = 1 + layers.size();
		Vector v = new Vector(l);
		v.addElement(baseLayer);
		for (int i = 0; i < layers.size(); i++) {
			v.addElement(layers.elementAt(i));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dstrm = new DataOutputStream(out);
		dstrm.writeLong(id);
		dstrm.writeInt(l);

		for (int i = 0; i < v.size(); i++) {
			((CachedTile3) v.elementAt(i)).writeTo(dstrm);
		}
		return out.toByteArray();
	}

}
