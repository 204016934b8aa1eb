package analytics;

/**
 * One price entry of a bundle. recommended is false and endDate is 0 unless they are set.
 */
public class PriceOption {

	private boolean recommended;

	private ItemList2 recommendedOption;

	private String data;

	private int endDate;

	private String type;

	public PriceOption() {
		recommendedOption = null;
	}

	/**
	 * Leaves recommended false and recommendedOption null.
	 */
	public PriceOption(String data, int endDate, String type) {
		this.data = data;
		this.endDate = endDate;
		this.type = type;
	}

	/**
	 * Getter method for the <code>data</code> property.
	 * 
	 * @return the <code>data</code> property.
	 */
	public String getData() {
		return this.data;
	}

	/**
	 * Setter method for the <code>endDate</code> property.
	 * 
	 * @param endDate The new value to set.
	 */
	public void setEndDate(int endDate) {
		// No unit or range is checked here. parse narrows the enddate value to int.
		this.endDate = endDate;
	}

	/**
	 * Setter method for the <code>data</code> property.
	 * 
	 * @param data The new value to set.
	 */
	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Setter method for the <code>recommendedOption</code> property.
	 * 
	 * @param recommendedOption The new value to set.
	 */
	public void setRecommendedOption(ItemList2 recommendedOption) {
		// This does not set recommended. parse sets both.
		this.recommendedOption = recommendedOption;
	}

	/**
	 * Setter method for the <code>recommended</code> property.
	 * 
	 * @param recommended The new value to set.
	 */
	public void setRecommended(boolean recommended) {
		this.recommended = recommended;
	}

	/**
	 * Getter method for the <code>endDate</code> property.
	 * 
	 * @return the <code>endDate</code> property.
	 */
	public int getEndDate() {
		return this.endDate;
	}

	/**
	 * Setter method for the <code>type</code> property.
	 * 
	 * @param type The new value to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Getter method for the <code>recommended</code> property.
	 * 
	 * @return the <code>recommended</code> property.
	 */
	public boolean isRecommended() {
		return this.recommended;
	}

	/**
	 * Getter method for the <code>type</code> property.
	 * 
	 * @return the <code>type</code> property.
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * Getter method for the <code>recommendedOption</code> property.
	 * 
	 * @return the <code>recommendedOption</code> property.
	 */
	public ItemList2 getRecommendedOption() {
		return this.recommendedOption;
	}

}
