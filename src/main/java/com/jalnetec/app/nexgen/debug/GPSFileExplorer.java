package com.jalnetec.app.nexgen.debug;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Debug file browser for emulated GPS files: lists the folders and .gps files of a directory; a
 * folder opens, a .gps file is handed to the GPSFileChosenListener.
 */
public class GPSFileExplorer extends ListView
{
    private static final String GPS_SUFFIX = ".gps";
    private static final String UP = "..";

    private final File root;
    private File current;
    private final List<File> entries = new ArrayList<File>();
    private GPSFileChosenListener listener;

    /**
     * @param initialPath the GPS file in use; browsing starts in its folder, or in external storage
     *            when it is not a file
     */
    public GPSFileExplorer(Context context, String initialPath)
    {
        super(context);
        root = Environment.getExternalStorageDirectory();
        File start = initialPath == null ? null : new File(initialPath).getParentFile();
        current = (start != null && start.isDirectory()) ? start : root;
        setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                open(entries.get(position));
            }
        });
        showDirectory(current);
    }

    public void setGPSFileListener(GPSFileChosenListener listener)
    {
        this.listener = listener;
    }

    public boolean canGoBack()
    {
        return current.getParentFile() != null && !current.equals(root);
    }

    public void goBack()
    {
        if (canGoBack())
        {
            showDirectory(current.getParentFile());
        }
    }

    final void open(File file)
    {
        if (file.isDirectory())
        {
            showDirectory(file);
        }
        else if (listener != null)
        {
            listener.onFileChosen(file);
        }
    }

    private void showDirectory(File dir)
    {
        current = dir;
        entries.clear();
        List<String> names = new ArrayList<String>();
        if (canGoBack())
        {
            entries.add(dir.getParentFile());
            names.add(UP);
        }
        File[] files = dir.listFiles();
        if (files != null)
        {
            Arrays.sort(files);
            for (File file : files)
            {
                if (file.isDirectory() || file.getName().endsWith(GPS_SUFFIX))
                {
                    entries.add(file);
                    names.add(file.isDirectory() ? file.getName() + File.separator : file.getName());
                }
            }
        }
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
