package com.evridor.search.ui.internal.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.common.data.EventContent;
import com.evridor.search.ui.model.Card;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers that set text, images, margins and sizes on views; most of them do nothing when
 * the view or its parent is null.
 */
public class ViewUtils {

    private static final String actorSpliter = "\\|";
    private static final String commaEnd = ",...";

    /**
     * Shared by every setActors call and only used inside posted runnables, which run on the UI
     * thread.
     */
    final static Paint paint = new Paint();

    private ViewUtils() {
    }

    /**
     * Returns three slots: the name first when it is non-empty, then up to two address lines,
     * shifted up when the name is empty. Unfilled slots stay null.
     */
    public static String[] getAddressTextInfo(Card card) {
        String[] fourLines = new String[3];
        List<String> presentLines = new ArrayList<String>();

        // First line: name
        String name = card.getName();
        if (!StringUtils.isEmpty(name)) {
            presentLines.add(name);
        }

        // Other lines: addresses
        String address = card.getAddress();
        if (!StringUtils.isEmpty(address)) {
            String[] addresses = address.split("\n");
            // Only the first two newline-separated address lines are kept.
            if (addresses.length == 1) {
                presentLines.add(addresses[0]);
            } else {
                presentLines.add(addresses[0]);
                presentLines.add(addresses[1]);
            }
        }

        // Fill up to three lines into result
        for (int i = 0; i < presentLines.size(); i++) {
            if (i < fourLines.length) {
                fourLines[i] = presentLines.get(i);
            }
        }

        // Return result array 
        return fourLines;
    }

    /**
     * Returns null instead of throwing when the id does not resolve, which includes 0 and the -1
     * used for "no background".
     */
    private static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = null;
        try {
            drawable = context.getResources().getDrawable(resId);
        } catch (Resources.NotFoundException empty) {
            // do nothing
        }
        return drawable;
    }

    private static View getView(View parent, int id) {
        View view = null;
        if (parent != null) {
            view = parent.findViewById(id);
        }
        return view;
    }

    public static void logRect(String prefix, int left, int top, int right, int bottom) {
    };

    public static void logTextView(String prefix, TextView view) {
    }

    public static void logView(String prefix, View view) {
    }

    public static void logViewHierarchy(String prefix, ViewGroup viewGroup) {
    }

    private static void printView(StringBuilder sb, View view, String offset) {
        sb.append(offset).append(view.getClass().getSimpleName())
                .append(", id: 0x").append(Integer.toHexString(view.getId()))
                .append(", left: ").append(view.getLeft())
                .append(", top: ").append(view.getTop())
                .append(", width: ").append(view.getWidth())
                .append(", height: ").append(view.getHeight())
                .append("\n");
    }

    /**
     * Walks the tree depth-first, indenting two spaces per level. A null group appends nothing.
     */
    private static void printViewHierarchy(StringBuilder sb, ViewGroup group, String offset) {
        if (group != null) {
            printView(sb, group, offset);
            for (int index = 0; index < group.getChildCount(); index++) {
                View child = group.getChildAt(index);
                if (child instanceof ViewGroup) {
                    printViewHierarchy(sb, (ViewGroup) child, offset + "  ");
                } else {
                    printView(sb, child, offset + "  ");
                }
            }
        }
    }

    public static void setActors(final TextView view, final EventContent eventContent) {
        if (eventContent != null && view != null) {
            if (eventContent.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_ACTORS) != null) {
                // Actors arrive separated by "|", which is escaped because replaceAll takes a
                // regex, so "A|B|C" becomes "A, B, C".
                final String actors = eventContent.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_ACTORS).replaceAll(actorSpliter, ", ");
                // Measuring is deferred with post so it runs on the UI thread after pending work,
                // when the view's width is expected to be known. With a width of 0 the loop strips
                // every actor but the first, giving e.g. "A,...".
                view.post(new Runnable() {

                    public void run() {
                        String showText = actors;
                        paint.setTextSize(view.getTextSize());
                        float commaEndWidth = paint.measureText(commaEnd);
                        float calcWidth = view.getWidth() - commaEndWidth;
                        boolean appendEnd = false;
                        // Drops whole actor names from the end until the text fits beside the room
                        // kept for ",...". For example, "A, B, C" that is too wide becomes "A, B",
                        // then "A, B,...". A single actor that is too wide is shown untruncated,
                        // with no suffix.
                        while (paint.measureText(showText) > calcWidth) {
                            int lastCommaIndex = showText.lastIndexOf(", ");
                            if (lastCommaIndex > -1) {
                                showText = showText.substring(0, lastCommaIndex);
                                appendEnd = true;
                            } else {
                                break;
                            }
                        }
                        if (appendEnd) {
                            showText = showText + commaEnd;
                        }
                        view.setText(showText);
                    }

                });
            }
        }
    }

    /**
     * By default empty views are hidden with INVISIBLE and the address is joined into one line
     * under the name.
     */
    public static void setAddressTextView(TextView ftvNameView, TextView ftvAddressLine1View,
            TextView ftvAddressLine2View, Card card) {
        setAddressTextView(ftvNameView, ftvAddressLine1View, ftvAddressLine2View,
                card, true);
    }

    public static void setAddressTextView(TextView ftvNameView, TextView ftvAddressLine1View,
            TextView ftvAddressLine2View, Card card, boolean invisible) {
        setAddressTextView(ftvNameView, ftvAddressLine1View,
                ftvAddressLine2View, card, invisible, true);
    }

    public static void setAddressTextView(TextView ftvNameView, TextView ftvAddressLine1View,
            TextView ftvAddressLine2View, Card card, boolean invisible, boolean oneLineAddressForName) {

        // Slot 0 holds the first address line and slot 1 the second. Further lines are dropped,
        // and missing ones stay null.
        String[] addressLines = new String[2];
        if (card != null && card.getAddress() != null) {
            // Removes every occurrence of the text "null", not just whole lines, so
            // "null\nSpringfield" becomes "\nSpringfield" and line one is empty.
            String curAddress = card.getAddress().replaceAll("null", "");
            if (curAddress.contains("\n")) {
                // split may return fewer than two lines, e.g. for a trailing newline
                String[] splitLines = curAddress.split("\n");
                for (int i = 0; i < splitLines.length && i < addressLines.length; i++) {
                    addressLines[i] = splitLines[i];
                }
            } else {
                addressLines[0] = curAddress;
            }
        }

        String name = card != null ? card.getName() : null;
        // Without a name the address moves up: line one goes into the name view and line two into
        // the first address view, and the second address view is hidden.
        if (StringUtils.isEmpty(name)) {
            ViewUtils.setText(ftvNameView, addressLines[0], View.INVISIBLE);
            ViewUtils.setText(ftvAddressLine1View, addressLines[1], View.INVISIBLE);
            // True keeps the second line's space in the layout; false collapses it with GONE.
            if (invisible) {
                ftvAddressLine2View.setVisibility(View.INVISIBLE);
            } else {
                ftvAddressLine2View.setVisibility(View.GONE);
            }
        } else {
            ViewUtils.setText(ftvNameView, name, View.INVISIBLE);

            // Joins both address lines into the first address view and collapses the second view.
            // For example, "1 Main St" and "Springfield" give "1 Main St, Springfield".
            if (oneLineAddressForName) {
                StringBuilder fullAddress = new StringBuilder();
                if (addressLines[0] != null) {
                    fullAddress.append(addressLines[0]);
                }

                // The ", " is only added when a second line exists and the first line is not
                // empty.
                if (addressLines[1] != null) {
                    if (fullAddress.length() > 0) {
                        fullAddress.append(", ");
                    }
                    fullAddress.append(addressLines[1]);
                }

                ViewUtils.setText(ftvAddressLine1View, fullAddress.toString(), View.INVISIBLE);
                ftvAddressLine2View.setVisibility(View.GONE);
            } else {
                ViewUtils.setText(ftvAddressLine1View, addressLines[0], View.INVISIBLE);
                ViewUtils.setText(ftvAddressLine2View, addressLines[1], View.INVISIBLE);
            }
        }
    }

    /**
     * Set the background of a child view at the given id. If no view is found,
     * nothing is done.
     *
     * @param parent the parent container.
     * @param id the id of child view.
     * @param resId the resource of drawable.
     */
    public static void setBackground(View parent, int id, int resId) {
        if (parent != null) {
            setBackground(parent, id, parent.getContext().getResources().getDrawable(resId));
        }
    }

    @SuppressWarnings("deprecation")
    public static void setBackground(View parent, int id, Drawable background) {
        View view = getView(parent, id);
        if (view != null) {
            view.setBackgroundDrawable(background);
        }
    }

    public static void setBottomMargin(View view, int bottomMargin) {
        setMargin(view, bottomMargin, "bottomMargin");
    }

    public static void setCategoryIcon(Context context, ImageView iconView, boolean isSelected, Card curCard) {
        List<String> categoryCodes;
        // Theater cards ignore their own category codes and always use this fixed code.
        if (curCard.isTheater()) {
            categoryCodes = Arrays.asList("ABE"); // To show theater icon
        } else {
            categoryCodes = curCard.getCategoryCodes();
        }
        // An empty code list hides the icon. Selected cards get the white variant and others the
        // gray one.
        if (!categoryCodes.isEmpty()) {
            int imgResource = 0;
            if (isSelected) {
                imgResource = ImageUtils.getWhiteImageResourceByCategory(categoryCodes);
            } else {
                imgResource = ImageUtils.getGrayImageResourceByCategory(categoryCodes);
            }
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(imgResource);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Used when a movie has no poster: shows the generic movie icon at the start of the text view
     * (the actors line) and fills in the actors.
     */
    public static void setMovieIcon(TextView view, EventContent movie) {
        if (view != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ltk_suk_icon_movie, 0, 0, 0);
            setActors(view, movie);
        }
    }

    public static void setHeight(View view, int height) {
        if (view != null) {
            LayoutParams layoutParams = view.getLayoutParams();
            // Setting the params object again lets the view pick up the changed height.
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setHeight(View parent, int id, int height) {
        if (parent != null) {
            setHeight(parent.findViewById(id), height);
        }
    }

    /**
     * Lookup a view with the given id in the parent view, then set the image.
     *
     * @param id the given child view to lookup.
     * @param parent the parent view.
     * @param resId the resource of drawable.
     * @param visibility if the value of resId is zero, visibility will work.
     */
    public static void setImage(int id, View parent, int resId, int visibility) {
        setImage((ImageView) parent.findViewById(id), resId, visibility);
    }

    /**
     * Sets a drawable as the content of the ImageView.
     *
     * @param view the target ImageView.
     * @param resId the resource identifier of the drawable.
     */
    public static void setImage(ImageView view, int resId) {
        // Passing the current visibility means a missing drawable clears the image without
        // changing whether the view is shown.
        setImage(view, resId, view.getVisibility());
    }

    /**
     * Lookup a ImageView in the given view, then set the image.
     *
     * @param imageView the given ImageView .
     * @param resId the resource of drawable.
     * @param visibility if the value of resId is zero, visibility will work.
     */
    public static void setImage(ImageView imageView, int resId, int visibility) {
        // -1 is never a resource id, so the background lookup yields null and only the image is
        // set.
        setImage(imageView, resId, -1, visibility);
    }

    /**
     * Sets drawable as the default image of the ImageView and sets drawable as
     * background for the ImageView.
     *
     * @param view The target imageView to set images or background.
     * @param idDrawable The given drawable used as image of the imageView.
     * @param idBackground The given drawable used as background of the
     * imageView.
     * @param visibility When the value of image resource id is 0, set this
     * value as visibility of the image view, it generally is View.GONE.
     */
    public static void setImage(ImageView view, int idDrawable, int idBackground, int visibility) {
        if (view != null) {
            Context context = view.getContext();
            Drawable drawable = getDrawable(context, idDrawable);
            Drawable background = getDrawable(context, idBackground);
            // When both lookups fail, e.g. for resId 0, the view is cleared and the given
            // visibility applied.
            if (drawable != null || background != null) {
                ViewUtils.setImage(view, drawable, background, visibility);
            } else {
                view.setImageDrawable(null);
                view.setBackgroundDrawable(null);
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Sets bitmap as the default image of the ImageView and sets bitmap as
     * background for the ImageView.
     *
     * @param view The target imageView to set images or background.
     * @param image The given bitmap used as image of the imageView.
     * @param background The given bitmap used as background of the imageView.
     * @param visibility When the value of image resource id is 0, set this
     * value as visibility of the image view, it generally is View.GONE.
     */
    public static void setImage(ImageView view, Bitmap image, Bitmap background, int visibility) {
        if (view != null) {
            // When both bitmaps are null only the visibility changes, and the current image and
            // background stay in place, unlike the Drawable overloads.
            if (image != null || background != null) {
                ViewUtils.setImage(view, new BitmapDrawable(image), new BitmapDrawable(background), visibility);
            } else {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Sets drawable as the default image of the ImageView and sets drawable as
     * background for the ImageView.
     *
     * @param view The target imageView to set images or background.
     * @param image The given drawable used as image of the imageView.
     * @param background The given drawable used as background of the imageView.
     * @param visibility When the value of image resource id is 0, set this
     * value as visibility of the image view, it generally is View.GONE.
     */
    public static void setImage(ImageView view, Drawable image, Drawable background, int visibility) {
        // The visibility argument is only applied when both drawables are null. A non-null image
        // or background makes the view visible, as a reused view may have been hidden before.
        if (view != null) {
            if (image != null || background != null) {
                view.setVisibility(View.VISIBLE);
                view.setImageDrawable(image);
                view.setBackgroundDrawable(background);
            } else {
                view.setImageDrawable(null);
                view.setBackgroundDrawable(null);
                view.setVisibility(visibility);
            }
        }
    }

    public static void setLeftMargin(View view, int leftMargin) {
        setMargin(view, leftMargin, "leftMargin");
    }

    private static void setMargin(View view, int margin, String marginKey) {
        if (view != null && view.getLayoutParams() != null) {

            LayoutParams layoutParams = view.getLayoutParams();
            try {
                // The field is looked up by public name on the runtime class, so any LayoutParams
                // type exposing it works. Types without it, such as plain ViewGroup.LayoutParams,
                // throw, the exception is swallowed and nothing changes.
                Field field = layoutParams.getClass().getField(marginKey);
                field.set(layoutParams, margin);
            } catch (Exception e) {
            }
        }
    }

    public static void setRightMargin(View view, int rightMargin) {
        setMargin(view, rightMargin, "rightMargin");
    }

    /**
     * Lookup a textView in the given view, then set the text with default
     * visibility.
     *
     * @param textViewID the target textView id.
     * @param parent the given view to lookup.
     * @param text the display text.
     */
    public static void setText(int textViewID, View parent, String text) {
        setText((TextView) parent.findViewById(textViewID), text, View.VISIBLE);
    }

    /**
     * Lookup a textView in the given view, then set the text with given
     * visibility.
     *
     * @param textViewID the given textView to lookup.
     * @param parent the parent view.
     * @param text the text of the textView.
     * @param visibility if the value of text is empty, visibility will work.
     */
    public static void setText(int textViewID, View parent, String text, int visibility) {
        if (parent != null) {
            TextView textView = (TextView) parent.findViewById(textViewID);
            // Non-empty text always makes the view visible. With empty text the visibility
            // changes, and a view left visible is cleared rather than keep the previous text.
            if (!StringUtils.isEmpty(text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else {
                if (visibility == View.VISIBLE) {
                    textView.setText("");
                }
                textView.setVisibility(visibility);
            }
        }
    }

    /**
     * Sets a text to a given textView.
     *
     * @param view the given text view.
     * @param text the text of the textView.
     * @param visibility if the value of text is empty, visibility will work.
     */
    public static void setText(TextView view, String text, int visibility) {
        if (view != null) {
            // Empty or null text applies the given visibility, and clears a view left visible;
            // any other text forces VISIBLE.
            if (StringUtils.isEmpty(text)) {
                if (visibility == View.VISIBLE) {
                    view.setText("");
                }
                view.setVisibility(visibility);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            }
        }
    }

    /**
     * Lookup a textView in the given view, then set the text with default
     * visibility. If text is empty, then setting the alternativeText.
     *
     * @param textViewID the target textView id.
     * @param parent the given view to lookup.
     * @param text the display text.
     * @param alternativeText the text to be displayed if text is empty.
     */
    public static void setTextAlternative(int textViewID, View parent, String text, String alternativeText) {
        if (parent != null) {
            setTextAlternative((TextView) parent.findViewById(textViewID), text, alternativeText);
        }
    }

    /**
     * Lookup a textView in the given view, then set the text with given
     * visibility. If text is empty, then setting the alternativeText.
     *
     * @param textViewID the given textView to lookup.
     * @param parent the parent view.
     * @param text the text of the textView.
     * @param alternativeText the text to be displayed if text is empty.
     * @param visibility if the value of text is empty, visibility will work.
     */
    public static void setTextAlternative(int textViewID, View parent, String text, String alternativeText,
            int visibility) {
        // If both text and alternative are empty, the given visibility is applied.
        setText(textViewID, parent, !StringUtils.isEmpty(text) ? text : alternativeText, visibility);
    }

    /**
     * Sets a text to a given textView. If text is empty, then setting the
     * alternativeText.
     *
     * @param textView the given textView to set text.
     * @param text the text of the textView.
     * @param alternativeText the text to be displayed if text is empty.
     */
    public static void setTextAlternative(TextView textView, String text, String alternativeText) {
        if (textView != null) {
            if (!StringUtils.isEmpty(text)) {
                textView.setText(text);
            } else {
                // Visibility is left untouched here, and a null alternative clears the text.
                textView.setText(alternativeText == null ? "" : alternativeText);
            }
        }
    }

    public static void setTopMargin(View parent, int topMargin) {
        setMargin(parent, topMargin, "topMargin");
    }

    public static void setVisibility(View parent, int id, int visibility) {
        View view = getView(parent, id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
