/*
 * Names three resource groups; parse needs an exact, case-sensitive name or it throws.
 */
package analytics;

public enum ResourceGroup
{
	common, localized, voices;

	public static ResourceGroup parse(String s)
	{
		return ResourceGroup.valueOf(ResourceGroup.class, s);
	}

	public static ResourceGroup[] copyValues()
	{
		return values().clone();
	}
}
