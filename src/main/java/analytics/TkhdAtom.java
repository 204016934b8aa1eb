package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Represents the 'tkhd' atom, which holds the track id.
 */
class TkhdAtom extends Atom {
	/** track id for this mp4 */
	private int trackId;
	private byte[] payload;

	/**
	 * Create a trackheader atom
	 * @param length length of the atom
	 * @param type type of the atom
	 */
	public TkhdAtom(int length, String type) {
		super(length, type);
		if (length < 8 + 20 + 4) {
			throw new IllegalArgumentException("tkhd atom length too small: " + length);
		}
		data = new byte[20];
		trackId = -1;
		// remaining bytes after the 8 byte header, the leading data and the track id
		payload = new byte[length - 8 - 20 - 4];
	}

	/**
	 * @return trackid
	 */
	public int getTrackId() {
		return trackId;
	}

	/**
	 * @param id = new track id
	 */
	public void setTrackId(int id) {
		this.trackId = id;
	}

	/**
	 * Read data from inputstream to atom object
	 * @param dis datainputstream from current mp4 file
	 */
	@Override
	public void readData(DataInputStream dis) {
		try {
			dis.readFully(data);
			trackId = dis.readInt();
			dis.readFully(payload);
		} catch (Exception e) {
			System.out.println("Error: TkhdAtom.readAtom()");
			System.out.println(e.toString());
			throw new RuntimeException(e);
		}
	}

	/**
	 * Write data from atom object to stream
	 * @param dos dataoutputstream to receive data from current atom object
	 */
	@Override
	public void writeTo(DataOutputStream dos) {
		try {
			dos.writeInt(this.size);
			dos.write(this.type.getBytes());

			dos.write(data);
			dos.writeInt(trackId);
			dos.write(payload);
		} catch (Exception e) {
			System.out.println("Error: TkhdAtom.writeAtom()");
			System.out.println(e.toString());
		}
	}

	public void addToTrackId(int offset) {
		trackId+=offset;
	}
}
