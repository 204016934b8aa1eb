/*
 * Opens the system app chooser with a prepared email: recipients, one carbon-copy address,
 * subject, body and files attached as file URIs. sendEmail adapts an array of paths to the list
 * form that sendEmailWithAttachments takes.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class EmailSender {


    //add files for attachment
    public static void sendEmailWithAttachments(Context context,
            String[] to, String cc,
            String subject, String emailText,
            List filePaths) {
        //need to "send multiple" to get more than one attachment
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
        // The extra expects an array, so the single cc address is wrapped in a one-element array.
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, new String[] { cc });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailText);
        //has to be an ArrayList
        ArrayList<Uri> uris = new ArrayList<Uri>();
        //convert from paths to Android friendly Parcelable Uri's
        Iterator it = filePaths.iterator();
        while(it.hasNext()) {
            // Each element must be a String path, because any other type fails this cast with a
            // ClassCastException. An empty list attaches nothing.
            String file = (String)it.next();
            File fileIn = new File(file);
            Uri u = Uri.fromFile(fileIn);
            uris.add(u);
        }
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(Intent.createChooser(emailIntent, "Choose Email Application..."));
    }

    public static void sendEmail(Context context,
                                 String[] to, String cc,
                                 String subject, String emailText,
                                 String[] filePaths) {
        // Arrays.asList gives a fixed-size list view of the array, and that view is only iterated.
        sendEmailWithAttachments(context, to, cc, subject, emailText, Arrays.asList(filePaths));
    }
}
