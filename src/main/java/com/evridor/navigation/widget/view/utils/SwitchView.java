/*
 * Holds child layouts in a FrameLayout and shows one at a time, with optional in and out
 * animators. Callers get the next child from getNextViewForContentLoading, which advances a
 * wrapping index and marks the view stale, fill it, then call showView to reveal that child;
 * hideView hides the visible one. With a single layout id the same layout is inflated twice,
 * giving two children to alternate between.
 */
package com.evridor.navigation.widget.view.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;

public class SwitchView extends FrameLayout {
	private int whichChild = 0;
	private boolean isShown = false;

	public SwitchView(Context context) {
		super(context);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupAttributes(context, attrs);
	}

	private void setupAttributes(Context context, AttributeSet attrs) {
		TypedArray a = this.getContext().obtainStyledAttributes(attrs,
				R.styleable.com_evridor_navui_switchview);

		// Styled attribute indices 0 to 3 are the shown layout, second layout, show animator and
		// hide animator; an absent resource reads as 0 and is skipped below.
		final int displayedLayout = a.getResourceId(0, 0);
		final int hiddenLayout = a.getResourceId(1, 0);

		final int showAnimator = a.getResourceId(2, 0);
		final int hideAnimator = a.getResourceId(3, 0);

		if (displayedLayout > 0) {
			if (hiddenLayout > 0) {
				setContentLayout(displayedLayout, hiddenLayout);
			} else {
				setContentLayout(displayedLayout);
			}
		}

		if (showAnimator > 0) {
			this.setInAnimator(context, showAnimator);
		}

		if (hideAnimator > 0) {
			this.setOutAnimator(context, hideAnimator);
		}

		a.recycle();

	}

	private boolean isInvalid = false;
	private Animator animOut; // animation for getting out
	private Animator animIn; // animation for getting in

	/*
	 * Show only the view specified by index
	 */
	private void showOnly(int index) {
		// Every child other than index is hidden, so an index outside the child range hides them
		// all.
		final int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = this.getChildAt(i);
			if (i == index) {
				if (animIn != null) {
					AnimatorHelper.show(child, animIn);
				} else {
					child.setVisibility(View.VISIBLE);
				}
			} else {
				if (animOut != null) {
					AnimatorHelper.hide(child, animOut);
				} else {
					child.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	public View getNextViewForContentLoading() {
		isInvalid = true;
		// With two children, 0 becomes 1, then 1 becomes 2, which wraps to 0; with no children the
		// index stays 0 and getChildAt returns null. isInvalid makes the next showView switch
		// children even while already shown.
		whichChild++;
		if (whichChild >= getChildCount()) {
			whichChild = 0;
		}
		return getChildAt(whichChild);
	}

	public void hideView() {
		if (isShown) {
			int viewIndex = -1;
			// The first visible child counts as the shown one; if none is found or no out animator
			// is set, the whole view is made invisible without animating.
			for( int i = 0 ; i < getChildCount() ; i++ ) {
				if( getChildAt(i).getVisibility() == View.VISIBLE ) {
					viewIndex = i;
					break;
				}
			}

			View currentShownView =  viewIndex >= 0 ? getChildAt(viewIndex) : null;
			if (animOut != null && currentShownView != null) {
				AnimatorHelper
						.hide(this, currentShownView, animOut);
			} else {
				this.setVisibility(View.INVISIBLE);
			}
			isShown = false;
		}
	}

	public void setContentLayout(int contentLayoutId) {
		setContentLayout(contentLayoutId, contentLayoutId);
	}

	public void setContentLayout(int contentLayoutId, int secondLayoutId) {
		// Both ids must be positive or nothing changes; old children are removed first, and both
		// new ones start invisible until showView.
		if (contentLayoutId > 0 && secondLayoutId > 0) {
			if (this.getChildCount() > 0) {
				this.removeAllViews();
			}
			View view = LayoutInflater.from(this.getContext()).inflate(
					contentLayoutId, null);
			this.addView(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			view.setVisibility(View.INVISIBLE);
			View secondContent = LayoutInflater.from(this.getContext()).inflate(
					secondLayoutId, null);
			this.addView(secondContent, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			secondContent.setVisibility(View.INVISIBLE);
		}
	}

	public void setInAnimator(Animator inAnimator) {
		this.animIn = inAnimator;
	}

	public void setInAnimator(Context context, int animResource) {
		this.setInAnimator(AnimatorInflater.loadAnimator(context,
				animResource));
	}

	public void setOutAnimator(Animator outAnimator) {
		this.animOut = outAnimator;
	}

	public void setOutAnimator(Context context, int animResource) {
		this.setOutAnimator(AnimatorInflater.loadAnimator(context,
				animResource));
	}

	public void showView() {
		if (!isShown) {
			// set the invisible to remove the unnecessary render queue.
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				final View child = this.getChildAt(i);
				// Coming from the hidden state, every child is reset to invisible so only the
				// current child is revealed; animIn may be null here.
				child.setVisibility(View.INVISIBLE);
			}

			View currentShownView = getChildAt(whichChild);
			if (currentShownView != null) {
				AnimatorHelper.show(this, currentShownView, animIn);
			}
		} else {
			if (isInvalid) {
				// Focus is checked before showOnly changes visibility, since afterwards the
				// focused child may already be hidden.
				boolean hasFocus = this.getFocusedChild() != null;
				showOnly(whichChild);
				if (hasFocus) {
					this.requestFocus(View.FOCUS_FORWARD);
				}
			}
		}
		// Both flags are reset on every call, so a repeated showView with no new content does
		// nothing.
		isShown = true;
		this.isInvalid = false;
	}

}
