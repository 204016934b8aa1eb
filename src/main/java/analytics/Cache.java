/*
 * Holds a name and a ResultStyleBase value as a NamedEntry; both stay null until set.
 */
package analytics;

public class Cache implements NamedEntry
{

	private String name;
	private ResultStyleBase value;
	
	
	@Override
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setValue(ResultStyleBase value)
	{
		this.value = value;
	}
	
	@Override
	public ResultStyleBase getValue() {
		return value;
	}

}
