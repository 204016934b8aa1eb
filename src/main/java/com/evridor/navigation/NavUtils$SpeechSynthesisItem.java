/*
 * Holds one speech segment's resolved locale and its speak markup; getMarkup passes the stored
 * markup through StringUtils2.formatMarkup on each call rather than storing the formatted result.
 */
package com.evridor.navigation;

import com.evridor.navigation.data.AnnouncementInformation;

import java.util.Locale;

import analytics.StringUtils2;

class NavUtils$SpeechSynthesisItem implements AnnouncementInformation.SpeechSynthesis {

    private Locale locale;
    private String markup;

    public NavUtils$SpeechSynthesisItem(Locale locale, String markup) {
        this.locale = locale;
        this.markup = markup;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public String getMarkup() {
        return StringUtils2.formatMarkup(markup);
    }

}
