/*
 * Shares a ShareMessage on Facebook from a headless fragment. Once the activity exists, it
 * presents the native Share Dialog when the device supports it. The outcome of that dialog arrives
 * in onActivityResult, which shows a toast and then removes the fragment. Otherwise it falls back
 * to the web Feed Dialog, opening the active Session first when needed; LoginStatusCallback then
 * publishes the feed once the session reports an open state. uiHelper is created in onCreate and
 * receives every lifecycle call, so it exists before onActivityCreated uses it.
 */
package com.evridor.share;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.FacebookDialog.PendingCall;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.FeedDialogBuilder;
import com.facebook.widget.WebDialog.OnCompleteListener;

public class FacebookShareFragment extends Fragment
{

    private ShareMessage message;

    private UiLifecycleHelper uiHelper;

    /**
     * One callback instance, bound to this fragment, is shared by uiHelper and by every session
     * open call below.
     */
    private StatusCallback statusCallback = new LoginStatusCallback(this);

    /**
     * Used when the framework makes the fragment anew (its screen made anew); onCreate then takes
     * the message's text back from the arguments.
     */
    public FacebookShareFragment()
    {
        super();
    }

    /**
     * Only the message text goes into the arguments, so a fragment that the framework recreates
     * gets a message rebuilt from text alone.
     */
    public FacebookShareFragment(ShareMessage message)
    {
        super();
        this.message = message;
        Bundle arguments = new Bundle();
        arguments.putString("text", message.getText());
        setArguments(arguments);
    }
    
    /**
     * Package-private so that LoginStatusCallback, in the same package, can call it once the
     * session is open. It uses the active session, which must already be open by then.
     */
    final void publishFeedDialog()
    {
        Bundle params = new Bundle();
        params.putString("name", message.getText());
        params.putString("caption", message.getLinkText());
        // In the feed post, the link text becomes the caption and the description is left empty,
        // unlike the Share Dialog, which uses the link text as its description.
        params.putString("description", "");
        params.putString("link", message.getLink());
        // The activity is captured here so that the completion callback, which runs later, shows
        // its toasts against it.
        final Activity activity = getActivity();

        WebDialog feedDialog = 
            (new FeedDialogBuilder(getActivity(),
                    Session.getActiveSession(),
                    params))
        .setOnCompleteListener(new OnCompleteListener() {

            public void onComplete(Bundle values, FacebookException error) {
                // Four outcomes are possible: no error with a post id means success; no error
                // without one counts as cancelled; FacebookOperationCanceledException also counts
                // as cancelled; any other exception shows the generic error toast.
                if (error == null) {
                    // When the story is posted, show the success
                    final String postId = values.getString("post_id");
                    if (postId != null) {
                        Toast.makeText(activity,
                                R.string.com_evridor_share_success,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // No post id, the post was cancelled
                        Toast.makeText(activity.getApplicationContext(),
                                R.string.com_evridor_share_cancelled,
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof FacebookOperationCanceledException) {
                    // User clicked the "x" or cancel button, etc
                    Toast.makeText(activity.getApplicationContext(),
                            R.string.com_evridor_share_cancelled,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Generic, ex: network error
                    Toast.makeText(activity.getApplicationContext(),
                            R.string.com_evridor_share_error_share_msg,
                            Toast.LENGTH_SHORT).show();
                }
            }
        })
        .build();
        feedDialog.show();

    }    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        // The native dialog path needs no Session. The fallback path below needs an open session
        // before the feed dialog can be published.
        if (FacebookDialog.canPresentShareDialog(getActivity(), 
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
            // Publish the post using the Share Dialog
            FacebookDialog shareDialog = 
                       (new FacebookDialog.ShareDialogBuilder(getActivity())
                       .setLink(message.getLink())
                       .setName(message.getText())
                       .setDescription(message.getLinkText())
                       .setFragment(this)
                       .build());
            // Tracking the pending call lets uiHelper match the dialog's result in
            // onActivityResult and pass it to the callback there.
            uiHelper.trackPendingDialogCall(shareDialog.present());        
        } else {
            // Fallback. For example, publish the post using the Feed Dialog
            Session activeSession = Session.getActiveSession();
            // A null or closed session is replaced by a new active session, with login UI allowed.
            // publishFeedDialog then runs from statusCallback, not here.
            if (activeSession == null || activeSession.isClosed()) {
                Session.openActiveSession(getActivity(),this, true, statusCallback);
            } else if (!activeSession.isOpened() && !activeSession.isClosed()) {
                // A session that exists but is not yet open is opened for read. If it is already
                // open, the feed dialog is published directly.
                activeSession.openForRead(
                        (new Session.OpenRequest(this)).setCallback(statusCallback));
            } else {
                publishFeedDialog();
            } 
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Success needs a completed dialog and a gesture that is non-empty and not "cancel"; a
        // completed dialog with an empty or "cancel" gesture shows the cancelled toast; an
        // incomplete one shows the not-submitted toast. Every activity result, whatever its
        // request code, then removes this fragment.
        uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {

            @Override
            public void onError(PendingCall pendingCall, Exception error, Bundle data) {
                Log.e("Activity", String.format("Error: %s", error.toString()));
                Toast.makeText(getActivity().getApplicationContext(),
                        R.string.com_evridor_share_error_share_msg,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(PendingCall pendingCall, Bundle data) {
                Log.i("Activity", "Success!");
                if (FacebookDialog.getNativeDialogDidComplete(data)){
                    String completeGuesture = FacebookDialog.getNativeDialogCompletionGesture(data);
                    if (!TextUtils.isEmpty(completeGuesture) && !completeGuesture.equals("cancel")){
                        Toast.makeText(getActivity(), R.string.com_evridor_share_success, Toast.LENGTH_SHORT).show(); 
                    }
                    else{
                        Toast.makeText(getActivity(), R.string.com_evridor_share_cancelled, Toast.LENGTH_SHORT).show();
                    }
                }
               else{
                    Toast.makeText(getActivity(), R.string.com_evridor_share_not_summitted, Toast.LENGTH_SHORT).show();
                }
            }
        });
        
     // remove this fragment
        getActivity().getFragmentManager().beginTransaction().remove(this).commit();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Made anew by the framework: the message is rebuilt from its text, the only part that a
        // ShareMessage is given (link and link text stay null, as they are for every message).
        if (message == null) {
            message = new ShareMessage().setText(getArguments().getString("text"));
        }
        // uiHelper is given the shared statusCallback and restores its own saved state here. The
        // later lifecycle methods forward to it after calling super.
        uiHelper = new UiLifecycleHelper(getActivity(), statusCallback);
        uiHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        uiHelper.onDestroy();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        uiHelper.onResume();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void onStop()
    {
        super.onStop();
        uiHelper.onStop();
    }
    
}
