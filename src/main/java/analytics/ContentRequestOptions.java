/*
 * Carries the settings of a content request: priority, timeout, retries, enabled flag, two names
 * and the list of wanted content.
 */
package analytics;

import java.util.Vector;

public class ContentRequestOptions
{
	private int priority;
	private Vector contents;
	private int timeout;
	private boolean enabled;
	private int retries;
	private String primaryName;
	private String secondaryName;

	public ContentRequestOptions()
	{
		// Starts as an empty list so addContent works without setContents.
		contents = new Vector();
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public void setPrimaryName(String primaryName)
	{
		this.primaryName = primaryName;
	}

	/**
	 * Keeps the caller's Vector itself, so later addContent calls add to it; a null makes
	 * addContent throw.
	 */
	public void setContents(Vector contents)
	{
		this.contents = contents;
	}

	public void addContent(WantedContent wantedContent)
	{
		this.contents.addElement(wantedContent);
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public int getPriority()
	{
		return priority;
	}

	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	public void setSecondaryName(String secondaryName)
	{
		this.secondaryName = secondaryName;
	}

	public int getTimeout()
	{
		return timeout;
	}

	public void setRetries(int retries)
	{
		this.retries = retries;
	}

	public int getRetries()
	{
		return retries;
	}

	public String getPrimaryName()
	{
		return primaryName;
	}

	public String getSecondaryName()
	{
		return secondaryName;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public Vector getContents()
	{
		return contents;
	}
}
