/*
 * Declares one method through which an implementer hands out a Hashtable.
 */
package analytics;

import java.util.Hashtable;

public interface TableProvider
{
    public Hashtable getTable();
}
