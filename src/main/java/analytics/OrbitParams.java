/*
 * Holds thirteen double parameters: six named values and a ten-element slot array. The
 * constructors and setAll fill them together, and the getters read them one at a time. setAll
 * never writes slots 0 and 1, so those stay 0.0 unless setSlot changes them. The two constructors
 * differ only in slot 9: the thirteen-argument form stores 0.0 there, while the fourteen-argument
 * form takes it as the argument before slot8.
 */
package analytics;

public class OrbitParams {
	/**
	 * Index constants for getSlot and setSlot; the slots array holds indexes 0 to 9.
	 */
	public static final short SLOT_0 = 0;
	public static final short SLOT_1 = 1;
	public static final short SLOT_2 = 2;
	public static final short SLOT_3 = 3;
	public static final short SLOT_4 = 4;
	public static final short SLOT_5 = 5;
	public static final short SLOT_6 = 6;
	public static final short SLOT_7 = 7;
	public static final short SLOT_8 = 8;
	public static final short SLOT_9 = 9;
	public static final short SLOT_10 = 10;
	private double first;
	private double second;
	private double third;
	private double fourth;
	private double fifth;
	private double sixth;
	private double[] slots = new double[10];

	public OrbitParams(double first, double second, double slot2, double slot3, double slot4, double slot5,
			double slot6, double slot7, double slot8, double third, double fourth, double fifth,
			double sixth) {
		// Supplies 0.0 in setAll's slot9 position, so slot8 takes the following position as setAll
		// expects.
		this.setAll(first, second, slot2, slot3, slot4, slot5, slot6, slot7, 0.0, slot8, third, fourth, fifth, sixth);
	}

	public OrbitParams(double first, double second, double slot2, double slot3, double slot4, double slot5,
			double slot6, double slot7, double slot9, double slot8, double third, double fourth, double fifth,
			double sixth) {
		this.setAll(first, second, slot2, slot3, slot4, slot5, slot6, slot7, slot9, slot8, third, fourth, fifth,
				sixth);
	}

	public double getFirst() {
		return this.first;
	}

	/**
	 * The index is not checked here; a value outside 0 to 9 throws ArrayIndexOutOfBoundsException.
	 */
	public double getSlot(int index) {
		return this.slots[index];
	}

	public void setFirst(double v) {
		this.first = v;
	}

	/**
	 * Note that the value for slot 9 comes before the value for slot 8.
	 */
	public void setAll(double first, double second, double slot2, double slot3, double slot4, double slot5,
			double slot6, double slot7, double slot9, double slot8, double third, double fourth, double fifth,
			double sixth) {
		this.first = first;
		this.second = second;
		this.slots[2] = slot2;
		this.slots[3] = slot3;
		this.slots[4] = slot4;
		this.slots[5] = slot5;
		this.slots[6] = slot6;
		this.slots[7] = slot7;
		// With arguments ..., 9.0, 8.0, ... in the slot9 and slot8 positions, slots[9] gets 9.0
		// and slots[8] gets 8.0.
		this.slots[8] = slot8;
		this.slots[9] = slot9;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
	}

	public void setSlot(int index, double value) {
		this.slots[index] = value;
	}
	public double getSecond() {
		return this.second;
	}
	public void setSecond(double second) {
		this.second = second;
	}
	public double getThird() {
		return this.third;
	}
	public double getFourth() {
		return this.fourth;
	}
	public double getFifth() {
		return this.fifth;
	}
	public double getSixth() {
		return this.sixth;
	}
}
