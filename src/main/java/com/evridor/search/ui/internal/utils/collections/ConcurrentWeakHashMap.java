/*
 * Maps keys to values while holding each key only through a weak reference, using WeakReference
 * wrappers as the keys of a ConcurrentHashMap. Every operation except clear first calls
 * clearReference to drop entries whose key has been garbage collected. Lookups scan every entry
 * and compare keys by equals, so get, put and remove take time in proportion to the map's size.
 * Values are held strongly.
 */
package com.evridor.search.ui.internal.utils.collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentWeakHashMap<K, V> {
	private ConcurrentHashMap mDatas;

	public ConcurrentWeakHashMap() {
		mDatas = new ConcurrentHashMap();
	}

	/**
	 * Cleared references are gathered into a list first and removed afterwards, so no entry is
	 * removed during the key-set scan.
	 */
	private void clearReference() {
		Iterator<WeakReference> iterator;
		List<WeakReference> willRemoved = new ArrayList<WeakReference>();
		for (iterator = mDatas.keySet().iterator(); iterator.hasNext();) {
			WeakReference ref = iterator.next();
			if (ref.get() == null) {
				willRemoved.add(ref);
			}
		}
		for (WeakReference wReference : willRemoved) {
			mDatas.remove(wReference);
		}
	}

	public void clear() {
		mDatas.clear();
	}

	/**
	 * A null argument returns null without a scan, as does a key that matches no live entry.
	 */
	public V get(Object object) {
		clearReference();
		if (object != null) {
			Iterator<WeakReference> iterator;
			for (iterator = mDatas.keySet().iterator(); iterator.hasNext();) {
				WeakReference ref = iterator.next();
				// Keys are matched by equals here and in remove, which deletes every matching
				// entry.
				if (object.equals(ref.get())) {
					return (V) mDatas.get(ref);
				}
			}
		}
		return null;
	}

	/**
	 * Builds a new HashSet, and skips any key collected after the purge.
	 */
	public Set keySet() {
		clearReference();
		Iterator<WeakReference> iterator;
		Object key;
		Set resSet = new HashSet();
		for (iterator = mDatas.keySet().iterator(); iterator.hasNext();) {
			WeakReference ref = iterator.next();
			key = ref.get();
			if (key != null) {
				resSet.add(key);
			}
		}

		return resSet;
	}

	public void put(Object key, Object value) {
		clearReference();
		// WeakReference compares by identity, so put first removes any entry whose key equals
		// the given one, then adds the new entry.
		remove(key);
		mDatas.put(new WeakReference(key), value);
	}

	public void remove(Object object) {
		clearReference();
		WeakReference willRemove = null;
		Iterator<WeakReference> iterator;
		for (iterator = mDatas.keySet().iterator(); iterator.hasNext();) {
			WeakReference ref = iterator.next();
			Object key = ref.get();
			if (key == object || (object != null && object.equals(key))) {
				mDatas.remove(ref);
			}
		}
		if (willRemove != null) {
			mDatas.remove(willRemove);
		}
	}

	public int size() {
		clearReference();
		return mDatas.size();

	}

	/**
	 * Returns the map's values view rather than a copy.
	 */
	public Collection values() {
		clearReference();
		return mDatas.values();
	}

}
