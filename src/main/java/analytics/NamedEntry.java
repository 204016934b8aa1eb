/*
 * Pairs a name with a ResultStyleBase value, the form SearchContext stores results in.
 */
package analytics;

public interface NamedEntry
{
    String getName();

    ResultStyleBase getValue();
}
