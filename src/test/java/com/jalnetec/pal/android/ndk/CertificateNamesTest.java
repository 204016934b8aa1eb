package com.jalnetec.pal.android.ndk;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.Test;

/** A common name with a comma in it is read whole, here and by the analytics twin. */
public class CertificateNamesTest {

    @Test
    public void commonNameWithACommaIsReadWhole() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(
                "MIHTMIGGAgEBMAUGAytlcDAWMRQwEgYDVQQDDAtTbWl0aCwgSm9objAeFw0yNjEyMjAxMjI5MzVaFw0yNjEyMjExMjI5MzVaMBYxFDASBgNVBAMMC1NtaXRoLCBKb2huMCowBQYDK2VwAyEAbaA6Sxp4y62yFeAUFeYkK/jJXsOgwy1fVRk9hE+xlKcwBQYDK2VwA0EAKk3PMa/cZjtVHA0EXSYZc4nqel3OB4oewtIufWRJI10/cwDsKRRQw5zdva0PWra1urBPjFfJJUO22v8esbS3Aw==")));
        String[] expected = {"Smith, John"};
        assertArrayEquals(expected, CertificateNames.getCNs(cert));
        Method twin = Class.forName("analytics.CertificateNames").getMethod("getCommonNames", X509Certificate.class);
        twin.setAccessible(true);
        assertArrayEquals(expected, (String[]) twin.invoke(null, cert));
    }
}
