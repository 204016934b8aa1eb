package analytics;

import com.evridor.navigation.event.listeners.NavigationUpdateListener;

/**
 * NavUpdateAction - Result for analyzing navigation operations
 */
enum NavUpdateAction2
{
	/**
	 * Keep old specification between old and new navigation call.
	 */
	SAME,

	/**
	 * Notify NavigationListener for the new turn image.
	 */
	NOTIFY;

	/**
	 * This field lives on the enum constant, so one value is shared by every use of NOTIFY or
	 * SAME.
	 */
	String turnImageName;

	/**
	 * Parse value from name
	 * 
	 * @param name
	 * @return the matching value
	 */
	public static NavUpdateAction2 parse(final String name)
	{
		// Throws IllegalArgumentException for an unknown name and NullPointerException for null.
		return Enum.valueOf(NavUpdateAction2.class, name);
	}

	/**
	 * Get all values.
	 * 
	 * @return a copy of all values
	 */
	public static NavUpdateAction2[] allValues()
	{
		return values().clone();
	}

	void notifyListener(NavigationUpdateListener listener_)
	{
		// Only NOTIFY forwards the image name; SAME does nothing.
		if (this.equals(NavUpdateAction2.NOTIFY))
		{
			listener_.stackTurnImageTTF(turnImageName);
		}
	}
}
