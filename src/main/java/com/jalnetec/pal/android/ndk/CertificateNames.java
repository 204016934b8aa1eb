package com.jalnetec.pal.android.ndk;

import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.StringTokenizer;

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
		String dn = cert.getSubjectX500Principal().toString();
		// Splitting is on commas only. For example, "CN=host1, O=Org, CN=host2" yields ["host1",
		// "host2"].
		StringTokenizer tokenizer = new StringTokenizer(dn, ",");
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			int cPos = token.indexOf("CN=");
			if (cPos >= 0) {
				cPos = cPos + "CN=".length();
				certNames.add(token.substring(cPos));
			}
		}
		// Returns null, not an empty array, when no token contains "CN=".
		String[] rtnVal = null;
		if (!certNames.isEmpty()) {
			// Convert this list to standart string array.
			rtnVal = new String[certNames.size()];
			certNames.toArray(rtnVal);
		}
		return rtnVal;
	}
}
