package analytics;

import com.jalnetec.core.NBException;

import java.util.Hashtable;

/**
 * Tile identity used as a table key; equality and hashing depend only on the x_y_z_type key
 * string.
 */
public class TileKey3 implements TableProvider {
	NBException exception;
	/**
	 * Request parameters for this tile: the coordinates as decimal strings under tx, ty and tz,
	 * without the type.
	 */
	private Hashtable params=new Hashtable();;
	/** The tile retry count */
	int retryCount=0;
	/**
	 * Neither retryCount nor lastUpdate takes part in equals, hashCode or the key.
	 */
	long lastUpdate=0;

	private final int tileX;
	private final int tileY;
	private final int tileZ;
	private final String tileType;
	TileSource2 owner;
	private final String key;

	/**
	 * Constructs a new TileKey instance.
	 * 
	 * @param tileX
	 *            The tile's X coordinate.
	 * @param tileY
	 *            The tile's Y coordinate.
	 * @param tileZ
	 *            The tile's zoom factor.
	 * @param tileType
	 *            The tile's type.
	 * @param source
	 *            The tile source which will supply this tile.
	 * @param extra
	 *            Not used.
	 */
	public TileKey3(final int tileX, final int tileY, final int tileZ, final String tileType, TileSource2 source, int extra) {
		// set the values
		this.tileX = tileX;
		this.tileY = tileY;
		this.tileZ = tileZ;
		this.tileType = tileType;
		this.owner = source;
		params.put("tx", String.valueOf(tileX));
		params.put("ty", String.valueOf(tileY));
		params.put("tz", String.valueOf(tileZ));
		// For example x=3, y=5, z=12 and type "map" give "3_5_12_map"; a null type appears as
		// "null".
		key =  tileX + "_" + tileY + "_" + tileZ + "_" + tileType;
		
	}
	@Override
	public Hashtable getTable() {
		// Returns the live table, so changes made by callers are seen by this key.
		return params;
	}
	
	/**
	 * Gets the tile's X coordinate.
	 * 
	 * @return The tile's X coordinate.
	 */
	public int getTileX() {
		return tileX;
	}

	/**
	 * Gets the tile's Y coordinate.
	 * 
	 * @return The tile's Y coordinate.
	 */
	public int getTileY() {
		return tileY;
	}

	/**
	 * Gets the tile's zoom factor.
	 * 
	 * @return The tile's zoom factor.
	 */
	public int getTileZ() {
		return tileZ;
	}

	/**
	 * Gets the tile's type.
	 * 
	 * @return The tile's type.
	 */
	public String getTileType() {
		return tileType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean isEqual = true;

		// same instance is equal; otherwise compare the keys
		if (this == obj ) {
			isEqual = true;
		} 
		else{
		// test the parameters for equality
			if(obj instanceof TileKey3){
				
				 TileKey3 entryKey = (TileKey3) obj;
				// Owner and retry state are ignored; keys from different sources with the same key
				// string are equal.
				if(key.equals(entryKey.key)){}
				else isEqual=false;
			}
			else isEqual=false;
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		// Hashes the same string that equals compares, so both stay consistent.
		return key.hashCode();
	}
	@Override
	public String toString(){
		return key+" Retry:"+retryCount;
	}
}
