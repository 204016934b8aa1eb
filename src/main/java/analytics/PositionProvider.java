package analytics;

/**
 * Interface for accessing a point of a series together with its kind.
 */
public interface PositionProvider {

	/**
	 * Kinds start at 1; no zero value is defined here.
	 */
	static short KIND_START = 1;

	static short KIND_MIDDLE = 2;
    
	static short KIND_END = 3;
    
	static short KIND_DONE = 4;

	/** Returns one of the kind values above */
	short getKind();
	
	double getLatitude();
	
	double getLongitude();

}
