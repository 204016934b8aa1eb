/*
 * Converts a CachedTile2 to and from a byte array laid out as a format byte of 1, the key written
 * with writeUTF, the value length and bytes, then timestamp and version. deserialize reads the
 * fields in exactly the order serialize writes them, so both must change together. Failures in
 * either direction are logged through log rather than thrown.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Utility class to serialize/deserialize a CachedTile2.
 * 
 */
public class EntryCodec {
    /**
     * Current serialization format version.
     */
    private static final byte FORMAT_VERSION = 1;
    
    /**
     * Logger instance.
     */
    private static ErrorLogger log = Log2.createTrace( 1 << 26 );
       
    /**
     * Deserializes data to a CachedTile2 instance.
     * 
     * @return CachedTile2 instance, or <code>null</code> for an
     *          unknown format version.
     */
    public static CachedTile2 deserialize( byte[] data ) {
        
        CachedTile2 object = null;
        DataInputStream java = null;
        ByteArrayInputStream stream = null;
        
        try {
            stream = new ByteArrayInputStream( data );
            java = new DataInputStream( stream );
           
            // The format byte is read straight from stream; DataInputStream adds no buffering, so
            // java then continues at the key. An empty array gives -1 here and so null, as does
            // any byte other than 1.
            switch( stream.read() ) {
                case 1:
                    String key = java.readUTF();
                    int length = java.readInt();
                    byte[] bytes = new byte[ length ];
                    java.read( bytes );
                    object = new CachedTile2( key, bytes );
                    object.timestamp = java.readLong();
                    object.version = java.readInt();
                    break;
                    
                default:
                    object = null;
                    break;
            }
        } catch ( Exception e ) {
            // Any read failure, such as a truncated array, is logged here and not rethrown to the
            // caller.
            log.logThrowable( e );
        } finally {
            if ( java != null ) {
                try {
                    java.close();
                } catch ( IOException io ) {
                    // Ignored.
                }
            }
            
            if ( stream != null ) {
                try {
                    stream.close();
                } catch ( IOException io ) {
                    // Ignored.
                }
            }
        }
        
        return object;
    }
    
    /**
     * Serializes the supplied CachedTile2 instance.
     * 
     * @param object the entry to serialize.
     * @return Serialized data or <code>null</code> for non valid
     *          objects or in case of any error.
     */
    public static byte[] serialize( CachedTile2 object ) {
        
        DataOutputStream java = null;
        ByteArrayOutputStream stream = null;
        byte[] result = null;
        
        try {
            // Only byte[] values are encoded; any other value type returns null, and a null object
            // fails here with a NullPointerException that the catch logs, also returning null.
            if ( object.value instanceof byte[] ) {
                stream = new ByteArrayOutputStream();
                java = new DataOutputStream( stream );
                // Example: key "ab" with a 3-byte value gives 1 + 4 + 4 + 3 + 8 + 4 = 24 bytes,
                // since writeUTF puts a 2-byte length before the 2 key bytes.
                java.writeByte( FORMAT_VERSION );
                java.writeUTF( object.key );
                byte[] value = (byte[]) object.value;
                java.writeInt( value.length );
                java.write( value );
                java.writeLong( object.timestamp );
                java.writeInt( object.version );
                // flush pushes every written byte into stream before toByteArray takes them.
                java.flush();
                result = stream.toByteArray();
            }
            
        } catch ( Exception e ) {
            log.logThrowable( e );
        } finally {
            if ( java != null ) {
                try {
                    java.close();
                } catch ( IOException io ) {
                    // Try to continue the execution.
                }
            }
            
            if ( stream != null ) {
                try {
                    stream.close();
                } catch (IOException io) {
                    // Try to continue the execution.
                }
            }
        }
        
        return result;
    }
}
