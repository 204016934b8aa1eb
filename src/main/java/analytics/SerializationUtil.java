package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A collection of utility methods for serialization/de-serialization to/from
 * DataOutputStream/DataInputStream.
 */
public class SerializationUtil {
    
    /**
     * Reads a string from data input stream
     * @param strm the input stream
     * @return The read string
     * @exception IOException
     */
    public static String readString(DataInputStream strm) throws IOException {
        // Reads a bare UTF string with no presence flag; it pairs with writeString, not
        // writeOptionalString.
        return strm.readUTF();
    }
    
    /**
     * Writes a string to the data output stream
     * @param strm the output stream
     * @param value the string to be written; <code>null</code> is written as an empty string
     * @exception IOException
     */
    public static void writeString(DataOutputStream strm, String value) 
        throws IOException {
        // Null is written as an empty string, so after a round trip null and "" cannot be told
        // apart.
        if (value == null) {
            strm.writeUTF("");
        } else {
            strm.writeUTF(value);
        }
    }

    /**
     * Writes a list of strings to the data output stream. If <code>list</code>
     * is <code>null</code>, <code>false</code> is written to the stream.
     * @param strm the output stream
     * @param list the list of strings. This could be null.
     * @exception IOException 
     */
    public static void writeStringList(DataOutputStream strm, Vector list) 
    		throws IOException {
    	// Layout: boolean presence flag, int count, then one writeOptionalString record per
    	// element. Read it back with readOptionalStringList. Elements must be String or null, or a
    	// ClassCastException is thrown.
    	if (list == null) {
    		strm.writeBoolean(false);
    	} else {
    		strm.writeBoolean(true);
    		int size = list.size();
    		strm.writeInt(size);
    		for (int i = 0; i < size; i++) {
    			writeOptionalString(strm, (String) list.elementAt(i));
    		}
    	}   	
    }
    
    /**
     * Writes an optional <code>Location2</code> object. If <code>item</code> 
     * is <code>null</code>, <code>false</code> is written to the stream.
     * @param strm the output stream
     * @param item the object to be serialized. This could be null
     * @exception IOException 
     */
    public static void writeOptionalObject(DataOutputStream strm, 
            Location2 item) throws IOException {
        // Presence flag, then the object's own writeTo. readLocation reads this back.
        if (item == null) {
            strm.writeBoolean(false);
        } else {
            strm.writeBoolean(true);
            item.writeTo(strm);
        }
    }
    
    /**
     * Writes an optional <code>Place2</code> object. If <code>item</code> 
     * is <code>null</code>, <code>false</code> is written to the stream.
     * @param strm the output stream
     * @param item the object to be serialized. This could be null
     * @exception IOException 
     */
    public static void writeOptionalObject(DataOutputStream strm, 
    		Place2 item) throws IOException {
    	// Presence flag, then Place2.write. readPlace reads this back.
    	if (item == null) {
    		strm.writeBoolean(false);
    	} else {
    		strm.writeBoolean(true);
    		item.write(strm);
    	}
    }
    
    /**
     * Writes an optional <code>RouteOptions2</code> object. If <code>item</code> 
     * is <code>null</code>, <code>false</code> is written to the stream.
     * @param strm the output stream
     * @param item the object to be serialized. This could be null
     * @exception IOException 
     */
    public static void writeOptionalObject(DataOutputStream strm, 
            RouteOptions2 item) throws IOException {
        // Presence flag, then RouteOptions2.write. readRouteOptions reads this back.
        if (item == null) {
            strm.writeBoolean(false);
        } else {
            strm.writeBoolean(true);
            item.write(strm);
        }
    }
    
    /**
     * Writes a string to the data output stream. If <code>value</code> is
     * <code>null</code>, <code>false</code> is written to the stream.
     * @param strm output stream
     * @param value the string to be serialized. This could be null.
     * @exception IOException 
     */
    public static void writeOptionalString(DataOutputStream strm, String value) 
    		throws IOException {
    	// Null takes one byte (false); otherwise the flag is followed by the UTF string.
    	if (value == null) {
    		strm.writeBoolean(false);
    	} else {
    		strm.writeBoolean(true);
    		// writeUTF throws UTFDataFormatException for strings over 65535 encoded bytes, after
    		// the true flag is already written.
    		strm.writeUTF(value);
    	}
    }
    
	/**
	 * Writes a list of <code>Pair3</code>s. If <code>list</code> is
	 * <code>null</code>, <code>false</code> is written to the stream.
	 * @param strm output stream
	 * @param list the list of <code>Pair3</code>s to be serialized. This could 
	 * be null.
	 * @exception IOException 
	 */
	public static void writePairList(DataOutputStream strm, Vector list) 
	throws IOException {
		// Elements must all be non-null Pair3 instances. Read back with readPairList.
		if (list == null) {
			strm.writeBoolean(false);
		} else {
			strm.writeBoolean(true);
			int size = list.size();
			strm.writeInt(size);
			for (int i = 0; i < size; i++) {
				((Pair3) list.elementAt(i)).write(strm);
			}
		}
	}

	/**
     * Reads a <code>String</code> from a <code>DataInputStream</code>. This
     * method will return null if the string being read doesn't exist.
     * 
     * @param strm the data input stream
     * @return the <code>String</code> being read
     * @exception IOException when fails to read the string from the stream.
     */
    public static String readOptionalString(DataInputStream strm) 
            throws IOException {
        boolean shouldReadString = false;
        // A false flag returns null without reading any further bytes.
        if (strm.readBoolean()) {
            shouldReadString = true;
        }
        if (shouldReadString) {
            return strm.readUTF();
        } else {
            return null;
        }
    }

    /**
     * Reads a list of String objects from an input stream. If no list exists
     * in the input stream, this method should return <code>null</code>.
     * 
     * @param strm the input stream
     * @return the list of String objects
     * @exception IOException 
     */
    public static Vector readOptionalStringList(DataInputStream strm) 
            throws IOException {
        Vector list = null;
        // Each reader must consume the flag even when the value is absent, or every later field is
        // misread.
        if (strm.readBoolean()) {
            list = new Vector(1);
            int size = strm.readInt();
            // A negative count yields an empty list rather than an error. Null elements come back
            // as null.
            for (int i = 0; i < size; i++) {
                list.addElement(SerializationUtil.readOptionalString(strm));
            }
        }
        return list;        
    }

	/**
	 * Reads a list of <code>Pair3</code> objects from an input stream. 
	 * If no list exists in the input stream, this method should return 
	 * <code>null</code>.
	 * @param inputstream
	 * @return The list of <code>Pair3</code>s, or <code>null</code> if
	 * nothing exists in the stream
	 */
	public static Vector readPairList(DataInputStream inputstream) 
	throws IOException {
		Vector list = null;
		// Pair3.read must consume exactly what Pair3.write produced, or the following items fall
		// out of step.
		if (inputstream.readBoolean()) {
			list = new Vector(1);
			int size = inputstream.readInt();
			for (int i = 0; i < size; i++) {
				list.addElement(Pair3.read(inputstream));
			}
		}
		return list;
	}

    /**
     * Writes a list of NamedList objects to DataOutputStream, unless null.
     * @param strm data output stream
     * @param list list to be written
     * @exception IOException 
     */
    public static void writeNamedLists(DataOutputStream strm, Vector list) 
        throws IOException {
        // Elements must be non-null NamedList instances. Read back with readNamedLists.
        if (list == null) {
            strm.writeBoolean(false);
        } else {
            strm.writeBoolean(true);
            int size = list.size();
            strm.writeInt(size);
            for (int i = 0; i < size; i++) {
                 NamedList item = (NamedList) list.elementAt(i);
                 item.write(strm);
            }
        }
    }

    /**
     * Reads a list of <code>NamedList</code> objects.
     * @param strm data input stream
     * @return the list, or null, if the list doesn't exist
     * @exception IOException 
     */
    public static Vector readNamedLists(DataInputStream strm) 
        throws IOException {       
        Vector list = null;
        if (strm.readBoolean()) {
            list = new Vector(1);
            int size = strm.readInt();
            for (int i = 0; i < size; i++) {
                list.addElement(NamedList.read(strm));
            }
        }
        return list;
    }

    /**
     * Writes a list of <code>PhoneNumber</code>s to an output stream. If list is
     * <code>null</code>, <code>false</code> is written to the stream.
     * @param strm the output stream
     * @param list the list of <code>PhoneNumber</code>s to be serialized. This could
     * be <code>null</code>
     * @exception IOException
     */
    public static void writePhoneNumberList(DataOutputStream strm, Vector list) 
    		throws IOException {    
        // Elements must be non-null PhoneNumber instances. Read back with readPhoneNumberList.
        if (list == null) {
            strm.writeBoolean(false);
        } else {
            strm.writeBoolean(true);
            int size = list.size();
            strm.writeInt(size);
            for (int i = 0; i < size; i++) {
                 PhoneNumber item = (PhoneNumber) list.elementAt( i );
                 item.write(strm);
            }
        }
    }

	/**
     * Writes a list of <code>Url</code>s to an output stream. If list is
     * <code>null</code>, <code>false</code> is written to the stream.
	 * @param strm output stream
	 * @param list the list of <code>Url</code>s to be serialized. This
	 * could be null.
	 */
	public static void writeUrlList(DataOutputStream strm, Vector list) 
	throws IOException {
	    // Elements must be non-null Url instances. Read back with readUrlList.
	    if (list == null) {
	        strm.writeBoolean(false);
	    } else {
	        strm.writeBoolean(true);
	        int size = list.size();
	        strm.writeInt(size);
	        for (int i = 0; i < size; i++) {
	            Url item = (Url) list.elementAt( i );
	            item.write(strm);
	        }
	    }
	}
	
	/**
     * Reads an optional <code>Location2</code> object from the <code>DataInputStream</code>
     * 
     * @param strm the data input stream
     * @return the <code>Location2</code> being read, or <code>null</code>
     * @exception IOException when fails to read from the stream.
     */
    public static Location2 readLocation(DataInputStream strm) throws IOException {
        Location2 loc = null;
        // A fresh Location2 is filled by readFrom, mirroring writeTo.
        if (strm.readBoolean()) {
            loc = new Location2();
            loc.readFrom(strm);
        }        
        return loc;
    }
    
    
	/**
     * Reads a <code>Place2</code> from a <code>DataInputStream</code>. This
     * method will return null if the <code>Place2</code> being read doesn't exist.
     * 
     * @param strm the data input stream
     * @return the <code>Place2</code> being read
     * @exception IOException when fails to read from the stream.
     */
    public static Place2 readPlace(DataInputStream strm) throws IOException {
        Place2 place = null;        
        // Mirrors writeOptionalObject for Place2: the flag first, then Place2.read.
        if (strm.readBoolean()) {
        	place = new Place2();
        	place.read(strm);
        }        
        return place;
    }

	/**
	 * Reads a list of <code>PhoneNumber</code> objects from an input stream. 
	 * If no list exists in the input stream, this method should return 
	 * <code>null</code>.
	 * @param inputstream
	 * @return The list of <code>PhoneNumber</code>s, or <code>null</code> if
	 * nothing exists in the stream
	 */
	public static Vector readPhoneNumberList(DataInputStream inputstream) 
	throws IOException {
		
		Vector list = null;
		if (inputstream.readBoolean()) {
			list = new Vector(1);
			int size = inputstream.readInt();
			for (int i = 0; i < size; i++) {
				list.addElement(PhoneNumber.read(inputstream));
			}
		}
		return list;
	}
	
	/**
	 * Reads a list of <code>Url</code> objects from an input stream. 
	 * If no list exists in the input stream, this method should return 
	 * <code>null</code>.
	 * @param inputstream
	 * @return The list of <code>Url</code>s, or <code>null</code> if
	 * nothing exists in the stream
	 */
	public static Vector readUrlList(DataInputStream inputstream) 
	    throws IOException {
		Vector list = null;
		if (inputstream.readBoolean()) {
			list = new Vector(1);
			int size = inputstream.readInt();
			for (int i = 0; i < size; i++) {
				list.addElement(Url.read(inputstream));
			}
		}
		return list;
	}
	
    /**
     * Reads an optional <code>RouteOptions2</code> instance from a data inputstream
     * 
     * @param inputstream the input stream
     * @return the read object, or <code>null</code>
     * @exception IOException
     */
    public static RouteOptions2 readRouteOptions(DataInputStream inputstream) 
        throws IOException {
        
        // A false flag gives null; otherwise RouteOptions2.read consumes the object.
        return inputstream.readBoolean() ? RouteOptions2.read(inputstream) : null;
    }
}
