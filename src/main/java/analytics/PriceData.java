package analytics;

/**
 * A price: its value, currency and the time it was last updated (0 when the server gave none).
 */
public class PriceData {

	private double value;
	private String currency;
	private long updatedTime;

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public long getUpdatedTime() {
		return updatedTime;
	}

	public void setModTime(long updatedTime) {
		this.updatedTime = updatedTime;
	}
}
