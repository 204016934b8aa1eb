package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * A pair of opaque objects.
 */
public class Pair3 implements Serializable {

	/**
	 * A temporary pair.
	 */
	public static final String STATE_TEMPORARY = "T";

	/**
	 * A confirmed pair.
	 */
	public static final String STATE_CONFIRMED = "C";

	public static final int KIND_NONE = 0;

	public static final int KIND_SINGLE = 1;

	public static final int KIND_DOUBLE = 2;
	
	private static final long SERIAL_VERSION_UID = -7580723622731059819L;

	/**
	 * The version number of this object.
	 */
	private static final int VERSION = 1;

	/**
	 * A user defined tag.
	 */
	private String tag;

	/**
	 * "Confirmed" or "Temporary".
	 */
	private String state = STATE_TEMPORARY;

	/**
	 * Whether this value is flagged.
	 */
	private boolean flagged;

	/**
	 * A note (user-defined)
	 */
	private String note;

	/**
	 * A rank.
	 */
	private int rank = 0;

	/**
	 * The first element of the pair.
	 */
	private String first;

	/**
	 * The second element of the pair.
	 */
	private String second;

	/**
	 * Any associated metadata.
	 */
	private CookieParser metadata;

	/**
	 * Creates a new instance of Pair
	 */
	public Pair3(String first, String second) {
		// A new pair starts TEMPORARY, unflagged, with rank 0 and no tag, note or metadata.
		this.first = first;
		this.second = second;
	}

	/**
	 * Reads a Pair from the input stream.
	 * @param is The input stream.
	 * @return A Pair with the read data.
	 * @throws java.io.IOException If an error occurred during read.
	 */
	public static Pair3 read(DataInputStream is) throws IOException {
		// The version check comes before any field is read, so a stream in another format fails at
		// once instead of being misread.
		int ver = is.readInt();
		if (ver != VERSION) {
			throw new IOException("Unsupported data format version.  Pair only supports version " + VERSION + ".");
		}

		// The nulls are placeholders that the stream values below overwrite. Metadata is not in
		// the stream, so a read Pair has none.
		Pair3 t = new Pair3(null, null);
		t.first = SerializationUtil.readOptionalString(is);
		t.second = SerializationUtil.readOptionalString(is);
		t.tag = SerializationUtil.readOptionalString(is);
		t.state = SerializationUtil.readOptionalString(is);
		t.flagged = is.readBoolean();
		// A rank that is not a decimal integer throws NumberFormatException here, not IOException.
		t.rank = Integer.parseInt(SerializationUtil.readOptionalString(is));
		t.note = SerializationUtil.readOptionalString(is);

		return t;
	}

	/**
	 * Produces a copy of this object.
	 * @return A copy.
	 */
	public synchronized Pair3 copy() {
		// The copy shares the same String references. The metadata reference is not carried over,
		// so the copy starts with none.
		Pair3 copy = new Pair3(this.first, this.second);
		copy.tag = this.tag;
		copy.state = this.state;
		copy.flagged = this.flagged;
		copy.note = this.note;
		copy.rank = this.rank;
		return copy;
	}

	/**
	 * Sets the rank and note.
	 * @param rank The rank.
	 * @param note The note.
	 */
	public void setRankAndNote(int rank, String note) {
		this.rank = rank;
		this.note = note;
	}

	/**
	 * Writes the Pair to the output stream.
	 * @param os The output stream.
	 * @throws java.io.IOException If there was an error writing to the stream.
	 */
	public void write(DataOutputStream os) throws IOException {
		// The version goes first so that read() can reject an unknown format before it parses any
		// field.
		os.writeInt(VERSION);

		// The field order here must match read() exactly: first, second, tag, state, flagged,
		// rank, note. Metadata is not written.
		SerializationUtil.writeOptionalString(os, first);
		SerializationUtil.writeOptionalString(os, second);
		SerializationUtil.writeOptionalString(os, tag);
		SerializationUtil.writeOptionalString(os, state);
		os.writeBoolean(flagged);
		// The rank is written as decimal text, so 42 travels as "42", and read() turns it back
		// with Integer.parseInt.
		SerializationUtil.writeOptionalString(os, String.valueOf(rank));
		SerializationUtil.writeOptionalString(os, this.note);
	}

	/**
	 * Sets the first element.
	 * @param first The first element.
	 */
	public void setFirst(String first) {
		this.first = first;
	}

	/**
	 * Sets associated metadata.
	 * @param metadata Any associated metadata.
	 */
	public void setMetadata(CookieParser metadata) {
		this.metadata = metadata;
	}

	/**
	 * Sets whether this value is flagged.
	 * @param isFlagged Whether this value is flagged.
	 */
	public void setFlagged(boolean isFlagged) {
		flagged = isFlagged;
	}

	/**
	 * Returns the first element.
	 * @return The first element.
	 */
	public String getFirst() {
		return first;
	}

	/**
	 * Sets the second element.
	 * @param second The second element.
	 */
	public void setSecond(String second) {
		this.second = second;
	}

	/**
	 * Returns the second element.
	 * @return The second element.
	 */
	public String getSecond() {
		return second;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	/**
	 * Whether this value is flagged.
	 * @return A boolean.
	 */
	public boolean isFlagged() {
		return flagged;
	}

	/**
	 * Returns the note (optional)
	 * @return The note
	 */
	public String getNote() {
		return this.note;
	}

	/**
	 * Returns the rank.
	 * @return The rank.
	 */
	public int getRank() {
		return this.rank;
	}

	/**
	 * Returns the metadata associated with this pair.
	 * @return The metadata.
	 */
	public CookieParser getMetadata() {
		return this.metadata;
	}

	/**
	 * Returns a string representation of the current Pair.  The string will be of
	 * the format <code>(first,second)</code>.
	 * @return A string representation of the current Pair.
	 */
	@Override
	public String toString() {
		return "(" + first + "," + second + ")";
	}
}
