/*
 * Class with only a public no-argument constructor and no fields or behaviour.
 */
package analytics;

class EmptyHolder2
{
	public EmptyHolder2()
	{
	}
}
