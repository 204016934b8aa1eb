/*
 * Static checks: type codes 0, 2 or 4, index within 0 to size-1, and filter names All or
 * KidFriendly, where null gives false.
 */
package analytics;

public abstract class ValidationUtil {

	private ValidationUtil() {
		// Can't be instantiated
	}

	public static boolean isKnownType(int type) {
		boolean result = false;
		switch (type) {
			case 4:
			case 2:
			case 0:
				result = true;
				break;
		}
		return result;
	}

	public static boolean isIndexInRange(int size, int index) {
		return 0 <= index && index < size;
	}

	public static boolean isPredefinedFilter(String filter) {
		return "All".equals(filter) ||
				"KidFriendly".equals(filter);
	}
}
