package analytics;

import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CertificateNames {

	
	/**
	 * Splits the subject's RFC 2253 form on the commas and pluses that no backslash escapes and
	 * keeps the value of every "CN" attribute; returns null, not an empty array, when none match.
	 */
	public static String[] getCommonNames(X509Certificate x509certificate)
	{
		String[] saResult = null;
		LinkedList listCns = new LinkedList();
		String sPrincipal = x509certificate.getSubjectX500Principal().getName();
		Matcher tokenizer = Pattern.compile("(?:[^\\\\,+]|\\\\.)+").matcher(sPrincipal);
		while(tokenizer.find()) 
		{
			String sToken = tokenizer.group();
			if ( sToken.startsWith( "CN=" ) )
			{
				listCns.add(sToken.substring( 3 ).replaceAll( "\\\\(.)", "$1" ) );
			}
		}
		if ( !listCns.isEmpty() )
		{
			saResult = new String[listCns.size()];
			listCns.toArray(saResult);
		}
		return saResult;
	}
}
