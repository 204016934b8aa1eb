package analytics;

/** 
 * The synchronization state of a cached entry.
 */
enum SyncState {
	/** 
	 * The operation has been confirmed.
	 */
	CURRENT, 
	
	/** 
	 * The operation is waiting for confirmation.
	 */
	PENDING;
	
	/**
	 * Looks up a state by its name.
	 * @param name The name of the enum we want to find.
	 * @return The matching value of the Enum.
	 */
	public static SyncState parse(String name) {
		// An unknown name throws IllegalArgumentException, and a null name throws
		// NullPointerException.
		return Enum.valueOf(SyncState.class, name);
	}
	
  /**
   * This returns a fresh copy each call, so callers may change it freely.
   */
  public static SyncState[] valuesCopy() {
    return values().clone();
  }
}
