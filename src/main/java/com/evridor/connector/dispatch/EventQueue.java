/*
 * FIFO queue of events backed by a Vector: enqueue appends at the end and dequeue takes from index
 * 0.
 */
package com.evridor.connector.dispatch;

import java.util.Vector;

public class EventQueue {
	protected Vector queue;

	public EventQueue(int initialSize) {
		queue = new Vector(initialSize);
	}

	Event getEvent(int index) {
		return (Event) queue.elementAt(index);
	}

	int capacity() {
		return queue.capacity();
	}

	public void clear() {
		queue.removeAllElements();
	}

	/**
	 * Returns null at once when the queue is empty rather than waiting.
	 */
	public Event dequeue() {
		Event evt = null;

		if (queue.size() == 0) {
			return evt;
		}
		evt = (Event) queue.elementAt(0);
		queue.removeElementAt(0);
		return evt;
	}

	/**
	 * Always returns true; a null event is stored like any other.
	 */
	public boolean enqueue(Event evet) {
		queue.addElement(evet);
		return true;
	}

	public int size() {
		return queue.size();
	}
}
