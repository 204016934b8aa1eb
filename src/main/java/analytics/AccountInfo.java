/*
 * Holds an account string and an optional label, and normalizes the account once in the
 * constructor so getAccount always returns the stored, normalized form.
 */
package analytics;

public class AccountInfo
{
	public final static String FACEBOOK = "facebook";
	private String account;
	/**
	 * Stays null when the one-argument constructor is used.
	 */
	private String label;

	public AccountInfo(String account)
	{
		this.account = normalize(account);
	}

	public AccountInfo(String account, String label)
	{
		this.account = normalize(account);
		this.label = label;
	}

	private String normalize(String account)
	{
		// Strings containing @ and the FACEBOOK constant are returned unchanged; a null account
		// throws NullPointerException here from either constructor.
		if (account.indexOf("@") == -1 && !account.equals(FACEBOOK))
		{
			account = StringUtils2.replace(account, "", "");
			account = StringUtils2.replace(account, "", "");
			account = StringUtils2.replace(account, "", "");
			account = StringUtils2.replace(account, "", "");
			// trim removes leading and trailing whitespace, but only for accounts that took this
			// branch.
			account = account.trim();
		}

		return account;
	}

	public String getAccount()
	{
		return account;
	}

	public String getLabel()
	{
		return label;
	}
}
