package analytics;

public class BoxHolder extends TypedPayload2 {
	
	RequestParams2 holder = new RequestParams2();
	
	public BoxHolder() {
		
	}
	public BoxHolder(KeyValue box) {
		holder.setBoxValue(box);
	}	
	public KeyValue getBox() {
		return holder.getBox();
	}
	/**
	 * The level is stored as the holder's max results, so getCount returns it.
	 */
	public void setLevel(int level) {
		holder.setMaxResults(level);
	}
	public void setBox(KeyValue box) {
		holder.setBoxValue(box);
	}
	public int getCount() {
		return holder.getMaxResults();
	}
}
