package analytics;

import java.io.InputStream;

/**
 * Holder class for map frame related data.
 * <p>Each MapFrame has its type and
 * reference to the map frame images (<code>DataSource2</code> objects).
 */
public class MapFrame implements ItemSource4 {

	private final GeoBox[] frames;
	/**
	 * Hold an reference to raw data.
	 */
	private final byte[][] tileData;
	/**
	 * Hold reference to projection information.
	 */
	private final Projection2 mapInfo;
	private final byte type;

	private DataSource2[] tiles;
	private String[] tileNames;
	/**
	 * <h>Creates new MapFrame</h>
	 * <p>Create instance of the MapFrame from the map data and
	 * list of the DataSource2 objects specifying images data.
	 *
	 * @param boxes the frame boxes.
	 * @param map raw map data.
	 * @param projection reference and holder for the map projection data.
	 * @param type kind of the map frame.
	 * @param tiles list of references to the source of image data as
	 *              DataSource2 objects.
	 *
	 */
	public MapFrame(GeoBox[] boxes, byte[][] map, Projection2 projection, byte type, DataSource2[] tiles) {
		// Arrays are kept by reference, not copied, so later changes by the caller show through.
		frames = boxes;
		tileData = map;
		mapInfo = projection;
		this.type = type;
		this.tiles = tiles;
		// Names are read once here, so tiles and every entry in it must be non-null.
		tileNames = new String[tiles.length];
		for(int i = 0; i < tileNames.length;i++) {
			tileNames[i] = tiles[i].getName();
		}
	}
	/**
	 * Turns the type byte into a label for toString. Any value outside 0 to 2 shows as WRONG.
	 */
	private String getTypeName() {
		String result;
		switch (type) {
			case 0:
				result = "UNDEFINED";
				break;
			case 1:
				result = "ECM";
				break;
			case 2:
				result = "MJO";
				break;
			default:
				result = "WRONG";
		}
		return result;
	}
	/**
	 * <h5>Fetches DataSource2 item from the list of avaliable data frames.</h5>
	 * @param index the index of a DataSource2 object in the collection.
	 * @return DataSource2 at position index in the collection.
	 * @throws ArrayIndexOutOfBoundsException - if the index is out of range.
	 * @see #getCount()
	 */
	@Override
	public DataSource2 getDataSource(int index) {
		return tiles[index];
	}
	public GeoBox[] getFrames() {
		return frames;
	}
	/**
	 * <h5>Returns the stream with image data</h5>
	 * @return input stream to read images from
	 * @param index the index of a DataSource2 object in the collection.
	 * @see #getCount()
	 */
	@Override
	public InputStream openStream(int index) {
		// Throws ArrayIndexOutOfBoundsException for an index outside 0 to getCount() - 1, as
		// getDataSource does.
		return getDataSource(index).getStream();
	}
	/**
	 * Returns array with the frame tile names.
	 * @return array of the strings specifying image tile names.
	 */
	@Override
	public String[] getNames() {
		// Returns the internal array, so a caller that changes it also changes what toString
		// prints.
		return tileNames;
	}
	/**
	 * Returns array with the raw data contained inside map object.
	 * @return byte array with the data.
	 */
	@Override
	public byte[][] getRawEntries() {
		return tileData;
	}
	/**
	 * Returns projection information for the MapFrame object.
	 * @return projection information.
	 */
	@Override
	public Projection2 getProjection() {
		return mapInfo;
	}
	/**
	 * Returns type of the MapFrame object.
	 * @return type of the map frame.
	 */
	@Override
	public byte getMode() {
		return type;
	}
	/**
	 * Returns number of the DataSource2 items captured in the MapFrame.
	 * @return number of tiles in the map frame.
	 */
	@Override
	public int getCount() {
		return tiles.length;
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Example: type 1 with tiles named a and b prints "MapFrame: ECM; Tiles = a b".
		sb.append("MapFrame: ").append(getTypeName()).append("; Tiles =");
		for(int i = 0,count = tileNames.length; i < count;i++) {
			sb.append(" ").append(tileNames[i]);
		}
		return sb.toString();
	}
}
