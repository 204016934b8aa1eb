package analytics;

public abstract class SlidingWindow implements ResultHandler4 {

	int capacity;
	int size = 0;
	int head = 0;
	Object[] items;
	/**
	 * diffs[i] holds the difference between the preceding element and the
	 * object added at slot i.
	 */
	double[] diffs;

	protected SlidingWindow(int n) {
		capacity = n;
		items = new Object[n];
		diffs = new double[n];
		initialize();
	}

	/**
	 * i counts from the oldest element, 0 to size-1.
	 */
	protected Object get(int i) {
		return items[(head + i) % capacity];
	}

	protected abstract Object combine(Object a, Object b);

	protected void add(Object obj) {
		if (size == capacity) {
			// drop the oldest element
			head++;
			head %= capacity;
			size--;
		}

		int i = (head + size) % capacity;
		// combine gets the slot's previous occupant: null on the first pass, the evicted element
		// once the window wraps.
		items[i] = combine(items[i], obj);
		if (size != 0) {
			diffs[i] = difference(items[(head + size - 1) % capacity], obj);
		}
		size++;

	}

	protected abstract double difference(Object a, Object b);

	protected abstract void initialize();

	protected void reset() {
		head = 0;
		size = 0;
	}
}
