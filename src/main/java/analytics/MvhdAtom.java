/*
 * Reads and writes an atom body as a 16-byte data block, a 4-byte int duration and a trailer; read
 * and write use the same field order. For inSize 100 the trailer is 100 − 8 − 16 − 4 = 72 bytes.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;

class MvhdAtom
    extends Atom {
  private int duration;
  private byte[] trailer;

  public MvhdAtom(int inSize, String inType) {
    super(inSize, inType);
    data = new byte[16];
    duration = -1;
    // An inSize below 28 gives a negative length here and the constructor throws.
    this.trailer = new byte[ (inSize - 8 - 16 - 4)];
  }

  public int getDuration() {
    return this.duration;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  /**
   * Errors are printed and rethrown.
   */
  @Override
  public void readData(DataInputStream mp4istream) {
    try {
      // Read data
      mp4istream.readFully(this.data);
      this.duration = mp4istream.readInt();
      mp4istream.readFully(this.trailer);
    }
    catch (Exception e) {
      System.out.println("Error: MvhdAtom.readAtom()");
      System.out.println(e.toString());
      // Read failures are rethrown wrapped, but writeTo only prints its error and returns
      // normally, possibly after a partial write.
      throw new RuntimeException(e);
    }
  }

  @Override
  public void writeTo(DataOutputStream mp4ostream) {
    try {
      // Write data
      mp4ostream.writeInt(this.size);
      mp4ostream.write(this.type.getBytes());
      mp4ostream.write(this.data);
      mp4ostream.writeInt(this.duration);
      mp4ostream.write(this.trailer);
    }
    catch (Exception e) {
      System.out.println("Error: MvhdAtom.writeAtom()");
      System.out.println(e.toString());
    }
  }

  /**
   * Adds delta to the stored duration, which starts at -1 until readData or setDuration sets it.
   */
  public void adjustDuration(int delta) {
    this.duration += delta;
  }
}
