package com.jalnetec.app.nexgen.debug;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Debug screen that browses the app's private data folder: a folder opens, a file opens in a text
 * viewer, Back goes up a folder and leaves at the top.
 */
public class InternalFileManager extends ListActivity
{
    private File root;
    private File current;
    private final List<File> entries = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        root = getFilesDir().getParentFile();
        showDirectory(root);
    }

    private void showDirectory(File dir)
    {
        current = dir;
        setTitle(dir.getAbsolutePath());
        entries.clear();
        List<String> names = new ArrayList<String>();
        File[] files = dir.listFiles();
        if (files != null)
        {
            Arrays.sort(files);
            for (File file : files)
            {
                entries.add(file);
                names.add(file.isDirectory() ? file.getName() + File.separator
                        : file.getName() + " (" + file.length() + " bytes)");
            }
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id)
    {
        File file = entries.get(position);
        if (file.isDirectory())
        {
            showDirectory(file);
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "text/plain");
            startActivity(Intent.createChooser(intent, "Open with"));
        }
    }

    @Override
    public void onBackPressed()
    {
        if (current != null && !current.equals(root))
        {
            showDirectory(current.getParentFile());
        }
        else
        {
            super.onBackPressed();
        }
    }
}
