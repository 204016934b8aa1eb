package com.jalnetec.pal.android.ndk;

import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * static usility class to get the CN part of X509 certificate
 * 
 */

class CertificateNames {

	/**
	 * get the CN part of X509 certificate
	 * 
	 * @return certicate name array which could be null
	 */
	public static String[] getCNs(X509Certificate cert) {
		LinkedList<String> certNames = new LinkedList<String>();
		// Could have several CNs
		String dn = cert.getSubjectX500Principal().getName();
		// The RFC 2253 form is split on the commas and pluses that no backslash escapes. For
		// example, "CN=host1,O=Org\, Inc.,CN=host2" yields ["host1", "host2"].
		Matcher tokenizer = Pattern.compile("(?:[^\\\\,+]|\\\\.)+").matcher(dn);
		while (tokenizer.find()) {
			String token = tokenizer.group();
			if (token.startsWith("CN=")) {
				certNames.add(token.substring("CN=".length()).replaceAll("\\\\(.)", "$1"));
			}
		}
		// Returns null, not an empty array, when no attribute is a "CN".
		String[] rtnVal = null;
		if (!certNames.isEmpty()) {
			// Convert this list to standart string array.
			rtnVal = new String[certNames.size()];
			certNames.toArray(rtnVal);
		}
		return rtnVal;
	}
}
