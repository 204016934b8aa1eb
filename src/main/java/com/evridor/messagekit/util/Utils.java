/*
 * String helpers for the upgrade check. They pull the last path segment from a URL, extract a
 * four-part dotted version from it, and compare two versions.
 */
package com.evridor.messagekit.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static String getFileNameFromURL(String url) {
        String filename = null;
        try {
            // With no "/" lastIndexOf gives -1, so the whole string is returned; a null url
            // throws, is caught, and yields null.
            filename = (url.substring(url.lastIndexOf("/") + 1));

        } catch (RuntimeException e) {
            Log.i("Info", "Exception parsing filename from URL: " + url);
        }
        return filename;
    }
    
    public static String parseVersion(String filename) {
        // Returns the first match in full, or null when nothing matches or filename is null and
        // the exception is caught.
        String version = null;
        try {
            Pattern p = Pattern.compile("(\\d+)\\.(\\d+).(\\d+)\\.(\\d+)");
            Matcher m = p.matcher(filename);
            if(m.find()) {
                version = m.group();
            }
        } catch (RuntimeException e) {
            Log.i("Info", "Exception parsing version from filename: " + filename);
        }
        return version;
    }

    /**
     * Compares dotted versions part by part as numbers, so 1.10.0.0 ranks above 1.9.0.0.
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(Long.parseLong(sa)).compareTo(Long.valueOf(Long.parseLong(sb)));
            } catch (NumberFormatException e) {
                // A part that is not a valid long falls back to plain string order, e.g. "b" above
                // "a".
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
