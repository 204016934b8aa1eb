package analytics;

/**
 * Utility class to store or load {@link ByteSequence} object associated with the name
 */
public class StorageUtils {

	/**
	 * An empty byte sequence
	 */
	public final static byte[] EMPTY = new byte[0];
	
	/**
	 * Store a byte sequence
	 * 
	 * @param store Store used to store the record
	 * @param name The record name
	 * @param data Byte sequence that is to be stored.
	 */
	public static void store(WrappedNode store, String name, ByteSequence data) {		
		// The sequence is stored as its byte array form.
		store(store, name, data.getData());
	}

	/**
	 * Store an array 
	 *
	 * @param store Store used to store the record
	 * @param name Record name
	 * @param data Byte array to be stored.
	 */
	public static void store(WrappedNode store, String name, byte[] data) {
		store.putBytes(name, data);
	}

	/**
	 * Load a byte array associated with the record name
	 * 
	 * @param store Store that contains the record
	 * @param name The record name
	 * @return a byte array associated with the record. If no such record exists in store, an empty byte array will be returned.
	 */
	public static byte[] load(XmlNode store, String name) {
		// A missing record returns this shared static array, so callers must not write into the
		// result.
		byte[] result = EMPTY;
		
		try {
			result = store.getBytes(name);
		}
		catch (RecordNotFoundException re) {			
		}
		return result;
	}

	/**
	 * Load an ByteSequence object associated with the record name
	 * 
	 * @param store Store that contains the record
	 * @param name The record name
	 * @return a ByteSequence object wrapped a byte array associated with the record. 
	 * @throws RecordNotFoundException if the record name not found in store 
	 */
	public static ByteSequence loadRecord(XmlNode store, String name) {
		// RecordNotFoundException propagates to the caller here.
		return new ByteSequence(store.getBytes(name));
	}

	/**
	* Load an ByteSequence object associated with the record name
	* 
	* @param store Store that contains the record
	* @param name The record name
	* @return a ByteSequence object wrapped a byte array associated with the record. If no such record exists in store, an empty ByteSequence object will be returned.
	*/
	public static ByteSequence loadRecordOrEmpty(XmlNode store, String name) {
		// A missing record yields ByteSequence.EMPTY instead of an exception.
		ByteSequence result = ByteSequence.EMPTY;
		
		try {
			result = loadRecord(store, name);
		}
		catch (RecordNotFoundException re) {			
		}
		return result;
	}
}
