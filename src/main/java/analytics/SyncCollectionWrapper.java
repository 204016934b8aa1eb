package analytics;

import java.util.Enumeration;

/**
 * Only add, isEmpty, contains, clear, poll and remove hold this wrapper's lock. elements, size and
 * peek call the delegate without it.
 */
public class SyncCollectionWrapper implements ObjectStore {
	private ObjectStore delegate;

	public SyncCollectionWrapper(ObjectStore delegate) {
		this.delegate = delegate;
	}

	@Override
	public Enumeration elements() {
		return delegate.elements();
	}

	@Override
	public synchronized boolean add(Object e) {
		return delegate.add(e);
	}

	@Override
	public int size() {
		return delegate.size();
	}

	@Override
	public synchronized boolean remove(Object o) {
		return delegate.remove(o);
	}

	@Override
	public synchronized boolean isEmpty() {
		return delegate.isEmpty();
	}

	@Override
	public synchronized boolean contains(Object o) {
		return delegate.contains(o);
	}

	@Override
	public synchronized void clear() {
		delegate.clear();
	}

	@Override
	public Object peek() {
		return delegate.peek();
	}

	@Override
	public synchronized Object poll() {
		return delegate.poll();
	}
}
