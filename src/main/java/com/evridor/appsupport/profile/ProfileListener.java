package com.evridor.appsupport.profile;

import com.evridor.common.LTKListener;

/**
 * Receives the reply of a ProfileRequest.
 */
public interface ProfileListener extends LTKListener {
    public void onProfile(ProfileInformation profileInformation, ProfileRequest request);
}
