/*
 * One row of a PlaceStore2 table: a byte blob plus its row id, timestamp, local and server ids,
 * sync, modification and deletion flags, and an order number. PlaceStore2 builds instances with
 * the no-argument constructor and fills every field from a cursor, and it writes every field
 * except rid back when inserting or updating.
 */
package analytics;

class PlaceRecord {
    private long rid;
    /**
     * Defaults to the creation time in milliseconds; rows read back overwrite it with the stored
     * value.
     */
    private long timestamp = System.currentTimeMillis(); // now
    
    private int localId;
    private int serverId;
    private int syncFlag;
    /**
     * New records start marked modified, which matches the column default of 1 in PlaceStore2's
     * table.
     */
    private int modFlag = PlaceStore2.MOD_FLAG_MODIFIED;
    private int delFlag;
    private int orderNo;
    
    private byte[] data;
    
    
    PlaceRecord() {}
    
    
    /**
     * rid is replaced by the row id that PlaceStore2.insert2 assigns once the record is inserted.
     */
    PlaceRecord(long rid, byte[] data) {
        this();
        this.rid = rid;
        this.data = data;
    }

    
    long getRid() {
        return rid;
    }

    
    void setData(byte[] data) {
        this.data = data;
    }

    
    void setLocalId(int localId) {
        this.localId = localId;
    }

    
    void setRid(long rid) {
        this.rid = rid;
    }


    byte[] getData() {
        return data;
    }

    
    void setServerId(int serverId) {
        this.serverId = serverId;
    }

    
    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    
    long getTimestamp() {
        return timestamp;
    }

    
    void setSyncFlag(int sync) {
        this.syncFlag = sync;
    }

    
    int getLocalId() {
        return localId;
    }


    void setModFlag(int mod) {
        this.modFlag = mod;
    }


    int getServerId() {
        return serverId;
    }


    void setDelFlag(int del) {
        this.delFlag = del;
    }


    int getSyncFlag() {
        return syncFlag;
    }


    void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }


    int getModFlag() {
        return modFlag;
    }


    int getDelFlag() {
        return delFlag;
    }    
    
    
    int getOrderNo() {
        return orderNo;
    }
    
    
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("(rid, data, ts, lid, sid, sf, mf, df, on) = (");
        // The blob is shown only as "..." or "null", never as its bytes.
        buf.append(rid).append(", ").append(data!=null?"...":"null");
        buf.append(", ").append(timestamp);
        buf.append(", ").append(localId);
        buf.append(", ").append(serverId);
        buf.append(", ").append(syncFlag);
        buf.append(", ").append(modFlag);
        buf.append(", ").append(delFlag);
        buf.append(", ").append(orderNo);
        buf.append(")");
        return buf.toString();
    }
}
