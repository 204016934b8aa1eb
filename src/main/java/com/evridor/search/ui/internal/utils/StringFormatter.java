/*
 * Formats event and venue text for display: an event's rating together with its duration in hours
 * and minutes, and a day's operating hours with localized words and HTML color tags around the
 * open and closed markers.
 */
package com.evridor.search.ui.internal.utils;

import android.content.Context;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.R;
import com.evridor.search.ui.R;

public class StringFormatter {

  private StringFormatter() {}

  /**
   * Builds "rating, duration" for an event, with the duration in hours and minutes.
   *
   * @param currentEvent
   * @param context used for the hour and minute strings
   */
  public static String formatMPAARatingAndDuration(EventContent currentEvent, Context context) {
    String duration = currentEvent
            .getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_DURATION);
    String mpaaRating = currentEvent.getMPAARating();
    String strHr = context.getString(R.string.ltk_suk_hr);
    String strMin = context.getString(R.string.ltk_suk_min);
    int durationInMin = -1;
    try {
      // Expects a value like "135 min"; a null or non-numeric duration fails here and leaves -1,
      // so the raw text is kept.
      durationInMin = Integer.valueOf(duration.replace("min", "").trim());
    } catch (Exception ex) {
      // nothing to do here
    }
    // Example: 135 gives 2 hours and 15 minutes, shown as 2 plus the hour string, then 15 plus the
    // minute string; 60 drops the minute part entirely.
    if (durationInMin > 0) {
      int hours = durationInMin / 60;
      int mins = durationInMin % 60;
      duration = (hours > 0 ? hours + strHr : "")
              + (mins > 0 ? mins + strMin : "");
    }
    String ret = "";
    if (!StringUtils.isEmpty(mpaaRating)) {
      ret = mpaaRating + ", ";
    }
    ret = ret + (!StringUtils.isEmpty(duration) ? duration : "");
    // Without a duration, the separator added after the rating is removed.
    if (StringUtils.isEmpty(duration)) {
      ret = ret.replace(", ", "");
    }
    return ret;
  }

  public static String formatTodayOperatingHours(String todayOperatingHour, Context context) {
    if (todayOperatingHour == null) {
      return "";
    }
    String greenColorStr = Integer
            .toHexString(
                    context.getResources().getColor(R.color.ltk_suk_light_green))
            .substring(2);// get rid of "FF" which includes the transparency
                          // component.
    String grayColorStr = Integer
            .toHexString(context.getResources().getColor(R.color.ltk_suk_divider_gray))
            .substring(2);
    // Markers are matched as regular expressions on fixed text; only OPEN and CLOSED get font
    // tags, which need HTML rendering to show their color.
    return todayOperatingHour
            .replaceAll("Midnight", context.getString(R.string.ltk_suk_midnight))
            .replaceAll("OPEN",
                    "<font color=\"#" + greenColorStr + "\">"
                            + context.getString(R.string.ltk_suk_open) + "</font>")
            .replaceAll("CLOSED",
                    "<font color=\"#" + grayColorStr + "\">"
                            + context.getString(R.string.ltk_suk_closed) + "</font>")
            .replaceAll("Open 24 hours", context.getString(R.string.ltk_suk_open_24_hours));
  }
}
