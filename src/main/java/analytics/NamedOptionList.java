package analytics;

import java.util.Vector;

/**
 * NamedOptionList is a class that implements ItemSource5 interface.
 */
public class NamedOptionList implements ItemSource5 {
	private final Vector items;
	private final int type;
	private final String name,	label, description;

	/**
	 * The multimediaUrl argument is stored as label and returned by getUrl.
	 */
	public NamedOptionList(String name, Vector items, int type, String multimediaUrl, String description) {
		this.name = name;
		this.items = items;
		this.type = type;
		this.label = multimediaUrl;
		this.description = description;
	}

	/* see @link ItemSource5 */
	@Override
	public String getName() {
		return name;
	}
	
	/* see @link ItemSource5 */
	@Override
	public TextValue getItem(int index) {
		// With no item vector any index gives null. Otherwise an out-of-range index throws from
		// Vector.
		return items != null ? (TextValue) items.elementAt(index) : null;
	}
	
	/* see @link ItemSource5 */
	@Override
	public int getType() {
		return type;
	}

	/* see @link ItemSource5 */
	@Override
	public int getCount() {
		// A null item vector counts as empty.
		return items != null ? items.size() : 0;
	}
	
	@Override
	public String getUrl() {
		return label;
	}
	
	@Override
	public String getDescription() {
		return description;
	}
}
