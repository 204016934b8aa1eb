package com.evridor.navigation.widget.view.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * This UTILITY class provides common utility  methods used by UI Components.
 *
 */
public class UiUtilities {

    /**
     * This method will break the text into lines that fit the specified width,
     * without appending dots.
     *
     * @param tv               The text view object.
     * @param text             The text name.
     * @param maxWidth         The max width of text need to be accomodate.
     * @param maxLines         The max number of lines in which text need to be displayed.
     * @param extraWidthNeeded The extra space kept free on the last line.
     * @return The displayable text.
     */
    public static String customEllipsizeWithoutDots(TextView tv, String text, int maxWidth, int maxLines, int extraWidthNeeded) {
    	// Each pass emits one line. If the rest fits, it is appended and the loop ends; otherwise
    	// a prefix is cut, preferably at a space. Text beyond maxLines is dropped with no marker.
    	String tempValueString = "";
    	TextPaint paint = tv.getPaint();
    	Rect reuseBounds = new Rect();
    	for (int iLoop = 0; iLoop < maxLines; iLoop++) {
    		// This overwrites the TextView's text as a side effect, so callers set the returned
    		// string afterwards.
    		tv.setText(text);
    		// Widths come from glyph ink bounds, not the advance width.
    		paint.getTextBounds(text, 0, text.length(), reuseBounds);
    		int actualWidth = reuseBounds.width();
    		if (actualWidth <= maxWidth) {
    			tempValueString = tempValueString + text;
    			break;
    		}
    		int start, end = 0;
    		boolean crossEdge = false;
    		start = end;
    		for (int i = 1; i < text.length(); i++) {
    			paint.getTextBounds(text, start, i, reuseBounds);
    			int maxAvailableWidth = maxWidth;
    			// The last allowed line keeps extraWidthNeeded free.
    			if (iLoop == (maxLines - 1)) {
    				maxAvailableWidth = maxWidth - extraWidthNeeded;
    			}

    			// end becomes the first index whose prefix reaches the limit. If none does, end
    			// stays one short of the full length.
    			if (reuseBounds.width() >= maxAvailableWidth) {
    				end = i;
    				crossEdge = true;
    				break;
    			}
    			if (!crossEdge && i == text.length() - 1) {
    				end = text.length() - 1;
    			}
    		}

    		String substring = text.substring(start, end);
    		// Example: if the limit is reached at "Main Street No", the cut moves back to the
    		// space at index 11, giving "Main Street" and leaving "North". A prefix ending in a
    		// comma is cut there, and a space only at index 0 is ignored.
    		if (substring.charAt(substring.length() - 1) != ',') {
    			if (substring.lastIndexOf(" ") > 0) {
    				end = (substring.lastIndexOf(" "));
    			}
    		}
    		start = 0;
    		tempValueString = tempValueString + text.substring(start, end).trim();

    		text = text.substring(end, text.length()).trim();

    		// Newlines go between lines only, and the last line gets none.
    		if (iLoop != (maxLines - 1)) {
    			tempValueString = tempValueString + "\n";
    		}
    	}
    	return tempValueString;
    } // end method

    /**
     * This method will break the text into lines that fit the specified width
     * and end the last line with ... when the text does not fit.
     *
     * @param tv               The text view object.
     * @param text             The text name.
     * @param maxWidth         The max width of text need to be accomodate.
     * @param maxLines         The max number of lines in which text need to be displayed.
     * @param extraWidthNeeded The extra space for third dot for last line of last word.
     * @return The displayable text.
     */
    public static String customEllipsize(TextView tv, String text, int maxWidth, int maxLines, int extraWidthNeeded) {
        // Same line breaking as customEllipsizeWithoutDots, but the last line reserves room for
        // the dots.
        String tempValueString = "";
        TextPaint paint = tv.getPaint();
        Rect reuseBounds = new Rect();
        String dots = "...";
        int dotsWidth = 0;
        paint.getTextBounds(dots, 0, dots.length(), reuseBounds);
        // The dots width plus extraWidthNeeded is kept free on the last line.
        dotsWidth = reuseBounds.width() + extraWidthNeeded;
        for (int iLoop = 0; iLoop < maxLines; iLoop++) {
            tv.setText(text);
            paint.getTextBounds(text, 0, text.length(), reuseBounds);
            int actualWidth = reuseBounds.width();
            if (actualWidth <= maxWidth) {
                tempValueString = tempValueString + text;
                break;
            }
            int start, end = 0;
            boolean crossEdge = false;
            start = end;
            for (int i = 1; i < text.length(); i++) {
                paint.getTextBounds(text, start, i, reuseBounds);
                int maxAvailableWidth = maxWidth;
                if (iLoop == (maxLines - 1)) {
                    maxAvailableWidth = maxWidth - dotsWidth;
                }
                if (reuseBounds.width() >= maxAvailableWidth) {
                    end = i;
                    crossEdge = true;
                    break;
                }
                if (!crossEdge && i == text.length() - 1) {
                    end = text.length() - 1;
                }
            }
            String substring = text.substring(start, end);
            if (substring.charAt(substring.length() - 1) != ',') {
                if (substring.lastIndexOf(" ") > 0) {
                    end = (substring.lastIndexOf(" "));
                }
            }
            start = 0;
            tempValueString = tempValueString + text.substring(start, end).trim();
            text = text.substring(end, text.length()).trim();
            // Dots are appended only when the last allowed line still could not hold the rest of
            // the text.
            if (iLoop == (maxLines - 1)) {
                tempValueString = tempValueString + dots;
            } else {
                tempValueString = tempValueString + "\n";
            }
        }
        return tempValueString;
    } // end method

    /**
     * This method will return width of provided text in screen coordinate.
     *
     * @param tv   Text view object.
     * @param text Text whose width need to be determine.
     * @return The width of text.
     */
    public static int getTextWidth(TextView tv, String text) {
    	TextPaint paint = tv.getPaint();
    	Rect reuseBounds = new Rect();
    	// This also replaces tv's text. The width is the ink bounds of the glyphs.
    	tv.setText(text);
    	int actualWidth = 0;
        paint.getTextBounds(text, 0, text.length(), reuseBounds);
        actualWidth = reuseBounds.width();
    	return actualWidth;
    }

    /**
     * This method will return the bitmap after resizing it to fit the width and height
     * that are provided as parameters, keeping its aspect ratio.
     *
     * @param bm     Bitmap needs to be resized.
     * @param width  Width of final image.
     * @param height Height of final image.
     * @return The resized image.
     */
    public static Bitmap resizeBitmap(Bitmap bm, int width, int height) {
    	// Any exception leaves the input bitmap returned unscaled.
    	try {
    		double scaleFactor = 0.0;
    		double newHeight = bm.getHeight();
    		double newWidth = bm.getWidth();
    		double oldRatio = newHeight / newWidth;
    		double newRatio = (double) height / width;
    		// The image is fitted inside the box keeping its aspect ratio: a relatively taller
    		// image is fixed to the height, otherwise to the width. Example: 100x300 into 100x100
    		// gives 33x100, and 200x100 gives 100x50.
    		if (oldRatio > newRatio) {
    			scaleFactor = height / oldRatio;
    			newHeight = height;
    			newWidth = scaleFactor;
    		} else {
    			scaleFactor = width * oldRatio;
    			newWidth = width;
    			newHeight = scaleFactor;
    		}
    		// The casts truncate, so 33.3 becomes 33.
    		Bitmap obm = Bitmap.createScaledBitmap(bm, (int) newWidth, (int) newHeight, true);
    		// The input is recycled when a new bitmap is made, so callers must use only the returned bitmap.
    		if (obm != bm) {
    			bm.recycle();
    		}
    		bm = obm;
    	} catch (Exception e) {
    		// Bitmap not resized.
    	}
    	return bm;
    }
}
