/*
 * Fixed level bounds 1 to 6 with step 1, a tile size of 19, and compile-time switches for debug,
 * verbose, enabled and trace.
 */
package analytics;

/**
 * Tile constants.
 */
public class TileConstants {
	public static final int MAX_LEVEL = 6;

	public static final int MIN_LEVEL = 1;

	public static final int STEP = 1;

	public static final int TILE_SIZE = 19;
	
	public static final boolean DEBUG = false; 
	public static final boolean VERBOSE = false;
	public static final boolean ENABLED = true;
	public static final boolean TRACE = false;
}
