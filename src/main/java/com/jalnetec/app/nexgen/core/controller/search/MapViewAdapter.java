/*
 * Base class in which every method does nothing or returns false, so a subclass overrides only the
 * view hooks it needs. The hooks cover lifecycle events, visibility and expansion, card selection
 * and navigation, and queries such as isBusy or isLoading.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.Callback;

abstract class MapViewAdapter {

	/**
	 * With these defaults, a subclass that overrides nothing reads as unlocked, not busy, not
	 * editing, not animating and not scrolling.
	 */
	boolean isLocked() {
		return false;
	}

	void onLock() {
	}

	boolean isBusy() {
		return false;
	}

	boolean isCardSelected(Card card) {
		return false;
	}

	boolean isEditing() {
		return false;
	}

	void onEdit() {
	}

	void onClear() {
	}

	void onReset() {
	}

	void setVisible(boolean visibilityMode) {
	}

	void setExpanded(boolean animate) {
	}

	void setMode(int mode) {
	}

	boolean isAnimating() {
		return false;
	}

	void setIndex(int index) {
	}

	boolean isScrolling() {
		return false;
	}

	boolean isLoading() {
		return false;
	}

	/**
	 * isEmpty and isLoading also default to false, so a view that does not override them never
	 * reads as empty or loading.
	 */
	boolean isEmpty() {
		return false;
	}

	void onShow() {
	}

	void onHide() {
	}

	void onRefresh() {
	}

	boolean isActive() {
		return false;
	}

	void onPause() {
	}

	void onResume() {
	}

	void onStart() {
	}

	void onStop() {
	}

	void onDestroy() {
	}

	void onCreate() {
	}

	void onAttach() {
	}

	void onDetach() {
	}

	void onLayout() {
	}

	void onMeasure() {
	}

	void updateCards(Card at, Card top, boolean direction, boolean magneticNorth) {
	}

	void setCallback(Callback callback) {
	}

	void setTitle(String title) {
	}

	boolean hasCard(Card card) {
		return false;
	}

	boolean isShowing() {
		return false;
	}

	boolean isEnabled(boolean enabled) {
		return false;
	}

	boolean hasItem(int index) {
		return false;
	}

	/**
	 * The action methods from here on also return false unless overridden, and their void
	 * counterparts have no effect.
	 */
	boolean navigate() {
		return false;
	}

	boolean selectCard() {
		return false;
	}

	boolean selectCard(int index) {
		return false;
	}

	boolean showDetail() {
		return false;
	}

	void hideViews() {
	}

	void dismiss() {
	}

	void resume() {
	}

	void showSecondary() {
	}

	void showRoute() {
	}

	void openTrafficDetail() {
	}

	void onCollapse() {
	}

	void onOverlayShown() {
	}

	void onOverlayHidden() {
	}

	void onShowRoutes() {
	}

	void onResumeView() {
	}

	void onUpdateView() {
	}

	boolean toMainView() {
		return false;
	}
}
