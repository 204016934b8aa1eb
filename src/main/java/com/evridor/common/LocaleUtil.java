package com.evridor.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Helpers for locale strings in the form "ll-CC": a two-letter language, a separator and a
 * two-letter country, five characters in all.
 */
public class LocaleUtil {
    private static final int LANGUAGE_CODE_LENGTH = 2;
    private static final int COUNTRY_CODE_LENGTH = 2;
    private static final int LOCALE_LENGTH = 5;

    private static final String DEFAULT_LANGUAGE = "en";
    /**
     * Maps a lower-case language code to the countries supported for it. The first element of each
     * list is that language's default country. The static block fills it once; afterwards it is
     * only read.
     */
    private static Hashtable localeCountries = new Hashtable();
    static {
        localeCountries.put("en", new EnglishCountryList());
        localeCountries.put("es", new SpanishCountryList());
        localeCountries.put("de", new GermanCountryList());
        localeCountries.put("it", new ItalianCountryList());
        localeCountries.put("fr", new FrenchCountryList());
        localeCountries.put("nl", new DutchCountryList());
    }

    private static String getDefaultLanguage() {
        return DEFAULT_LANGUAGE;
    }

    private static String getDefaultCountry() {
        // The English list starts with "US", so buildDefaultLocale returns "en-US".
        return getFirstCountry(getDefaultLanguage());
    }

    /**
     * @return The default supported locale.
     */
    public static String buildDefaultLocale() {
        return new StringBuffer().append(getDefaultLanguage()).append(
                "-").append(getDefaultCountry()).
                toString();
    }

    /**
     * @param language The language code of the locale (2 characters in defined
     *                 in ISO 639-1)
     *
     * @return A locale built with the language and the first supported
     *         country for the language.
     */
    public static String buildLocale(String language) {
        // Returns null for an unsupported language, because getFirstCountry then gives null. For
        // example "es" gives "es-US".
        return buildLocale(language, getFirstCountry(language));
    }

    /**
     * @param language The language code of the locale (2 characters in defined
     *                 in ISO 639-1)
     * @param country The country code of the locale (2 characters in defined
     *                in ISO 3166)
     *
     * @return A locale built with the language and the country arguments, or
     *         null if either argument is missing or not 2 characters long.
     */
    public static String buildLocale(String language, String country) {
        // The case of the input is normalized, so ("EN", "gb") becomes "en-GB".
        if (language != null && country != null && language.length()
                 == LANGUAGE_CODE_LENGTH &&
                country.length() == COUNTRY_CODE_LENGTH) {
            return new StringBuffer().append(language.toLowerCase()).append(
                "-").append(country.toUpperCase())
                .toString();
        } else {
            return null;
        }
    }

    /**
     * @param country The country code to find in the list of supported
     *                countries.
     * @param countries The list of supported countries.
     *
     * @return True if the specified country is in the list, otherwise false.
     */
    private static boolean containsCountry(String country, Vector countries) {
        boolean containsCountry = false;

        for (int i = 0; i < countries.size(); ++i) {
            // The match ignores case, so "gb" is found in a list holding "GB".
            if (((String) countries.elementAt(i)).equalsIgnoreCase(country)) {
                containsCountry = true;
                break;
            }
        }

        return containsCountry;
    }

    /**
     * @param locale The locale from which the country code is to be
     *               extracted and returned.
     *
     * @return The extracted country code, or null if the string which
     *         represents the locale is invalid.
     */
    public static String getCountryCode(String locale) {
        String countryCode = null;

        // Only the length is checked, not the separator. The country is whatever follows index 3,
        // so "en_US" also yields "US".
        if (locale != null && locale.length() == LOCALE_LENGTH) {
            countryCode = locale.substring(3);
        }

        return countryCode;
    }

    /**
     * @param locale The locale from which the country code is to be
     *               extracted and returned.
     *
     * @return The extracted 3-letter country code, or null if either the string
     *         which represents the locale is invalid, or no 3-letter code is
     *         available for its country.
     */
    public static String getISO3CountryCode(String locale) {
        String countryCode = null;

        if (locale != null && locale.length() == LOCALE_LENGTH){
            try{
                // For example "en-GB" gives "GBR". Locale throws MissingResourceException when it
                // has no three-letter code, and that is returned as null.
                countryCode = new Locale(getLanguageCode(locale),
                        getCountryCode(locale)).getISO3Country();
            } catch (MissingResourceException e){
                countryCode = null;
            }
        }

        return countryCode;
    }

    /**
     * @param locale The locale from which the language code is to be
     *               extracted and returned.
     *
     * @return The extracted 2-letter language code, or null if the string
     *         which represents the locale is invalid.
     */
    public static String getLanguageCode(String locale) {
        String languageCode = null;

        if (locale != null && locale.length() == LOCALE_LENGTH) {
            languageCode = locale.substring(0, LANGUAGE_CODE_LENGTH);
        }

        return languageCode;
    }

    /**
     * @param languageCode The two-character language code.
     *
     * @return The first country in the list of countries supported for the
     *         specified language, or null if the language is not supported.
     */
    private static String getFirstCountry(String languageCode) {
        String firstCountry = null;

        if (languageCode != null) {
            // Keys are compared ignoring case, so "EN" finds the "en" list. Table order does not
            // matter because each language appears only once.
            for (Enumeration e = localeCountries.keys();e.hasMoreElements();) {
                String language = (String) e.nextElement();
                if (language.equalsIgnoreCase(languageCode)) {
                    // Every list holds at least one country, so element 0 always exists.
                    firstCountry = (String)
                            ((Vector) localeCountries.get(language)).
                                    elementAt(0);
                    break;
                }
            }
        }

        return firstCountry;
    }

    /**
     * @param locale The string to be analyzed
     *
     * @return True if the given string represents a locale which is supported,
     *         otherwise false.
     */
    public static boolean isSupportedLocale(String locale) {
        boolean supported = false;
        if (locale != null) {
            String languageCode = getLanguageCode(locale);
            String countryCode = getCountryCode(locale);
            // Both are null unless the locale is exactly five characters long.
            if (languageCode != null && countryCode != null) {
                for (Enumeration e = localeCountries.keys();
                        e.hasMoreElements();) {
                    String language = (String) e.nextElement();
                    if (language.equalsIgnoreCase(languageCode)) {
                        // "en-gb" is supported. "en-FR" is not, because FR is not in the English
                        // list.
                        supported = containsCountry(countryCode, (Vector)
                                localeCountries.get(language));
                        break;
                    }
                }
            }
        }

        return supported;
    }

}
