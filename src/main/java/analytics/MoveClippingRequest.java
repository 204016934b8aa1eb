/*
 * Adds a move-clipping-request element under the given parent. The element holds the box geometry
 * written by ResponseHeader.writeBox and the box label as its clipping-id.
 */
package analytics;

public class MoveClippingRequest extends ClippingRequestBase
{
	LabeledBox box;

	public MoveClippingRequest(LabeledBox box, ContentListener contentListener)
	{
		super(box, contentListener);
		
		this.box = box;
	}
	
	@Override
	public void populateQuery(WrappedNode parent)
	{
		WrappedNode child;
		child = new WrappedNode("move-clipping-request"); 
		parent.addChild(child);
		{
			ResponseHeader.writeBox(child, box.getBox());
			XmlUtils.putString(child, "clipping-id", box.getLabel());
		}
	}
}
