package analytics;

public class NamedValue3 {
    private int value;
    private String name;

    /**
     *  Gets a synchronized snapshot of this NamedValue.
     */
    public synchronized NamedValue3 copy() {
        // The snapshot is taken under this object's lock.
        NamedValue3 nv = new NamedValue3();
        nv.value = value;
        nv.name = name;
        return nv;
    }


    /**
     * Sets the numeric value.
     *
     * @param key the numeric value.
     */
    public void setValue(int key) {
        this.value = key;
    }

    /**
     * Sets the name.
     *
     * @param value the name to associate with this NamedValue.
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Retrieves the numeric value.
     *
     * @return The numeric value.
     */
    public int getValue() {
        return value;
    }

    /**
     * Retrieves the name.
     *
     * @return The name.
     */
    public String getName() {
        return name;
    }

    /**
     * Equal only for the exact same class, the same value, and names that are equal or both null.
     */
    @Override
    public boolean equals(Object other) {
        boolean equal = false;

        if (other != null && other.getClass().equals(this.getClass())) {
            NamedValue3 nv = (NamedValue3) other;

            equal = value == nv.value;
            if (equal) {
                // Two null names count as equal; a null name never equals a non-null one.
                if (name != null || nv.name != null) {
                    if (name != null) {
                        equal = name.equals(nv.name);
                    } else {
                        equal = false;
                    }
                }
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return 31 * value + (name == null ? 0 : name.hashCode());
    }
}
