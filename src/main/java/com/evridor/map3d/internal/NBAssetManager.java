package com.evridor.map3d.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Copies assets from the APK into the external cache folder, or the internal one if that is not
 * available. A file that already exists in the cache is never copied again.
 */
public class NBAssetManager {

    private static final String TAG = "NBAssetManager";
    /**
     * Static, so it is shared by every instance. It stays in effect for later setupAssets calls,
     * including the no-argument overload. While it is null, the asset folder is scanned instead of
     * reading a list file.
     */
    private static String assetFileListProperties = null;
    private Context mApplicationContext = null;
    private File mCacheFolder = null;
    private String assetFolder = null;

    /**
     * Constructor
     *
     * @param context the application context
     * @throws IllegalArgumentException context is null
     */
    public NBAssetManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        // Holds the application context rather than the caller's, so an Activity passed in is not
        // kept alive.
        mApplicationContext = context.getApplicationContext();
    }

    /**
     * Copy assets to the cache directory
     *
     * @param assetFolder the asset folder
     * @param fileList an asset list file to copy data from.
     * @see #validatePreloadResources(String,String)
     * @see #copyFile(String)
     */
    private void copyAssets(String assetFolder, String fileList) {
        List<String> fileNames;
        fileNames = validatePreloadResources(assetFolder, fileList);

        for (String fileName : fileNames) {
            copyFile(fileName);
        }
    }

    /**
     * Copy asset to the cache directory
     *
     * @param fileName the asset file name to copy
     */
    private void copyFile(String fileName) {
        InputStream in = null;
        OutputStream out = null;
        String filePathName = null;

        AssetManager assetManager = mApplicationContext.getAssets();

        try {
            // The target mirrors the asset path under the cache, e.g. asset "appconfig/a.dat" goes
            // to "<cache>/appconfig/a.dat".
            filePathName = mCacheFolder.getPath() + "/" + fileName;
            in = assetManager.open(fileName);
            File outFile = new File(filePathName);
            if (outFile.getParentFile() != null) {
                // If the folder really cannot be created, createNewFile below throws and the catch
                // logs it.
                if (!outFile.getParentFile().mkdirs()) {
                    // the folder may already exist; the result is ignored
                }
            }
            // The file is deleted and recreated so no stale bytes remain past the new length. On
            // failure this file is skipped, and the finally block still closes the input.
            if (outFile.exists()) {
                if (!outFile.delete()) {
                    Log.e(TAG, "Can't delete existing file");
                    return;
                }
            }
            if (!outFile.createNewFile()) {
                Log.e(TAG, "Can't create file: " + outFile.getName());
                return;
            }
            Log.i(TAG, "Create file: " + filePathName);
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream. Only the bytes read are written, since the last
            // chunk is usually shorter than 1024.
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

    /**
     * Get asset list in a path
     *
     * @param path A sub path of the assets
     * @return A list of assets under the path
     */
    private List getAssetList(String path) {
        AssetManager assetManager = mApplicationContext.getAssets();
        List<String> returnValue = new ArrayList<String>();
        try {
            // AssetManager.list returns an empty array for a file, so a leaf is added as a path
            // relative to the asset root, e.g. "appconfig/x/y.dat". An empty folder is returned
            // the same way, and opening it later fails and is logged.
            String[] fileList = assetManager.list(path);
            if (fileList.length == 0) {
                // add it into the returnValue as a file.
                returnValue.add(path);
            } else {
                for (int i = 0; i < fileList.length; i++) {
                    returnValue.addAll(getAssetList(path + "/" + fileList[i]));
                }
            }
        }catch (IOException e) {
            Log.e(TAG, "I/O Exception", e);
        }
        return returnValue;
    }

    /**
     * Validate if an asset file in cache is up-to-date.
     *
     * @param filePathName The file name to check.
     * @param fileLength the file length
     * @param bCheckLenOnly Set true to only check if a file exists or it
     *            also checks the file size.
     * @return true if the file exists in cache. Otherwise, false.
     */
    private boolean isFileUpToDate(String filePathName, long fileLength, boolean bCheckLenOnly) {
        boolean bRet = true;
        String fileName = mCacheFolder.getPath() + "/" + filePathName;
        File f = new File(fileName);
        if (f.exists()) {
            // Every caller passes true with length 0, so only existence matters. A changed asset
            // with the same name is not recopied.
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
            // getExternalCacheDir can return null even while storage is mounted; the caller then
            // falls back to the internal cache.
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
     * Check if asset files in the asset folder are up-to-date.
     *
     * @param assetFolder the asset folder
     * @param fileList an asset list file to check the files from.
     * @return an empty list if no files to be updated. Otherwise, a list of
     *         names of files to be updated.
     * @see #isFileUpToDate(String,long,boolean)
     */
    private List validatePreloadResources(String assetFolder, String fileList) {
        List<String> fileNames = new ArrayList<String>();
        if (fileList == null) {
            // If fileList is not set, it will calculate the file list from local asset folder and the cache folder.
            List<String> assetList = getAssetList(assetFolder);
            boolean isUpToDate = true;
            for (String file : assetList) {
                isUpToDate = isFileUpToDate(file, 0, true);

                if (!isUpToDate) fileNames.add(file);
            }
        } else {
            AssetManager assetManager = mApplicationContext.getAssets();
            Properties assetFileList;
            InputStream assetFileListStream = null;
            try {
                assetFileList = new Properties();
                // The list file lives inside the asset folder, e.g. "appconfig/<fileList>".
                assetFileListStream = assetManager.open(assetFolder + "/" + fileList);
                assetFileList.load(assetFileListStream);
                boolean isUpToDate = false;

                // Keys are read as value0, value1, ... until the first missing index. With value0,
                // value1 and value3, value3 is never read.
                for (int idx = 0; ; idx++) {
                    String fileName = assetFileList.getProperty("value" + idx);
                    if (fileName != null) {
                        isUpToDate = isFileUpToDate(assetFolder + "/" + fileName, 0, true);
                        if (!isUpToDate) {
                            fileNames.add(fileName);
                        }
                    } else {
                        break;
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            } finally {
                if (assetFileListStream != null) {
                    try {
                        assetFileListStream.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        }
        return fileNames;
    }

    /**
     * Get asset folder path.
     *
     * @return asset folder path.
     */
    public String getAssetFolder() {
        // mCacheFolder is null until a setupAssets call has set it.
        return mCacheFolder.getPath();
    }

    /**
     * Get resource folder path.
     *
     * @return resource folder path.
     */
    public String getResourceFolder() {
        // After only setupAssets() the folder is still null, and the result ends in "/null".
        return mCacheFolder.getPath() + "/" + assetFolder;
    }

    /**
     * Copy asset cache to the folder.
     *
     * @return always true.
     */
    public boolean setupAssets() {
        if (!openExternalCache()) {
            openInternalCache();
        }

        if (mCacheFolder != null && mCacheFolder.isDirectory()) {
            // A non-null list name is looked up inside each of the two folders.
            copyAssets("mapKit3Dcontent",assetFileListProperties);
            copyAssets("appconfig",assetFileListProperties);
        }
        // Returns true even when no cache folder was found and nothing was copied.
        return true;
    }
    
    /**
     * Copy asset cache to the folder.
     *
     * @param assetFolder the asset folder to copy.
     * @return always true.
     * @see #copyAssets(String,String)
     * @see #openExternalCache()
     * @see #openInternalCache()
     */
    public boolean setupAssets(String assetFolder) {
        this.assetFolder = assetFolder;
        if (!openExternalCache()) {
            openInternalCache();
        }

        if (mCacheFolder != null && mCacheFolder.isDirectory()) {
            copyAssets(assetFolder,assetFileListProperties);
        }
        return true;
    }

    /**
     * Set the asset file list property and copy the asset folder.
     *
     * @param assetFolder the asset folder to copy.
     * @param assetFileListProperty asset file list property naming the files to copy.
     * @return always true.
     * @see #copyAssets(String,String)
     * @see #openExternalCache()
     * @see #openInternalCache()
     */
    public boolean setupAssets(String assetFolder, String assetFileListProperty) {
        // Affects every instance and all later calls. Passing null switches back to scanning the
        // folder.
        NBAssetManager.assetFileListProperties = assetFileListProperty;
        return setupAssets(assetFolder);
    }
}
