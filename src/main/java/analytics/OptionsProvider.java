/*
 * Supplies a set of option names and a flag saying whether the options are enabled.
 */
package analytics;

public interface OptionsProvider {

    String[] getNames();

    public boolean isEnabled();
    
}
