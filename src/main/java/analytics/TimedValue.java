/*
 * Mutable holder of a double value, a label and a long time, which default to 0.0, null and 0
 * until set.
 */
package analytics;

public class TimedValue {
	private double value;
	private String label;
	private long time;
	
    public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public long getTime() {
		return time;
	}

	public TimedValue() {
    	
    }
}
