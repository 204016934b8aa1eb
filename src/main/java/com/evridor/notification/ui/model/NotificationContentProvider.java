/*
 * Exposes the PlaceMsg table through a ContentProvider that accepts two URI shapes: the whole
 * table, and one row by numeric messageId. Both shapes are registered in onCreate. Each operation
 * opens the adapter on demand and routes to a table-wide or row-restricted adapter call, throwing
 * IllegalArgumentException for any other URI. Matched writes notify observers of the request URI,
 * and query cursors are registered on that URI so they learn of changes.
 */
package com.evridor.notification.ui.model;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class NotificationContentProvider extends ContentProvider {

    private DatabaseAdapter dbAdapter;
    private UriMatcher uriMatcher;
    private static final int MATCH_TABLE = 1;
    private static final int MATCH_ROW = 2;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int retNum = 0;
        dbAdapter.open();
        // The database is opened before the URI is checked, so even an unknown URI opens it.
        switch (uriMatcher.match(uri)) {
            case MATCH_TABLE:
                retNum = dbAdapter.delete(selection, selectionArgs);
                break;
            case MATCH_ROW:
                String rowId = uri.getPathSegments().get(1);
                retNum = dbAdapter.delete(rowId);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        // Observers are notified after every matched delete, even when no row was removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return retNum;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri newUri = null;
        // Only the table URI accepts inserts; a row URI falls to the default branch and throws.
        switch (uriMatcher.match(uri)) {
            case MATCH_TABLE:
                dbAdapter.open();
                long rowId = dbAdapter.insert(values);
                newUri = ContentUris.withAppendedId(DBContract.
                        getContentURI(getContext()), rowId);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return newUri;
    }

    @Override
    public boolean onCreate() {
        dbAdapter = new DatabaseAdapter(getContext());
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(DBContract.getAuthority(getContext()),
                "PlaceMsg", MATCH_TABLE);
        uriMatcher.addURI(DBContract.getAuthority(getContext()),
                "PlaceMsg" + "/#", MATCH_ROW);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        long rowId;
        String selectionArgsStr;
        switch (uriMatcher.match(uri)) {
            case MATCH_TABLE:
                dbAdapter.open();
                cursor = dbAdapter.query(false, projection, selection, selectionArgs, null, null, sortOrder, null);
                break;
            case MATCH_ROW:
                rowId = ContentUris.parseId(uri);
                // The caller's selection, arguments and sort order are all replaced, so a row
                // query is filtered by messageId alone.
                selection = "messageId" + "=?";
                selectionArgsStr = String.valueOf(rowId);
                String[] selectionArgs2 = {selectionArgsStr};
                dbAdapter.open();
                cursor = dbAdapter.query(false, projection, selection,
                        selectionArgs2, null, null, "", null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        // Registering the request URI lets a notifyChange on it, such as from the write methods,
        // signal this cursor to reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        int retNum = 0;
        long rowId;
        dbAdapter.open();
        switch (uriMatcher.match(uri)) {
            case MATCH_TABLE:
                retNum = dbAdapter.update(values, selection, selectionArgs);
                break;
            case MATCH_ROW:
                rowId = ContentUris.parseId(uri);
                retNum = dbAdapter.update(values, "messageId=?", new String[]{String.valueOf(rowId)});
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return retNum;
    }
}
