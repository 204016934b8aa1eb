package analytics;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Implements a lazy enumeration of elements. This class may be used to implement enumeration that takes time or space to
 * produce each element, fetching an element only when it is asked for. The following example
 * illustrates such a class:
 * 
 * <pre>
 * public int index = 0;
 * public int numElements = 0;
 * 
 * public Object getElementAt(index) {
 *    // get the element...
 * }
 * 
 * public Enumeration elements() {
 *    return new LazyEnumeration() {
 *        protected Object fetchNext() {
 *            if (index == numElements) {
 *                throw new NoSuchElementException("no more");
 *            } // end if
 *    
 *            return getElementAt(index++);
 *        } // end of fetchNext()
 *    }
 * }
 * </pre>
 */
abstract class LazyEnumeration implements Enumeration {

    /**
     * The value of the next object available. Null indicates that it has not yet been fetched.
     */
    private Object nextValue;

    /**
     * Gets the next object in the enumeration.
     * 
     * @return the next available object.
     * @throws NoSuchElementException if there are no more
     */
    protected abstract Object fetchNext();

    /**
     * Returns true if there are more elements available.
     * 
     * @return true if there is another object available.
     */
    @Override
    public boolean hasMoreElements() {
        // Null marks "not yet fetched", so fetchNext must never return null. A null element makes
        // this report true, and the next nextElement fetches again, losing it.
        if (nextValue == null) {
            try {
                nextValue = fetchNext();
            } // end try
            catch (NoSuchElementException x) {
                // The end is signaled only by NoSuchElementException, and each call at the end
                // fetches again.
                return false;
            } // end catch
        } // end if

        return true;
    } // end of hasMoreElements()

    /**
     * Returns the next object in the enumeration.
     * 
     * @return the next object. If there are no more elements, a NoSuchElementException is thrown
     */
    @Override
    public Object nextElement() {
        Object newValue;

        if (nextValue != null) {
            newValue = nextValue;
            nextValue = null;
        } // end if
        else {
            // Without a prior hasMoreElements, this fetches directly and lets
            // NoSuchElementException reach the caller.
            newValue = fetchNext();
        } // end else

        return newValue;
    } // end of nextElement()
} // end of class LazyEnumeration
