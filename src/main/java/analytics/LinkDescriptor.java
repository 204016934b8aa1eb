/*
 * Holds a label, a description and a window into an item list, given by a start index and a count;
 * both numbers are 0 until set.
 */
package analytics;

import java.util.Vector;

public class LinkDescriptor
{
	private String label;

	private String description;

	private int startIndex = 0;

	private int count = 0;

	/**
	 * Stores the reference it is given and stays null until setItems is called.
	 */
	private Vector items = null;

	public String getLabel()
	{
		return label;
	}

	public void setStartIndex(int startIndex_)
	{
		startIndex = startIndex_;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setItems(Vector items)
	{
		this.items = items;
	}

	public String getDescription()
	{
		return description;
	}

	public void setCount(int count_)
	{
		count = count_;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public Vector getItems()
	{
		return this.items;
	}

	public int getStartIndex()
	{
		return startIndex;
	}

	public int getCount()
	{
		return count;
	}

}
