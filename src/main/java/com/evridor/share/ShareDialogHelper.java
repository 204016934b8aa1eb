/*
 * Builds a share dialog listing every activity the PackageManager returns for a plain-text
 * ACTION_SEND, sorted by label. createShareDialog queries the targets, sorts them with
 * LabelComparator and binds them through ShareIntentAdapter. DismissListener handles the negative
 * button, and ItemClickListener routes a tapped row to shareMessage. shareMessage picks a branch
 * by substring-matching the target's activity name and tells the optional ItemSelectedListener
 * which branch ran. It then either replaces a tagged Facebook fragment or starts the chosen
 * activity with a body formatted for that branch.
 */
package com.evridor.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class ShareDialogHelper {

    /**
     * Tag under which the Facebook fragment is added, so a later share can find and replace it.
     */
    private static final String FRAGMENT_TAG = "com_evridor_share_fb_fragment";
    /**
     * Matched by substring against the chosen activity's class name, in the order Facebook, Gmail,
     * Twitter, message; only the first match runs.
     */
    private static final String APP_FACEBOOK = "com.facebook.katana";
    private static final String APP_GMAIL = "com.google.android.gm";
    private static final String APP_TWITTER = "com.twitter.applib";
    private static final String APP_MESSAGE = "com.android.mms";
    /**
     * Codes handed to the ItemSelectedListener to say which shareMessage branch ran.
     */
    public static int FACEBOOK_ITEM = 1;
    public static int GMAIL_ITEM = 2;
    public static int TWITTER_ITEM = 3;
    public static int MESSAGE_ITEM = 4;
    public static int AIRDROP_ITEM = 5;
    public static int UNKNOWN_ITEM = 6;
    private Activity mActivity;
    /**
     * Optional; null means selections are not reported.
     */
    private ShareDialogHelper.ItemSelectedListener listener;

    public ShareDialogHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Tries the resolve entry's icon, then the activity's, then the application's, moving on only
     * when the previous one is null; returns null only if all three are.
     */
    final Drawable getItemIcon(ResolveInfo info)
    {
        PackageManager pm = mActivity.getPackageManager();
        Drawable d = info.loadIcon(pm);

        if (d == null)
        {
            d = info.activityInfo.loadIcon(pm);
        }

        if (d == null)
        {
            d = info.activityInfo.applicationInfo.loadIcon(pm);
        }

        return d;
    }

    /**
     * Same three-step fallback as getItemIcon, but a label is also replaced when empty; the result
     * feeds both row text and sort order.
     */
    final CharSequence getItemLabel(ResolveInfo info)
    {
        PackageManager pm = mActivity.getPackageManager();
        CharSequence label = info.loadLabel(pm);

        if (TextUtils.isEmpty(label))
        {
            label = info.activityInfo.loadLabel(pm);
        }

        if (TextUtils.isEmpty(label))
        {
            label = info.activityInfo.applicationInfo.loadLabel(pm);
        }

        return label;
    }

    /**
     * Called by ItemClickListener with the tapped target; reports the branch code first, then
     * either swaps in the Facebook fragment or starts the chosen activity with a built body.
     */
    final void shareMessage(ResolveInfo ri, final ShareMessage message)
    {
        // Matching runs on the activity's class name (activityInfo.name); a name such as
        // com.android.mms.X contains com.android.mms and takes the message branch.
        String packageName = ri.activityInfo.name;

        if (packageName.contains(APP_FACEBOOK))
        {
            if (listener != null) {
                listener.onItemSelected(FACEBOOK_ITEM);
            }
            FacebookShareFragment fHelper = (FacebookShareFragment) mActivity
                    .getFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG);
            // Removes any earlier fragment under the tag, so only one stays attached and the tag
            // lookup finds the newest.
            if (fHelper != null) {
                FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
                ft.remove(fHelper);
                ft.commit();
            }
            // Adds the fragment with no container view; removal and add are two transactions
            // committed in this order.
            FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
            ft.add(new FacebookShareFragment(message), FRAGMENT_TAG);
            ft.commit();
        }
       else if (packageName.contains(APP_GMAIL))
        {
            if (listener != null) {
                listener.onItemSelected(GMAIL_ITEM);
            }
            // Builds an HTML body: bold text paragraph, bold link paragraph, then an italic
            // signature after a line break; each part is skipped when its field is empty.
            StringBuilder builder = new StringBuilder();

            builder.append("<body>");
            if (!TextUtils.isEmpty(message.getText())) {
                builder.append("<p>")
                        .append("<b>")
                        .append(message.getText())
                        .append("</b>")
                        .append("</p>");
            }

            if (!TextUtils.isEmpty(message.getLink())) {
                builder.append("<p>")
                        .append("<b>")
                        .append("<a href='")
                        .append(message.getLink())
                        .append("'>")
                        .append(message.getLinkText())
                        .append("</a>")
                        .append("</b>")
                        .append("</p>");
            }

            if (!TextUtils.isEmpty(message.getSignature())) {
                builder
                        .append("<br/>")
                        .append("<p>")
                        .append("<i>")
                        .append(message.getSignature())
                        .append("</i>")
                        .append("</p>");
            }
            builder.append("</body>");

            Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
                // An explicit component makes Android open exactly the tapped activity instead of
                // resolving the intent again.
                myIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
            myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    message.getSubject());
            // Html.fromHtml turns the markup into styled text, so the target receives formatting
            // rather than raw tags.
            myIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    Html.fromHtml(builder.toString()));
            myIntent.setType("text/plain");
            mActivity.startActivity(myIntent);
        } else if (packageName.contains(APP_TWITTER))
        {
            if (listener != null) {
                listener.onItemSelected(TWITTER_ITEM);
            }
            // Plain-text body: text, then on a new line the link text directly followed by the
            // link, then a blank line and the signature. Example: text "Hi", link text "Go: ",
            // link "L", no signature gives "Hi\nGo: L".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(message.getText())) {
                builder.append(message.getText());
            }
            if (!TextUtils.isEmpty(message.getLinkText())) {
                builder
                        .append("\n")
                        .append(message.getLinkText())
                        .append(message.getLink());
            }
            if (!TextUtils.isEmpty(message.getSignature())) {
                builder.append("\n");
                builder.append("\n");
                builder.append(message.getSignature());
            }

            Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            myIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    builder.toString());
            myIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
            mActivity.startActivity(myIntent);
        } else if (packageName.contains(APP_MESSAGE))
        {
            if (listener != null) {
                listener.onItemSelected(MESSAGE_ITEM);
            }
            // Same body as the Twitter branch, but placed in the sms_body extra rather than
            // EXTRA_TEXT.
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(message.getText())) {
                builder.append(message.getText());
            }
            if (!TextUtils.isEmpty(message.getLinkText())) {
                builder
                        .append("\n")
                        .append(message.getLinkText())
                        .append(message.getLink());
            }
            if (!TextUtils.isEmpty(message.getSignature())) {
                builder.append("\n");
                builder.append("\n");
                builder.append(message.getSignature());
            }

            Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            myIntent.putExtra("sms_body", builder.toString());
            myIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
            mActivity.startActivity(myIntent);
        } else
        {
            if (listener != null) {
                listener.onItemSelected(UNKNOWN_ITEM);
            }
            // Fallback for any other target: same plain-text body as the Twitter branch, sent as
            // EXTRA_TEXT.
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(message.getText())) {
                builder.append(message.getText());
            }
            if (!TextUtils.isEmpty(message.getLinkText())) {
                builder
                        .append("\n")
                        .append(message.getLinkText())
                        .append(message.getLink());
            }
            if (!TextUtils.isEmpty(message.getSignature())) {
                builder.append("\n");
                builder.append("\n");
                builder.append(message.getSignature());
            }

            Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            myIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    builder.toString());
            myIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
            mActivity.startActivity(myIntent);
        }
    }

    /**
     * Lists the plain-text ACTION_SEND targets, sorted by label, in a dialog whose rows share the
     * message; the dialog is returned unshown, so the caller must show it.
     */
    public AlertDialog createShareDialog(final ShareMessage message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        PackageManager pm = mActivity.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                mActivity);
        builder.setTitle(R.string.com_evridor_share_share_via);
        builder.setNegativeButton(R.string.com_evridor_share_cancel,
                new DismissListener(this));
        // With no targets, the dialog shows only a message and the negative button, and no adapter
        // is set.
        if (activities.isEmpty()) {
            builder.setMessage("No apps can perform this action.");
        } else {
            // Sorting in place before the adapter wraps the list makes row positions refer to the
            // sorted order.
            Collections.sort(activities, new LabelComparator(this));
            ShareDialogHelper.ShareIntentAdapter adapter = new ShareDialogHelper.ShareIntentAdapter(this, mActivity,
                    R.layout.com_evridor_share_dialog_list_item, activities);
            builder.setAdapter(adapter, new ItemClickListener(this, adapter, message));
        }
        return builder.create();
    }

    public void setItemSelectedListener(ShareDialogHelper.ItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives one of the *_ITEM codes before the share intent or fragment is launched.
     */
    public interface ItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * One row per share target. The layout must contain the TextView with id
     * com_evridor_share_list_item_text.
     */
    static class ShareIntentAdapter extends ArrayAdapter<ResolveInfo>
    {
        final ShareDialogHelper helper;

        private int res;

        public ShareIntentAdapter(ShareDialogHelper helper, Context context, int resId, List<ResolveInfo> items)
        {
            super(context, resId, items);
            this.helper= helper;
            res = resId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;

            // Reuses a recycled row when one is given; otherwise inflates the layout with no
            // parent attached.
            if (view == null)
            {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(res, null);
            }

            TextView text = (TextView) view.findViewById(R.id.com_evridor_share_list_item_text);
            // Label and icon are reloaded from the PackageManager on every bind; the icon goes on
            // the text's left side at its own size.
            text.setText(helper.getItemLabel(getItem(position)));
            text.setCompoundDrawablesWithIntrinsicBounds(helper.getItemIcon(getItem(position)), null, null, null);
            return view;
        }
    }
}
