/*
 * Mutable on/off flag that starts enabled and is set and read directly.
 */
package analytics;

public class FlagHolder
{
	private boolean enabled;
	
	public FlagHolder()
	{
		enabled = true;
	}
	
	public void setEnabled( boolean flag )
	{
		enabled = flag;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
}
