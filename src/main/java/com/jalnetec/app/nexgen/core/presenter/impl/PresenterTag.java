/*
 * Empty marker type that Presenter2.bind receives beside the view.
 */
package com.jalnetec.app.nexgen.core.presenter.impl;

public abstract interface PresenterTag {
}
