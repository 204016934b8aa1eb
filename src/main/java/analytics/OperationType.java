package analytics;

enum OperationType {
	CREATE, READ, UPDATE, DELETE;
	
	/**
	 * An unknown name throws IllegalArgumentException, and a null name throws
	 * NullPointerException.
	 */
	public static OperationType parse(String value) {
		return Enum.valueOf(OperationType.class, value);
	}
	
  /**
   * The clone keeps callers from changing a shared array.
   */
  public static OperationType[] valuesCopy() {
    return values().clone();
  }
}
