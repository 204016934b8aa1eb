package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The 'mdhd' atom: 16 bytes kept as read (version, flags, times, time scale), the 4-byte media
 * duration, then a trailer with the rest of the atom.
 */
class MediaHeaderAtom extends Atom {
	private int duration;
	private byte[] trailer;

	public MediaHeaderAtom(int inSize, String inType) {
		super(inSize, inType);
		data = new byte[16];
		duration = -1;
		this.trailer = new byte[inSize - 8 - 16 - 4];
	}

	/**
	 * The media duration.
	 */
	public int getValue() {
		return this.duration;
	}

	/**
	 * Adds the duration of an appended track.
	 */
	public void append(int delta) {
		this.duration += delta;
	}

	@Override
	public void readData(DataInputStream mp4istream) {
		try {
			mp4istream.read(this.data);
			this.duration = mp4istream.readInt();
			mp4istream.read(this.trailer);
		} catch (Exception e) {
			System.out.println("Error: MediaHeaderAtom.readAtom()");
			System.out.println(e.toString());
		}
	}

	@Override
	public void writeTo(DataOutputStream mp4ostream) {
		try {
			mp4ostream.writeInt(this.size);
			mp4ostream.write(this.type.getBytes());
			mp4ostream.write(this.data);
			mp4ostream.writeInt(this.duration);
			mp4ostream.write(this.trailer);
		} catch (Exception e) {
			System.out.println("Error: MediaHeaderAtom.writeAtom()");
			System.out.println(e.toString());
		}
	}
}
