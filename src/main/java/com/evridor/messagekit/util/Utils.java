package com.evridor.messagekit.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static String getFileNameFromURL(String url) {
        String filename = null;
        try {
            filename = (url.substring(url.lastIndexOf("/") + 1));

        } catch (RuntimeException e) {
            Log.i("Info", "Exception parsing filename from URL: " + url);
        }
        return filename;
    }
    
    public static String parseVersion(String filename) {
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
}
