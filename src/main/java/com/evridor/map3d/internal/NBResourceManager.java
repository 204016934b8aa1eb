package com.evridor.map3d.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;

import com.evridor.mapkit3d.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Copies the raw resources named in R.raw.file_list into the external cache folder, or the
 * internal one if that is not available. Files already present are not copied again.
 */
public class NBResourceManager {

    private static final String TAG = "NBResourceManager";
    private Context mApplicationContext = null;
    private File mCacheFolder = null;
    private String mAssetsFolder = null;
    
    /**
     * Constructor
     *
     * @param context the application context
     * @throws IllegalArgumentException context is null
     */
    public NBResourceManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        mApplicationContext = context.getApplicationContext();
    }

    /**
     * Copy raw resources to the cache directory
     *
     * @param fileNames map of raw resource names to target paths relative to the cache folder.
     */
    private void copyFiles(Map fileNames) {
        String packageName = mApplicationContext.getPackageName();
        PackageManager packageManager = mApplicationContext.getPackageManager();
        Resources resources;
        try {
            // If this lookup fails, resources stays null, and each entry then fails inside the try
            // below and is logged.
            resources = packageManager.getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            resources = null;
        }
        
        Set set = fileNames.entrySet();
        Iterator iterator = set.iterator();
        while(iterator.hasNext()){
            InputStream in = null;
            OutputStream out = null;
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            String keyId = (String) mapEntry.getKey();
            String fileName = (String) mapEntry.getValue();
            
            try {
                // getIdentifier returns 0 when no raw resource has that name. openRawResource then
                // throws, and the entry is logged and skipped.
                int resId = resources.getIdentifier(keyId, "raw", packageName);
                in = resources.openRawResource(resId);
                // The value already carries the asset folder prefix added in copyResources.
                String filePathName = mCacheFolder.getPath() + "/" + fileName;
                Log.i(TAG, "navmaplog copyResources " + resId + " --> " + filePathName);

                File outFile = new File(filePathName);
                if (outFile.getParentFile() != null) {
                    if (!outFile.getParentFile().mkdirs()) {
                        // the folder may already exist; the result is ignored
                    }
                }
                
                if (outFile.exists()) {
                    if (!outFile.delete()) {
                        Log.e(TAG, "Can't delete existing file");
                        // Returning here, unlike the per-entry catch, stops the whole loop. The
                        // remaining entries are not copied in this call.
                        return;
                    }
                }
                if (!outFile.createNewFile()) {
                    Log.e(TAG, "Can't create file: " + outFile.getName());
                    // Also ends the loop for all remaining entries.
                    return;
                }
                Log.i(TAG, "Create file: " + filePathName);
                out = new FileOutputStream(outFile);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Copy the raw resources listed in the file list to the cache folder.
     *
     * @param assetFolder folder under the cache to copy the resources into.
     * @see #validateResourceFiles(Map)
     * @see #copyFiles(Map)
     */
    private void copyResources(String assetFolder) {
        InputStream in = null;
        Map aMap = new HashMap();
        
        Resources res = mApplicationContext.getResources();
        try {
            in = res.openRawResource(R.raw.file_list);
            Properties prop = new Properties();
            prop.load(in);
            
            for(Map.Entry entry : prop.entrySet()){
                String keyId = (String) entry.getKey();
                String fileName = (String) entry.getValue();
                // E.g. "style=style.bin" with assetFolder "res" becomes "res/style.bin".
                aMap.put(keyId, assetFolder + "/"+ fileName);
            }
        }catch(IOException ex){
         ex.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Only entries whose target file is missing are copied.
        Map files = validateResourceFiles(aMap);
        
        copyFiles(files);
    }

    /**
     * Validate if a resource file in cache is up-to-date.
     *
     * @param fileName The file path to check.
     * @param fileLength the file length
     * @param bCheckLenOnly Set true to only check if a file exists or it
     *            also checks the file size.
     * @return true if the file exists in cache. Otherwise, false.
     */
    private boolean isFileUpToDate(String fileName, long fileLength, boolean bCheckLenOnly) {
        boolean bRet = true;
        // Expects a full path; the caller adds the cache folder prefix.
        File f = new File(fileName);
        if (f.exists()) {
            if (!bCheckLenOnly) {
                if (f.length() != fileLength) {
                    Log.e(TAG, "File is not up-to-date: " + f.getName());
                    bRet = false;
                }
            }
        } else {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Open external cache folder.
     *
     * @return true if it opened successfully. Otherwise, false.
     */
    private boolean openExternalCache() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mCacheFolder = mApplicationContext.getExternalCacheDir();
            if (mCacheFolder != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Open internal cache folder.
     *
     * @return true if it opened successfully. Otherwise, false.
     */
    private boolean openInternalCache() {
        mCacheFolder = mApplicationContext.getCacheDir();
        if (mCacheFolder != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Check if resource files in the cache folder are up-to-date.
     *
     * @param fileNames map of raw resource names to target paths relative to the cache folder.
     * @return the entries whose files have to be updated.
     * @see #isFileUpToDate(String,long,boolean)
     */
    private Map validateResourceFiles(Map fileNames) {
        Map fileNamesTmp = new HashMap();
        
        Set set = fileNames.entrySet();
        Iterator iterator = set.iterator();
        while(iterator.hasNext()){
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            String fileName = (String) mapEntry.getValue();
            boolean isUpToDate = true;
            
            // Only existence is checked, so an existing file is never replaced even if the
            // resource changed.
            isUpToDate = isFileUpToDate(mCacheFolder.getPath() + "/" + fileName, 0, true);
            if (!isUpToDate) {
                fileNamesTmp.put(mapEntry.getKey(), mapEntry.getValue());
            }
        }
        
        return fileNamesTmp;
    }

    /**
     * Get resource folder path.
     *
     * @return resource folder path.
     */
    public String getResourceFolder() {
        // Valid only after setupResources has set both fields.
        return mCacheFolder.getPath() + "/" + mAssetsFolder;
    }
    
    /**
     * Copy resources to the cache folder.
     *
     * @param assetFolder folder under the cache to copy the resources into.
     * @return always true.
     * @see #copyResources(String)
     * @see #openExternalCache()
     * @see #openInternalCache()
     */
    public boolean setupResources(String assetFolder) {
        Log.i(TAG, "navmaplog setupResources");
                
        mAssetsFolder = assetFolder; 
        
        // External cache is preferred; internal is the fallback.
        if (!openExternalCache()) {
            openInternalCache();
        }

        if (mCacheFolder != null && mCacheFolder.isDirectory()) {
            copyResources(assetFolder);
        }
        // Returns true even when no cache folder was found and nothing was copied.
        return true;
    }

}
