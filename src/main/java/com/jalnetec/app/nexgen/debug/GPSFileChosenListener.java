package com.jalnetec.app.nexgen.debug;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;

/**
 * Takes the GPS file picked in GPSChooseActivity as the emulated GPS source (stored under the
 * preference that the location settings read) and closes the screen. The new file is used from the
 * next start of location tracking.
 */
public class GPSFileChosenListener
{
    private static final String GPS_FILE_KEY = "gps_file_name";

    private final Activity activity;
    private final String currentPath;

    public GPSFileChosenListener(Activity activity, String currentPath)
    {
        this.activity = activity;
        this.currentPath = currentPath;
    }

    public void onFileChosen(File file)
    {
        String path = file.getAbsolutePath();
        if (!path.equals(currentPath))
        {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString(GPS_FILE_KEY, path).apply();
        }
        Toast.makeText(activity, "GPS file: " + path, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
