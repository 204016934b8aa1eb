/*
 * Declares keyed reads returning float, double, long, int, String or a nested PropertyReader, each
 * able to throw SdkException2, plus count, readName, hasKey and withIndex.
 */
package analytics;

public interface PropertyReader extends DataElement
{
    int count();

    float readFloat( String key ) throws SdkException2;

    double readDouble( String key ) throws SdkException2;

    long readLong( String key ) throws SdkException2;

    int readInt( String key ) throws SdkException2;

    String readString( String key ) throws SdkException2;

    PropertyReader readNested( String key ) throws SdkException2;

    String readName();

    boolean hasKey( String key );

    PropertyReader withIndex( int index );
}
