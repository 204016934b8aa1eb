/*
 * Carries either a string array or an array of NamedBlob buffers with a handle, tagged by type.
 * The string constructor picks TYPE_STRINGS_TRUE or TYPE_STRINGS_FALSE from its flag, and the blob
 * constructor picks TYPE_BINARY. Fields of the form not chosen stay null or zero.
 */
package analytics;

public class TypedPayload
{
	public final static byte TYPE_BINARY = 1;
	public final static byte TYPE_STRINGS_TRUE = 2;
	public final static byte TYPE_STRINGS_FALSE = 3;
	
	private byte type = 0;
	private String[] strings;
	private NamedBlob[] buffers;
	private long handle;

	public TypedPayload(String[] strings, boolean transient_data)
	{
		type = transient_data ? TYPE_STRINGS_TRUE : TYPE_STRINGS_FALSE;
		this.strings = strings;
	}

	public TypedPayload(NamedBlob[] files, long handle)
	{
		type = TYPE_BINARY;
		this.buffers = files;
		this.handle = handle;
	}
	
	public byte getType()
	{
		return type;
	}

	public NamedBlob[] getBuffers()
	{
		return buffers;
	}

	public long getHandle()
	{
		return handle;
	}
	
	public String[] getStrings()
	{
		return strings;
	}
}
