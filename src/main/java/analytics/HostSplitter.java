/*
 * Splits a dotted address into its first label (host) and everything after it (domain); parse must
 * run before the getters return anything but null.
 */
package analytics;

public class HostSplitter {
	String host;
	String domain;
	String address;
	
	public HostSplitter(String domain)
	{
		this.address = domain;
	}
	
	public void parse()
	{
		 String[] word = address.split("\\."); // split out the "tokens"
		 System.out.println(word);
		 if (word.length > 1)
		 {
			 host = word[0];
			 // For example, "db.example.org" gives host "db" and domain "example.org".
			 domain = address.substring(host.length()+1);
		 }
		 else
		 {
			 host = address;
			 domain = "gateway.service.example";
		 }
	}

	public String getHost() {
		return host;
	}

	public String getDomain() {
		return domain;
	}
	
	
}
