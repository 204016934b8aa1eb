/*
 * Holds the data for one bubble: title and subtitle text, an icon bitmap, screen and tail offsets,
 * size and a selected flag. The icon alone decides whether the bubble counts as recycled.
 */
package com.evridor.map3d.internal.nbui;

import android.graphics.Bitmap;

public class BubbleInfo {
		private String title = "TITLE";
		private String subTitle = "SUBTITLE";
		private Bitmap icon;
		/**
		 * Offsets start at -1, while tail offsets, width and height start at 0.
		 */
		private int offsetX = -1;
		private int offsetY = -1;
		private int tailOffsetX;
		private int tailOffsetY;
		/**
		 * Width and height are package-private, so code in the same package can set them without
		 * the setters.
		 */
		int height;
		int width;
		private boolean selected;

		public BubbleInfo(boolean selected) {
			this.selected = selected;
		}

		public int getHeight() {
			return height;
		}

		public Bitmap getIcon() {
			return icon;
		}

		public int getOffsetX() {
			return offsetX;
		}

		public int getOffsetY() {
			return offsetY;
		}

		public String getSubTitle() {
			return subTitle;
		}

		public int getTailOffsetX() {
			return tailOffsetX;
		}

		public int getTailOffsetY() {
			return tailOffsetY;
		}

		public String getTitle() {
			return title;
		}

		public int getWidth() {
			return width;
		}

		/**
		 * A bubble with no icon counts as recycled, just like one whose icon bitmap has been
		 * recycled.
		 */
		public boolean isRecycled() {
			return icon == null || icon.isRecycled();
		}

		public boolean isSelected() {
			return selected;
		}

		/**
		 * Recycles the icon but keeps the reference, so isRecycled turns true afterwards through
		 * the bitmap's own state.
		 */
		public void recycle() {
			if (icon != null && !icon.isRecycled()) {
				icon.recycle();
			}
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setIcon(Bitmap icon) {
			this.icon = icon;
		}

		public void setOffsetX(int offsetX) {
			this.offsetX = offsetX;
		}

		public void setOffsetY(int offsetY) {
			this.offsetY = offsetY;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}

		public void setTailOffsetX(int tailOffsetX) {
			this.tailOffsetX = tailOffsetX;
		}

		public void setTailOffsetY(int tailOffsetY) {
			this.tailOffsetY = tailOffsetY;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setWidth(int width) {
			this.width = width;
		}
}
