/*
 * Callback that EulaFragment calls from onDestroyView once its view has been torn down.
 */
package com.jalnetec.app.nexgen.eula;

public interface EulaListener {
    
    void onAccepted();

}
