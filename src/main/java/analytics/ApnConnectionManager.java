/*
 * Opens socket and HTTP connections after steering the phone's preferred carrier APN to one
 * described by the request, and puts the earlier preference back on close. Each open call passes
 * the request's default-APN array to applyDefaultApn. That method looks the entry up in the
 * telephony carriers table through findApnId and matchesApn, inserts a new row when allowed, and
 * writes the resulting id to the preferred-APN table. The old preference, the row in use and any
 * row this manager inserted are kept in fields, so close can delete the inserted row and restore
 * the old preference. Call close last, since it clears the context.
 */
package analytics;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.UnknownHostException;

public class ApnConnectionManager implements ConnectionFactory {
    private final Uri carriersUri;
    private Context context;
    /**
     * Carrier row id currently made preferred, or -1 before any default APN was applied or when
     * resolving found none.
     */
    private int defaultApnId;
    private RouteParams defaultApn;
    /**
     * Preferred id seen before this manager changed it; close writes it back, and -1 means there
     * is nothing to restore.
     */
    private int previousApnId;
    /**
     * Id of the carrier row inserted by resolveApnId, or -1; close deletes the row in use only
     * when it equals this id.
     */
    private int insertedApnId = -1;
    private final Uri preferredApnUri;
    /**
     * When set, openSocket returns an HttpFetcher whatever the TLS mode is.
     */
    private boolean secure;

    public ApnConnectionManager(Context context) {
        this.secure = false;
        this.carriersUri = Uri.parse("content://telephony/carriers");
        this.preferredApnUri = Uri.parse("content://telephony/carriers/preferapn");
        this.defaultApnId = -1;
        this.previousApnId = -1;
        this.context = context;
    }

    /**
     * Same as the other constructor, except that the given flag decides the connection type in
     * openSocket.
     */
    public ApnConnectionManager(Context context, boolean secure) {
        this.secure = false;
        this.carriersUri = Uri.parse("content://telephony/carriers");
        this.preferredApnUri = Uri.parse("content://telephony/carriers/preferapn");
        this.defaultApnId = -1;
        this.previousApnId = -1;
        this.secure = secure;
        this.context = context;
    }

    // Looks up a matching carrier entry and, if none exists, inserts one built from the given settings.
    private int resolveApnId(RouteParams param) {
        int apnId = findApnId(param);
        // A found row is returned as it is. A new row is added only when nothing matched and the
        // tracker reports kind 1; otherwise -1 comes back.
        if (apnId != -1 || CellInfoTracker.getInstance(this.context).getKind() != 1) {
            return apnId;
        }
        ContentResolver resolver = this.context.getContentResolver();
        ContentValues values = new ContentValues();
        TelephonyManager telManager = (TelephonyManager) this.context.getSystemService("phone");
        TileKey mnc = CellInfoTracker.getInstance(this.context).getTarget();
        // Without a target tile there are no codes for the new row, so nothing is inserted.
        if (mnc == null) {
            return -1;
        }
        // The tile's x and y become the mcc and mnc, and numeric is their text joined: x 310 and y
        // 26 give "31026".
        String mcc = String.valueOf(mnc.getX());
        String mnc2 = String.valueOf(mnc.getY());
        // Request fields map onto carrier columns: route id to apn, name to user, description to
        // password, provider to proxy and waypoint to port. matchesApn compares the same pairs.
        values.put("name", telManager.getSimOperatorName() + "_GPS");
        values.put("apn", param.getRouteId());
        values.put("mcc", mcc);
        values.put("mnc", mnc2);
        values.put("numeric", mcc + mnc2);
        values.put("user", param.getName());
        values.put("password", param.getDescription());
        values.put("proxy", param.getProvider());
        values.put("port", param.getWaypoint());
        try {
            // The insert returns the new row's URI, which is queried back to learn its _id. A null
            // URI or null cursor leaves the result at -1.
            Uri newRow = resolver.insert(this.carriersUri, values);
            if (newRow != null) {
                Cursor cursor = resolver.query(newRow, null, null, null, null);
                if (cursor == null) {
                    return apnId;
                }
                int index = cursor.getColumnIndex("_id");
                cursor.moveToFirst();
                int apnId2 = cursor.getShort(index);
                cursor.close();
                // Remembering the id marks this row as created here, which is what allows close to
                // delete it later.
                this.insertedApnId = apnId2;
                return apnId2;
            }
            return apnId;
        } catch (Exception e) {
            // Any failure of the insert or the query is logged and reported as -1, so
            // setPreferredApn then changes nothing.
            Log2.logThrowable(e, 1125899906842624L);
            return apnId;
        }
    }

    /**
     * Writes id as the preferred APN, doing nothing for -1 or when it is already preferred. The
     * displaced id is saved in previousApnId first, so close can go back to it. Update failures
     * are logged, not thrown.
     */
    private void setPreferredApn(int id) {
        if (id != -1) {
            int prefId = getPreferredApnId();
            if (prefId != id) {
                this.previousApnId = prefId;
                ContentValues values = new ContentValues();
                values.put("apn_id", Integer.valueOf(id));
                ContentResolver contentResolver = this.context.getContentResolver();
                try {
                    contentResolver.update(this.preferredApnUri, values, null, null);
                } catch (Exception e) {
                    Log2.logThrowable(e, 1125899906842624L);
                }
            }
        }
    }

    private void applyDefaultApn(RouteParams[] defaultApns) {
        // Only the first element of the array is used; a null array or a null first element leaves
        // the APN untouched.
        if (defaultApns != null && defaultApns[0] != null) {
            // On the first call the current preference is captured into both ids, so close has
            // something to restore even when resolving yields a different row.
            if (this.previousApnId == -1 && this.defaultApnId == -1) {
                this.previousApnId = getPreferredApnId();
                this.defaultApnId = this.previousApnId;
            }
            this.defaultApn = defaultApns[0];
            this.defaultApnId = resolveApnId(this.defaultApn);
            Log2.log("ConnectionHandler.java: defaultAPN is " + this.defaultApn.getRouteId());
            setPreferredApn(this.defaultApnId);
        }
    }

    /**
     * Moves to the given position and compares user, password, port and proxy with the request. A
     * null request value matches a null or empty column, while a non-null value must be equal. So
     * a null user against column "" matches, but user "a" against a null column does not.
     */
    private boolean matchesApn(Cursor cursor, RouteParams param, int position) {
        boolean result;
        cursor.moveToPosition(position);
        String user = param.getName();
        String userValue = cursor.getString(cursor.getColumnIndex("user"));
        String password = param.getDescription();
        String passwordValue = cursor.getString(cursor.getColumnIndex("password"));
        String port = param.getWaypoint();
        String portValue = cursor.getString(cursor.getColumnIndex("port"));
        String proxy = param.getProvider();
        String proxyValue = cursor.getString(cursor.getColumnIndex("proxy"));
        if (user == null) {
            result = userValue == null || userValue.length() == 0;
        } else if (!user.equals(userValue)) {
            return false;
        } else {
            result = true;
        }
        if (password == null) {
            if (passwordValue != null && passwordValue.length() != 0) {
                result = false;
            }
        } else if (!password.equals(passwordValue)) {
            return false;
        }
        if (port == null) {
            if (portValue != null && portValue.length() != 0) {
                result = false;
            }
        } else if (!port.equals(portValue)) {
            return false;
        }
        if (proxy == null) {
            if (proxyValue != null && proxyValue.length() != 0) {
                result = false;
            }
        } else if (!proxy.equals(proxyValue)) {
            return false;
        }
        return result;
    }

    /**
     * Reads _id of the preferred-APN row as a short. A null cursor gives -1, and an empty one
     * makes getShort throw CursorIndexOutOfBoundsException, which is logged and also leaves -1.
     */
    private int getPreferredApnId() {
        short id = -1;
        Cursor cursor = this.context.getContentResolver().query(this.preferredApnUri, null, null, null, null);
        if (cursor == null) {
            return -1;
        }
        cursor.moveToFirst();
        try {
            id = cursor.getShort(cursor.getColumnIndex("_id"));
        } catch (CursorIndexOutOfBoundsException e) {
            Log2.logThrowable(e, 1125899906842624L);
        }
        cursor.close();
        return id;
    }

    /**
     * Scans the carrier rows in order and returns the _id of the first whose apn equals the route
     * id and whose other columns pass matchesApn. On an empty table the first getString throws
     * CursorIndexOutOfBoundsException, which is caught and yields -1.
     */
    private int findApnId(RouteParams param) {
        short resId = -1;
        Cursor cursor = this.context.getContentResolver().query(this.carriersUri, null, null, null, null);
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                int routenameColumn = cursor.getColumnIndex("apn");
                String routeId = param.getRouteId();
                do {
                    if (routeId.equals(cursor.getString(routenameColumn)) && matchesApn(cursor, param, cursor.getPosition())) {
                        resId = cursor.getShort(cursor.getColumnIndex("_id"));
                        break;
                    }
                } while (cursor.moveToNext());
            } catch (CursorIndexOutOfBoundsException e) {
                Log2.logThrowable(e, 1125899906842624L);
                resId = -1;
            }
            cursor.close();
        }
        return resId;
    }

    /**
     * Removes the carrier row with this _id; close passes only the row this manager inserted.
     */
    private void deleteApn(int id) {
        this.context.getContentResolver().delete(this.carriersUri, "_id = " + id, null);
    }

    /**
     * Switches the APN first, then picks the connection: HttpFetcher when secure,
     * SslSocketConnection when the TLSMODE parameter is non-empty, otherwise PlainConnection.
     */
    @Override
    public SocketConnection openSocket(RequestParams5 request) throws IOException {
        applyDefaultApn((RouteParams[]) request.getParameterObject(RequestParams5.KEY_DEFAULT_APN));
        if (this.secure) {
            return new HttpFetcher(request, this.context);
        }
        String tlsMode = request.getParameter("TLSMODE");
        if (tlsMode != null && !"".equals(tlsMode)) {
            return new SslSocketConnection(request, this.context);
        }
        return new PlainConnection(request, this.context);
    }

    /**
     * Undoes applyDefaultApn when both ids are known. The inserted row is deleted when it is the
     * one in use and differs from the old preference, and the old preference is then written back.
     */
    @Override
    public void close() {
        if (this.previousApnId != -1 && this.defaultApnId != -1) {
            if (this.previousApnId != this.defaultApnId && this.defaultApnId == this.insertedApnId) {
                deleteApn(this.defaultApnId);
            }
            setPreferredApn(this.previousApnId);
        }
        this.defaultApn = null;
        // After this the manager has no context, so a later openHttp would fail at its
        // system-service lookup.
        this.context = null;
    }

    /**
     * Returns an HttpConnection only when at least one network reports connected. With none
     * connected, or a null network list, it throws UnknownHostException.
     */
    @Override
    public HttpConstants openHttp(RequestParams5 request) throws IOException {
        boolean connected = false;
        applyDefaultApn((RouteParams[]) request.getParameterObject(RequestParams5.KEY_DEFAULT_APN));
        NetworkInfo[] netInfos = ((ConnectivityManager) this.context.getSystemService("connectivity")).getAllNetworkInfo();
        if (netInfos != null) {
            for (NetworkInfo nw : netInfos) {
                connected = connected || nw.isConnected();
            }
        }
        if (connected) {
            return new HttpConnection(request, this.context);
        }
        throw new UnknownHostException("No network available");
    }
}
