/*
 * Persists a traffic source id and the time of its last update in record 1 of the FileCache named
 * by KEY, as two big-endian longs. The constructor loads both values, and setTileSourceId stamps
 * the current time and writes both back at once. TrafficSourceRequest reads the time to rate-limit
 * requests and sends the id with each request.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

class UpdateTimeStore {
    private static final String KEY = "last_update_tile_source";

    final TrafficSourceRequest owner;

    private long tileSourceId;

    private long lastUpdateTime;

    public UpdateTimeStore(TrafficSourceRequest owner0) {
        byte[] bitmapData;
        DataInputStream stream;

        owner = owner0;
        FileCache store = null;
        try {
            // Any failure while opening or reading is logged, not thrown, and leaves the fields at
            // 0. A record shorter than 16 bytes can leave the id set while the time stays 0.
            store = FileCache.open(KEY, false);
            bitmapData = store.readRecord(1);
            if (bitmapData != null) {
                stream = new DataInputStream(new ByteArrayInputStream(
                        bitmapData));
                tileSourceId = stream.readLong();
                lastUpdateTime = stream.readLong();
            }
        }
        catch (Exception ex) {
            owner.logInfo(ex);
        }
        finally {
            // The store is closed in finally, so it is released whether the read succeeded or
            // failed.
            if (store != null) {
                store.close();
            }
        }
    }

    private void save() {
        FileCache record = null;
        ByteArrayOutputStream arrayStream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(arrayStream);

        try {
            out.writeLong(tileSourceId);
            out.writeLong(lastUpdateTime);

            byte[] bytes = arrayStream.toByteArray();
            record = FileCache.open(KEY, true);
            // A store with no records takes the first call; otherwise the bytes are written to
            // record 1, the same record the constructor reads.
            if (record.getRecordCount() < 1) {
                record.read(bytes, 0, bytes.length, true);
            }
            else {
                record.write(1, bytes, 0, bytes.length, true);
            }
        }
        catch (Exception ex) {
            owner.logInfo(ex);
        }
        finally {
            if (record != null) {
                record.close();
            }
        }
    }

    public long getTileSourceId() {
        return tileSourceId;
    }

    public void setTileSourceId(long tileSourceId) {
        this.tileSourceId = tileSourceId;
        // Wall-clock milliseconds, matching the System.currentTimeMillis interval check in
        // TrafficSourceRequest; a change of system clock can shorten or lengthen the wait.
        this.lastUpdateTime = System.currentTimeMillis();
        // Saved on every call; a failed save is only logged, so the values in memory can differ
        // from those stored.
        save();
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
