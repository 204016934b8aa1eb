/*
 * Session status callback for FacebookShareFragment: it publishes the fragment's feed dialog once
 * the session reaches an open state and ignores every other state.
 */
package com.evridor.share;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;

class LoginStatusCallback implements StatusCallback
{
    
    final FacebookShareFragment fragment;
    
    LoginStatusCallback(FacebookShareFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void call(Session session, SessionState state,
            Exception exception)
    {
        if (state.isOpened()) 
        {
            fragment.publishFeedDialog();
        }
    }
}
