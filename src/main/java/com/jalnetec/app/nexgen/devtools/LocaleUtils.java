/*
 * Switches and reads the app's display locale. It maps between dash tags such as es-MX and
 * underscore forms such as es_MX, and checks tags against the two supported locales. The apply
 * methods compare the current configuration's language with a requested tag. On a mismatch they
 * hand off to getLocalizedResources, which rewrites the application context's resource
 * configuration. applyStoredLocale takes its tag from NavigationApp.getBaseUrl().
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.jalnetec.app.nexgen.core.NavigationApp;

import java.util.Locale;

public class LocaleUtils {

	public static final String ES_US_UNDERSCORE = "es_US";
	public static final String ES_ES_UNDERSCORE = "es_ES";
	public static final String ES_MX_UNDERSCORE = "es_MX";
	public static final String EN_US_UNDERSCORE = "en_US";

	public static final String ES_MX_DASH = "es-MX";
	public static final String EN_US_DASH = "en-US";

	public static void applyStoredLocale(Context c) {
		// Failures are only logged, so callers keep running with the old locale.
		try {			
			Locale currentLocale = c.getResources().getConfiguration().locale;
			if (currentLocale == null
					|| !currentLocale.getLanguage().equals(NavigationApp.getInstance().getBaseUrl())) {
				getLocalizedResources(c, NavigationApp.getInstance().getBaseUrl());
			}
		} catch (Exception ex) {
			Logger.log(ex);
		}		
	}
	
	public static void applyLanguage(Context c, String locale) {
		try {			
			Locale currentLocale = c.getResources().getConfiguration().locale;
			// Only the language part is compared, so a tag with a country, such as es-MX, never
			// equals "es" and is reapplied on every call.
			if (currentLocale == null || !currentLocale.getLanguage().equals(locale)) {
				getLocalizedResources(c, locale);
			}
		} catch (Exception ex) {
			Logger.log(ex);
		}		
	}


	public static Resources getLocalizedResources(Context c,
			String locale) {
		Resources result;
		// A null or empty tag leaves the configuration untouched and returns the passed context's
		// resources.
		if (locale == null || locale.equals("")) {
			result = c.getResources();
		} else {
			// The application context is used so the new locale reaches app-wide resources, not
			// just this context.
			Context appContext = c.getApplicationContext();

			result = appContext.getResources();
			Configuration conf = result.getConfiguration();
			DisplayMetrics dm = result.getDisplayMetrics();

			String[] pieces = locale.split("-");
			// "en" gives Locale("en"), "es-MX" gives Locale("es", "MX"), and any third piece is
			// ignored.
			if (pieces.length == 1) {
				conf.locale = new Locale(pieces[0]);
			} else {
				conf.locale = new Locale(pieces[0], pieces[1]);
			}
			result.updateConfiguration(conf, dm);
		}

		return result;
	}

    public static String getLanguageCode(String localeTag) {
        if (localeTag != null && !localeTag.equals("")) {
            String[] pieces = localeTag.split("-");
            // A tag of just "-" splits to an empty array, so it also yields null.
            if (pieces != null && pieces.length > 0) {
                return pieces[0];
            }
        }

        return null;
    }

    public static String getCountryCode(String localeTag) {
        if (localeTag != null && !localeTag.equals("")) {
            String[] pieces = localeTag.split("-");
            // "en" has one piece, so no country and null is returned.
            if (pieces != null && pieces.length > 1) {
                return pieces[1];
            }
        }

        return null;
    }
	public static String[] getSupportedLocales() {
		return "en-US,es-MX".split(",");
	}

	public static String getCurrentLocaleTag(Context c) {
		// Locale.toString gives the underscore form, for example es_MX, which is what
		// normalizeLocaleTag expects.
		return normalizeLocaleTag(c.getResources().getConfiguration().locale
				.toString());
	}

	/*
	 * Maps an underscore-separated locale string to one of the supported
	 * dash-separated tags; anything not Spanish falls back to en-US.
	 */
	public static String normalizeLocaleTag(String currentLocaleTag) {
		String result = "en-US";

		// A null argument throws here, and es_AR falls through to en-US.
		if (currentLocaleTag.equals(ES_US_UNDERSCORE)
				|| currentLocaleTag.equals(ES_ES_UNDERSCORE)
				|| currentLocaleTag.equals(ES_MX_UNDERSCORE)) {
			result = ES_MX_DASH;
		} else if (currentLocaleTag.equals(EN_US_UNDERSCORE)) {
			result = EN_US_DASH;
		}

		return result;
	}
	
    public static boolean isSupportedLocale(String languageCode, String countryCode) {
        boolean isSupported = false;
        for (String s : getSupportedLocales()) {
            // Matching ignores case, so ("ES", "mx") is supported, and a null argument never
            // matches.
            if (getLanguageCode(s).equalsIgnoreCase(languageCode) && getCountryCode(s).equalsIgnoreCase(countryCode)) {
                isSupported = true;
                break;
            }
        }
        return isSupported;
    }	
}
