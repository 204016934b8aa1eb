/*
 * Public class with only a no-argument constructor and no fields or behaviour.
 */
package analytics;

public class EmptyMarker3
{
	public EmptyMarker3()
	{
	}
}
