/*
 * Route leg holding an id, title, summary and three Vectors (nodes, guidances, instructions)
 * filled by package-private add methods; public getters index these lists or report their sizes.
 */
package analytics;

import java.util.Vector;

public class RouteLeg implements PlaceInfo
{

	protected String id;

	protected String title;

	protected String summary;

	/**
	 * Created eagerly, unlike guidances and instructions, which appear on their first add.
	 */
	protected Vector nodes = new Vector(1);

	protected Vector guidances;

	protected Vector instructions;

	RouteLeg(String id, String title)
	{
		this.id = id;
		this.title = title;
	}

	/**
	 * Returns the id; getId below returns the title.
	 */
	public String getName()
	{
		return id;
	}

	public VoiceInput getAttribute(int index)
	{
		return (VoiceInput) nodes.elementAt(index);
	}

	void addGuidance(SearchContext route)
	{
		if (guidances == null) guidances = new Vector(1);
		guidances.addElement(route);
	}

	void addInstruction(PendingRequest dir)
	{
		if (instructions == null) instructions = new Vector(1);
		instructions.addElement(dir);
	}

	void addNode(VoiceInput node)
	{
		nodes.addElement(node);
	}

	public int getType()
	{
		return nodes.size();
	}

	public SearchContext getCategory(int level)
	{
		// Returns null when no guidance was ever added; an out-of-range level throws
		// ArrayIndexOutOfBoundsException from elementAt.
		return guidances != null ? (SearchContext) guidances.elementAt(level) : null;
	}

	public void setSummary(String summary)
	{
		this.summary = summary;
	}

	void removeNode(VoiceInput node)
	{

	}

	public String getId()
	{
		return title;
	}

	/**
	 * Has no null check, so at least one addInstruction call must come first.
	 */
	public PendingRequest getSubLayer(int level)
	{
		return (PendingRequest) instructions.elementAt(level);
	}

	public String getDescription()
	{
		return summary;
	}

	/**
	 * Instruction count; getMinZoom gives the guidance count and getType the node count.
	 */
	public int getMaxZoom()
	{
		return instructions != null ? instructions.size() : 0;
	}

	public int getMinZoom()
	{
		return guidances != null ? guidances.size() : 0;
	
	}

	public Location2 getLayerAt(int level)
	{
		return instructions != null ? ((PendingRequest) instructions.elementAt(level)).getTarget() : null;
	}
	
	public Location2 getLocation() {
		return getLayerAt(0);
	}

	public SearchContext getAddress()
	{
		return getCategory(0);
	}
}
