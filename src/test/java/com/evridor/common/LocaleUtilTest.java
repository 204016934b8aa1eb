package com.evridor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The locale that LTKContext builds and validates from the app's language and country. */
public class LocaleUtilTest {

    @Test
    public void localeIsLanguageDashCountryWithEachLanguagesFirstCountryAsDefault() {
        assertEquals("en-US", LocaleUtil.buildDefaultLocale());
        assertEquals("fr-FR", LocaleUtil.buildLocale("fr"));
        assertEquals("en-GB", LocaleUtil.buildLocale("EN", "gb"));
        assertNull(LocaleUtil.buildLocale("xx"));
        assertEquals("GB", LocaleUtil.getCountryCode("en-GB"));
        assertEquals("en", LocaleUtil.getLanguageCode("en-GB"));
    }

    @Test
    public void onlyCountriesListedForTheLanguageAreSupported() {
        assertEquals(true, LocaleUtil.isSupportedLocale("fr-CA"));
        assertEquals(true, LocaleUtil.isSupportedLocale("es-mx"));
        assertEquals(false, LocaleUtil.isSupportedLocale("en-FR"));
        assertEquals(false, LocaleUtil.isSupportedLocale("xx-US"));
        assertEquals(false, LocaleUtil.isSupportedLocale("en"));
    }
}
