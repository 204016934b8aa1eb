/*
 * A Vector of pending requests that can be closed. Once closed, adds are ignored until reset, and
 * isEmpty is true only when the queue is closed and drained.
 */
package analytics;

import java.util.Vector;

final class RequestQueue extends Vector {
	private boolean closed;

	public synchronized void reset() {
		super.removeAllElements();
		closed = false;
	}

	public synchronized void addAndMaybeClose(Object element, boolean close) {
		if (!closed) {
			super.addElement(element);
			closed = close;
		}
	}

	@Override
	public synchronized boolean isEmpty() {
		return closed && elementCount == 0;
	}
}
