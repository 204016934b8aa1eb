package analytics;

import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.StringTokenizer;

class CertificateNames {

	
	/**
	 * Splits the subject on commas and keeps the text after "CN=" from every token containing it;
	 * returns null, not an empty array, when none match.
	 */
	public static String[] getCommonNames(X509Certificate x509certificate)
	{
		String[] saResult = null;
		LinkedList listCns = new LinkedList();
		String sPrincipal = x509certificate.getSubjectX500Principal().toString();
		StringTokenizer stringtokenizer = new StringTokenizer(sPrincipal, ",");
		while(stringtokenizer.hasMoreTokens()) 
		{
			String sToken = stringtokenizer.nextToken();
			final int indexCn = sToken.indexOf( "CN=" );
			if ( indexCn >= 0 )
			{
				listCns.add(sToken.substring( indexCn + 3 ) );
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
