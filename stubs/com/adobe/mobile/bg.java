/*
 * Stand-in for the mobile analytics SDK (analytics is not rebuilt here): the reporting settings
 * that Omniture keeps and changes field by field.
 */
package com.adobe.mobile;

public class bg {
    public final String reportSuite;
    public final double storeNumber;
    public final String carrier;
    public final String appVersion;
    /** device manufacturer */
    public String f;
    /** device name */
    public String g;
    /** tracking on: when false no hit is recorded */
    public boolean h = true;
    /** secondary flag */
    public boolean i;
    /** report interval */
    public int j;

    bg(String reportSuite, double storeNumber, String carrier, String appVersion) {
        this.reportSuite = reportSuite;
        this.storeNumber = storeNumber;
        this.carrier = carrier;
        this.appVersion = appVersion;
    }
}
