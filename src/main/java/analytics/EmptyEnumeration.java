/*
 * An Enumeration that is always empty: hasMoreElements always returns false and nextElement always
 * throws NoSuchElementException.
 */
package analytics;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class EmptyEnumeration implements Enumeration {

    @Override
    public boolean hasMoreElements()
    {
        return false;
    }

    @Override
    public Object nextElement()
    {
        throw new NoSuchElementException();
    }

    public EmptyEnumeration()
    {
    }
}
