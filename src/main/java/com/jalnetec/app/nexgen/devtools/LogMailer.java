package com.jalnetec.app.nexgen.devtools;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Mails the device log: prepare() saves the current logcat output to a file, send() opens the mail
 * app with that file attached.
 */
public class LogMailer
{
    private static final String TAG = "LogMailer";

    private final Context context;
    private File logFile;

    public LogMailer(Context context)
    {
        this.context = context;
    }

    /** Dumps the log buffer into a file of the app's external files folder. */
    public void prepare()
    {
        File dir = context.getExternalFilesDir(null);
        if (dir == null)
        {
            dir = context.getFilesDir();
        }
        logFile = new File(dir, "nexgen_log.txt");
        try
        {
            Process process = Runtime.getRuntime().exec(
                    new String[] { "logcat", "-d", "-f", logFile.getAbsolutePath() });
            process.waitFor();
        }
        catch (IOException e)
        {
            Log.w(TAG, "log dump failed", e);
            logFile = null;
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * @param to the recipient addresses, as one string
     */
    public void send(String to, String subject, String body)
    {
        String[] attachments = (logFile != null && logFile.exists())
                ? new String[] { logFile.getAbsolutePath() }
                : new String[0];
        EmailSender.sendEmail(context, new String[] { to }, "", subject, body, attachments);
    }
}
