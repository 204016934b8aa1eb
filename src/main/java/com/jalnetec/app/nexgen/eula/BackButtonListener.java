/*
 * Back icon handler for the EULA screen. It pops the fragment back stack using the fragment's
 * stored manager, which undoes the transaction that showed the EULA.
 */
package com.jalnetec.app.nexgen.eula;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final EulaFragment fragment;

    BackButtonListener(EulaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fragmentManager.popBackStack();
    }
}
