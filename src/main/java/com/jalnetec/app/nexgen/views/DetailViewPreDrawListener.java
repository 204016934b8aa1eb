/*
 * One-shot pre-draw hook: on the first pre-draw it unregisters itself, copies the window's visible
 * display frame into the layout's hitRect and the layout's current bounds into contentRect, then
 * lets drawing go ahead.
 */
package com.jalnetec.app.nexgen.views;

import android.view.ViewTreeObserver;

class DetailViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
	final DetailViewSlidingLayout layout;
	
	DetailViewPreDrawListener(DetailViewSlidingLayout layout){
		this.layout = layout;
	}
	
	@Override
    public boolean onPreDraw() {
		layout.getViewTreeObserver().removeOnPreDrawListener(this);
		layout.getWindowVisibleDisplayFrame(layout.hitRect);
		
		layout.contentRect.top = layout.getTop();
		layout.contentRect.bottom = layout.getBottom();
		layout.contentRect.left = layout.getLeft();
		layout.contentRect.right = layout.getRight();
		return true;
	}
}
