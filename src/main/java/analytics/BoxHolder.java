/*
 * Wraps a RequestParams2 that stores the box; setLevel writes its max-results value, which
 * getCount reads back.
 */
package analytics;

public class BoxHolder extends TypedPayload2 {
	
	RequestParams2 holder = new RequestParams2();
	
	public BoxHolder() {
		
	}
	public BoxHolder(KeyValueEntry box) {
		holder.setBoxValue(box);
	}	
	public KeyValueEntry getBox() {
		return holder.getBox();
	}
	public void setLevel(int level) {
		holder.setMaxResults(level);
	}
	public void setBox(KeyValueEntry box) {
		holder.setBoxValue(box);
	}
	public int getCount() {
		return holder.getMaxResults();
	}
}
