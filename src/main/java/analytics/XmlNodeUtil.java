package analytics;

public final class XmlNodeUtil {
    /**
     * Safely retrieve a child XML block from a resource store.
     * Logs an exception if the node cannot be retrieved
     * @param from store from which to extract
     * @param name name of node to retrieve
     * @return child node
     */
    public static final PropertyReader safeGetChild(ResourceStore from, String name) {
        PropertyReader result = null;
        try {
            result = from.open(name);
        } catch(Throwable e) {
            Log2.log(e.getMessage(), 0x4000L, (byte) 1);
        }
        return result;
    }

    /**
     * Safely retrieve a child block from a XML node.
     * Logs an exception if the node cannot be retrieved
     * @param from node from which to extract
     * @param node name of node to retrieve
     * @return child node
     */
    public static final PropertyReader safeGetNode(PropertyReader from, String node) {
        PropertyReader result = null;
        try {
            result = from.readNested(node);
        }
        catch (SdkException2 ex) {
            Log2.logThrowable(ex);
        }
        catch (Throwable ex) {
            Log2.logThrowable(ex);
        }
        return result;
    }

    /**
     * Safely retrieve an integer element from a XML node.
     * Logs an exception if the integer cannot be retrieved, and returns 0
     * @param from XML node
     * @param integer to extract
     * @return integer
     */
    public static final int safeGetInt(PropertyReader from, String integer) {
        int result = 0;
        try {
            result = from.readInt(integer);
        }
        catch (SdkException2 ex) {
            Log2.logThrowable(ex);
        }
        catch (Throwable ex) {
            Log2.logThrowable(ex);
        }
        return result;
    }

    /**
     * Safely retrieve a double element from a XML node.
     * Logs an exception if the double cannot be retrieved, and returns 0
     * @param from XML node
     * @param d name of the double to extract
     * @return double
     */
    public static final double safeGetDouble(PropertyReader from, String d) {
        double result = 0;
        try {
            result = from.readDouble(d);
        }
        catch (SdkException2 ex) {
            Log2.logThrowable(ex);
        }
        catch (Throwable ex) {
            Log2.logThrowable(ex);
        }
        return result;
    }

    /**
     * Safely retrieve a float element from a XML node.
     * Logs an exception if the float cannot be retrieved, and returns 0
     * @param from XML node
     * @param f name of the float to extract
     * @return float
     */
    public static final float safeGetFloat(PropertyReader from, String f) {
        float result = 0;
        try {
            result = from.readFloat(f);
        }
        catch (SdkException2 ex) {
            Log2.logThrowable(ex);
        }
        catch (Throwable ex) {
            Log2.logThrowable(ex);
        }
        return result;
    }

    /**
     * Safely retrieve an string element from a XML node.
     * Logs an exception if the string cannot be retrieved, and returns ""
     * @param from XML node
     * @param string to extract
     * @return string
     */
    public static final String safeGetString(PropertyReader from, String string) {
        String result = "";
        try {
            result = from.readString(string);
        }
        catch (SdkException2 ex) {
            Log2.logThrowable(ex);
        }
        catch (Throwable ex) {
            Log2.logThrowable(ex);
        }
        return result;
    }

    /**
     * Safely retrieve an string element from a XML node.
     * Logs an exception if the string cannot be retrieved, and returns null
     * @param from XML node
     * @param string to extract
     * @return string, or null if an error occurs
     */
    public static final String safeGetStringOrNull(PropertyReader from, String string) {
        String result = null;
        try {
            result = from.readString(string);
        }
        catch (SdkException2 ex) {
            Log2.logThrowable(ex);
        }
        catch (Throwable ex) {
            Log2.logThrowable(ex);
        }
        return result;
    }

    /**
     * Extract a single child XML block with the specified name
     * from a node.
     * If more than one child has the name, the error is logged
     * and the first match is returned.
     * @param node in which to retrieve the child
     * @param name of child to retrieve
     * @return child with the specified name, if found; null otherwise
     */
    public static PropertyReader findUniqueChild(PropertyReader node, String name) {
        PropertyReader result = null;
        if(node != null && name != null) {
            try {
                final int ngroups = node.count();
                for(int i = 0; i < ngroups; ++i) {
                    PropertyReader child = node.withIndex(i);
                    if(child.readName().equals(name)) {
                        // sanity check -- should not be more than one
                        if(null != result) {
                            throw new IllegalArgumentException("more than one child called " + name);
                        }
                        result = child;
                    }
                }
            }
            catch(Throwable e) {
                Log2.logThrowable(e);
            }
        }
        return result;
    }


    /**
     * Check for a unique child XML block in a node.
     * @param node in which to look for the node
     * @param name of node
     * @return true if a match is found; false otherwise
     */
    public static boolean hasChild(PropertyReader node, String name) {
        return null != findUniqueChild(node, name);
    }

}
