/*
 * Starts with a result style of all and manages repeated severity attributes.
 */
package analytics;

public class SeverityFilter extends ResultStyleBase
{
    private static final String ALL_SEVERITIES = "all";
    
    public SeverityFilter()
    {
        resultStyle = ALL_SEVERITIES;
    }
    
    public void clearSeverity()
    {
        // Repeats the removal until it returns false, so duplicate severity entries are cleared as
        // well.
        while (removeAttributeByName("severity"))
        {
        }
    }
    
    public void addSeverity(String severity)
    {
        setAttribute(new Pair3("severity", severity));
    }
}
