/*
 * Contract for an object holding a short kind plus numeric, boolean and time properties, reached
 * through setters and getters, with reset and copyFrom for changes to the whole set.
 */
package analytics;

/**
 * A set of typed numeric properties together with a kind value.
 */
public interface NumericState {

	/**
	 * The kind constants are the shorts 0 through 3, passed to setKind and returned by getKind.
	 */
	static short KIND_NONE = 0;

	static short KIND_FIRST = 1;

	static short KIND_SECOND = 2;

	static short KIND_THIRD = 3;

	void reset();

	void setAmount(double amount);

	void setIndex(int index);

	void setTimestamp(long timestamp);

	void copyFrom(NumericState source);

	void setKind(short kind);

	void setEnabled(boolean state);

	long getTimestamp();

	void setVisible(boolean state);

	void setScale(double scale);

	void setCount(int count);

	void setDuration(long duration);

	int getCount();

	void setOffset(double offset);

	int getIndex();

	void setLimit(double limit);

	double getScale();

	void setWidth(double width);

	double getOffset();

	void setHeight(double height);

	double getWidth();

	void setDepth(double depth);

	double getHeight();

	void setRadius(double radius);

	double getDepth();

	void setAngle(double angle);

	double getRadius();

	void setWeight(double weight);

	boolean isEnabled();

	boolean isVisible();

	double getAngle();

	double getWeight();

	double getLimit();

	/**
	 * getDuration returns a double, while setDuration takes a long.
	 */
	double getDuration();

	long getElapsed();

	short getKind();
}
