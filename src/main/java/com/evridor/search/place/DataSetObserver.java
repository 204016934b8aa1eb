package com.evridor.search.place;

/**
 * Told about each change of a favorite or recent place list, and about the outcome of the
 * changes the list could not make.
 */
public interface DataSetObserver<T> {

    public enum State {
        ADDED, ADD_FAILED, INSERTED, INSERT_FAILED, UPDATED, UPDATE_FAILED, REMOVED, REMOVE_FAILED,
        MOVED, MOVE_FAILED, REORDERED, EXCEED_MAX_SIZE, DATABASE_SYNCED
    }

    public void onNotify(T item, State state);
}
