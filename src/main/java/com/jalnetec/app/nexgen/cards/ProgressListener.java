/*
 * Registered through ProgressView.setListener; onViewAttached receives the ProgressView.
 */
package com.jalnetec.app.nexgen.cards;

public interface ProgressListener {
    void onViewAttached(ProgressView progressViewIn);
}
