package analytics;

public abstract class DataSource extends DataSourceBase {
    // visible for subclasses
    protected DataSource() {
    }

    /**
	 * This returns the number of entries.
	 *
	 * @return the number of entries
	 */
	public abstract int getCount();
	
	/**
	 * This returns the entry at the specified index.
	 *
	 * @param index the index to get the specified item
	 * @return the entry at the specified index
	 */
	public abstract ItemWrapper getEntry(int index);
	
	 /**
	 * This returns the total number of items returned in the
	 * response
	 * 
	 * @return a count of the number of items returned in this response.
	 */
	public abstract int getItemCount();
	
	/**
	 * This returns the item at the specified index.
	 *
	 * @param index the index to get the specified item
	 * @return the item at the specified index
	 */
	public abstract PoiResultSet getItem(int index);
	
	/**
	 * This returns the total number of items.
	 * @return an <code>int</code> the total number of items.
	 */
	public abstract int getTotal();
	
	/**
	 * Get the child at the specified index.
	 * @param index the index of the child
	 * @return the child at the specified index.
	 */
	public abstract MapRequestParams getChild(int index);

	/** The number of results in the response, as the search listeners log it. */
	public int getResultCount() {
		return getItemCount();
	}
}
