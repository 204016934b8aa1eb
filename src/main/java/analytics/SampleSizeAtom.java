/*
 * Reads, grows and writes an atom whose body is a table of 4-byte sample entries. readData fills
 * the count and entry bytes after checking that the count fits the atom size. appendFrames adds
 * frames and raises the size and count. writeTo emits size, type, reserved, field size, count and
 * entries in that order. sampleSize is static, so all instances share it.
 */
package analytics;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

class SampleSizeAtom extends Atom {

    public SampleSizeAtom(int size, String type) {
        super(size, type);
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public int appendFrames(int frametCount, byte frames[]) {
        // For 3 frames this adds 12 to the atom size and returns 12; the frames array itself is
        // appended to data as given.
        int size = sampleSize * frametCount;
        addSize(size);
        sampleCount += frametCount;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            bos.write(data);
            bos.write(frames);
            data = bos.toByteArray();
        } catch (Exception exception) {
            System.out.println("Error: StszAtom.updateFrames()");
            System.out.println(exception.toString());
        }
        return size;
    }

    public void setSampleCount(int i) {
        sampleCount = i;
    }

    @Override
    public void readData(DataInputStream dis) {
        try {
            reserved = dis.readInt();
            fieldSize = dis.readInt();
            sampleCount = dis.readInt();
            // The buffer length follows the count just read: 3 samples give 12 bytes. The 20 bytes
            // of size, type, reserved, field size and count come first, so the samples must fit in
            // the rest.
            if (sampleCount < 0 || sampleCount > ((long) size - 20) / sampleSize) {
                throw new IllegalStateException("Invalid sample count: " + sampleCount);
            }
            // The count was bounded in long arithmetic, so this product cannot overflow; with size
            // 32, at most 3 samples fit, giving 12 bytes.
            data = new byte[sampleCount * sampleSize];
            dis.readFully(data);
        } catch (Exception exception) {
            System.out.println("Error: StszAtom.readAtom()");
            System.out.println(exception.toString());
            // Unlike writeTo and appendFrames, read errors are rethrown, so a malformed atom stops
            // parsing.
            throw new IllegalStateException("Error: StszAtom.readAtom()", exception);
        }
    }

    @Override
    public void writeTo(DataOutputStream dos) {
        try {
            dos.writeInt(size);
            dos.write(type.getBytes());
            dos.writeInt(reserved);
            dos.writeInt(fieldSize);
            dos.writeInt(sampleCount);
            dos.write(data);
        } catch (Exception exception) {
            System.out.println("Error: StszAtom.writeAtom()");
            System.out.println(exception.toString());
        }
    }

    private int sampleCount;
    private int reserved;
    private int fieldSize;
    private static int sampleSize = 4;

}
