package com.evridor.appsupport.auth;

import com.evridor.common.LTKListener;

/**
 * Receives the reply of an AuthRequest.
 */
public interface AuthListener extends LTKListener {
    /**
     * @param authInformation the features and messages of the reply
     * @param request the request that got the reply
     */
    public void onAuth(AuthInformation authInformation, AuthRequest request);
}
