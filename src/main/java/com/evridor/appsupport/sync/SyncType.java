package com.evridor.appsupport.sync;

/**
 * Names of the syncs the server keeps.
 */
public class SyncType {
    /** The place messages sent to the user. */
    public static final String PLACE_INBOX = "placeinbox";
}
