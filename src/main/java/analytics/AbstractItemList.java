package analytics;

/**
 * Indexed access plus first and last items; subclasses supply all of it.
 */
public abstract class AbstractItemList extends ResponseContext
{

	protected AbstractItemList()
	{
	}

	abstract public ApiHolder getChild(int index);

	abstract public ProfileSettings getFirst();

	abstract public SearchContext getItem(int index);

	abstract public ProfileSettings getLast();

	@Override
	abstract public int getCount();

	/** Whether the server holds more results than this page. */
	abstract public boolean hasMore();
}
