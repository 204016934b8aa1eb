package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class VectorUtils {

    /**
     * Convert an enumeration to a vector.
     *
     * @param myEnum The enumeration to use
     * @return A vector, possibly empty, of the elements in the enumeration
     */
    public static Vector toVector(Enumeration myEnum) {
        // The enumeration is consumed in order. An exhausted or empty enumeration yields an empty
        // vector, never null.
        Vector returnValue = new Vector();
        while (myEnum.hasMoreElements()) {
            returnValue.addElement(myEnum.nextElement());
        }
        return returnValue;
    }

    public static void sort(Vector vec) {
        // Uses StringComparator when no comparator is given.
        sort(vec, new StringComparator());
    }

    public static void sort(Vector vec, ElementComparator c) {
        ListSorter.sort(new VectorListAdapter2(vec), c);
    }

    /**
     * Count the elements in an enumeration
     * @param e The enumeration to count
     * @return The element count
     */
    public static int count(Enumeration e) {
        // This walks the enumeration to its end, so it cannot be read again afterwards for the
        // elements.
        int numElements = 0;
        while (e.hasMoreElements()) {
            e.nextElement();
            numElements++;
        } // while
        return numElements;
    }

    /**
     * Check for null vector or empty vector
     * @param v vector to be tested
     * @return true if null or empty, otherwise false
     */
    public static boolean isNullOrEmpty(Vector v) {
        return v == null || v.isEmpty();
    }
}
