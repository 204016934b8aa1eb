/*
 * Mutable request settings: port, interval and batch size start at 8046, 500 and 125, host is
 * fixed at construction, and extra strings collect in a lazily created Vector.
 */
package analytics;

import java.util.Vector;

/**
 * Request settings: port, interval, batch size, host and extra values.
 */
public class RequestOptions {
    
    private int port = 8046;
    private int interval = 500;
    private int batchSize = 125;
    private Vector extraValues;
    private String host;
    
    public RequestOptions(String host) {
        super();        
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Appends an extra value.
     * @param value the additional value
     */
    public void addValue(String value) {
        // Created on first add, so getValues returns null before any value is added and after
        // clearValues.
        if (extraValues == null) {
            this.extraValues = new Vector(5);
        }
        
        this.extraValues.addElement(value);
    }
    
    /**
     * Appends extra values.
     * @param values the additional values
     */
    public void addValues(String[] values) {
        if (extraValues == null) {
            this.extraValues = new Vector(5);
        }
        
        // values must be non-null; its entries, nulls included, are appended in array order.
        for(int i = 0; i < values.length; i++) {
            extraValues.addElement(values[i]);
        }
    }
    
    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    /**
     * Returns the held Vector itself, so changes made through it show in later calls.
     */
    public Vector getValues() {
        return this.extraValues;
    }
    
    /**
     * Drops the Vector; the next add starts a fresh one.
     */
    public void clearValues() {
        this.extraValues = null;
    }
    
    public String getHost() {
        return this.host;
    }    
}
