package com.jalnetec.app.nexgen;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Saves the stack trace of an uncaught exception as a .txt file in the crash log directory (which
 * the dev tools menu mails or clears), tells the user, then lets the previous handler end the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    /** Directory of the crash logs, ending with a separator. */
    public static String logDirectory;
    /** Same directory, as shown to the user. */
    public static String crashLogDir;

    final Context context;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context)
    {
        this.context = context.getApplicationContext();
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        File base = this.context.getExternalFilesDir(null);
        if (base == null)
        {
            base = this.context.getFilesDir();
        }
        logDirectory = new File(base, "crashlogs").getPath() + File.separator;
        crashLogDir = logDirectory;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable)
    {
        try
        {
            File dir = new File(logDirectory);
            dir.mkdirs();
            String name = "crash_" + System.currentTimeMillis() + ".txt";
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)));
            try
            {
                writer.println("Thread: " + thread.getName());
                throwable.printStackTrace(writer);
            }
            finally
            {
                writer.close();
            }
            new CrashToastThread(this, name).start();
            // leave the toast a moment before the process ends
            Thread.sleep(2000);
        }
        catch (Exception e)
        {
            // the log could not be written; the crash goes on to the previous handler
        }
        if (previousHandler != null)
        {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
