/*
 * Mutable pair of a name, which stays null until setName is called, and a byte array that is
 * stored and returned as the same reference.
 */
package analytics;

public class NamedBlob
{
	private String name;
	private byte[] data;
	
	public NamedBlob(byte[] data)
	{
		this.data = data;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setData(byte[] data)
	{
		this.data = data;
	}
	
	public byte[] getData()
	{
		return data;
	}
}
