/*
 * Parses a text description of a set of files. The first entry is "total,count", followed by count
 * entries of "fileName,displayName,size". parse builds parallel arrays indexed by position, plus a
 * Hashtable from display name to index. A null or empty input gives a disabled set with count 0
 * and null arrays. The active flag can be true only while the set is enabled.
 */
package analytics;

import java.util.Hashtable;

public final class FileSetInfo
{
    long totalSize;

    int count;

    /**
     * Maps each display name to its Integer index. With duplicate display names, the later entry
     * overwrites the earlier one.
     */
    Hashtable nameIndex;

    String[] fileNames;

    String[] displayNames;

    int[] sizes;

    boolean active;

    boolean enabled;
    private static final char SEPARATOR = ',';

    private FileSetInfo(long totalSize, int count, Hashtable nameIndex,
            String[] fileNames, String[] displayNames, int[] sizes,
            boolean enabled)
    {
        this.totalSize = totalSize;
        this.count = count;
        this.nameIndex = nameIndex;
        this.fileNames = fileNames;
        this.displayNames = displayNames;
        this.sizes = sizes;
        this.enabled = enabled;
    }

    public static FileSetInfo parse(String[] fi)
    {

        if (SdkConfig2.enableNavigation)
            Log2.log("createInstance", 16384L, (byte) 8);

        FileSetInfo result;

        if (fi != null && fi.length != 0)
        {
            String[] line = StringUtils2.split(fi[0], SEPARATOR, false);
            // The header must split into exactly two fields, otherwise IllegalArgumentException.
            // Non-numeric fields throw NumberFormatException from the parse calls.
            if (line == null || line.length != 2)
            {
                throw new IllegalArgumentException("invalid fileset info");
            }
            long total = Long.parseLong(line[0]);
            int count = Integer.parseInt(line[1]);
            // A negative count throws NegativeArraySizeException. fi needs at least count + 1
            // entries, or indexing fi[j] throws ArrayIndexOutOfBoundsException.
            String[] fileNames = new String[count];
            String[] displayNames = new String[count];
            int[] sizes = new int[count];
            Hashtable nameIndex = new Hashtable();
            // j runs one ahead of i because fi[0] is the header. Example: {"300,2", "a.bin,A,100",
            // "b.bin,B,200"} gives fileNames {a.bin, b.bin}, sizes {100, 200} and nameIndex {A=0,
            // B=1}. The total 300 is kept as given and is not checked against the sum of the
            // sizes.
            for (int i = 0, j = 1; i < count; i++, j++)
            {
                line = StringUtils2.split(fi[j], SEPARATOR, false);
                if (line == null || line.length != 3)
                {
                    throw new IllegalArgumentException("invalid file info");
                }
                fileNames[i] = line[0];
                // An empty display-name field falls back to the file name, which then also becomes
                // the nameIndex key.
                displayNames[i] = (line[1].equals("")) ? line[0] : line[1];
                sizes[i] = Integer.parseInt(line[2]);
                nameIndex.put(displayNames[i], new Integer(i));
            }
            result = new FileSetInfo(total, count, nameIndex, fileNames,
                    displayNames, sizes, true);
        }
        else
        {
            // In a disabled set the arrays and index are null, so callers must check the enabled
            // state before indexing them.
            result = new FileSetInfo(0, 0, null, null, null, null, false);
        }

        return result;
    }

    void setActive(boolean active)
    {
        // A disabled set can never be made active. The request is simply stored as false.
        this.active = (this.enabled) && active;
    }

    boolean isActive()
    {
        // Both flags are checked, so a direct package-level write to active still cannot report a
        // disabled set as active.
        return (this.enabled && this.active);
    }
}
