package analytics;

/**
 * The Class PlaceName holds a parsed name with its pronunciation, country and
 * exit details.
 * 
 */
public class PlaceName {
	private String primary;
	private String secondary;
	private String pronun;
	private long translation;
	private boolean unnamed;
	private boolean unpaved;
	private boolean toward;
	private CountryInfo countryInfo;
	private ExitInfo exitInfo;

	/**
	 * Instantiates a new name base.
	 * 
	 * @param n
	 *            the n
	 */
	public PlaceName(XmlNode n) {

		if (n == null) {
			return;
		}

		unnamed = XmlElementUtil.hasChild(n, "unnamed");

		// trans is read only when routing is enabled and the name is unnamed. A missing trans
		// leaves translation at 0.
		if (SdkConfig2.enableRoute && unnamed) {
			XmlNode child = XmlElementUtil.getChild(n, "unnamed");
			try {
				translation = NumericXmlUtils.getLong(child, "trans");
			} catch (ParseException e) {
				// no trans attributes

			}
		}
		toward = XmlElementUtil.hasChild(n, "toward");

		// primary may be null. getPrimary maps null to "".
		primary = XmlUtils.getString(n, "primary");
		secondary = XmlUtils.getStringOrEmpty(n, "secondary");
		pronun = XmlUtils.getStringOrEmpty(n, "pronun");
		unpaved = XmlElementUtil.hasChild(n, "unpaved");

		// countryInfo and exitInfo stay null when their child elements are absent.
		XmlNode countryInfoNode = XmlElementUtil.getChild(n, "country-info");
		if (countryInfoNode != null) {
			countryInfo = new CountryInfo(countryInfoNode);
		}
		XmlNode exitNode = XmlElementUtil.getChild(n, "exit-number");
		if (exitNode != null) {
			exitInfo = new ExitInfo(exitNode);
		}

	}

	public CountryInfo getCountryInfo() {
		return countryInfo;
	}

	/**
	 * Sets the primary.
	 * 
	 * @param primary
	 *            the primary to set
	 */
	public void setPrimary(String primary) {
		this.primary = primary;
	}

	/**
	 * Sets the secondary.
	 * 
	 * @param secondary
	 *            the secondary to set
	 */
	public void setSecondary(String secondary) {
		this.secondary = secondary;
	}

	/**
	 * With no country info the result defaults to true.
	 */
	public boolean isCountryVerified() {
		return countryInfo == null ? true : countryInfo.isDrivingOnRight();
	}

	public String getCountryCode() {
		return this.countryInfo == null ? null : countryInfo.getCountryCode();
	}

	/**
	 * Sets the pronun.
	 * 
	 * @param pronun
	 *            the pronun to set
	 */
	public void setPronun(String pronun) {
		this.pronun = pronun;
	}

	/**
	 * Gets the primary.
	 * 
	 * @return the primary
	 */
	public String getPrimary() {
		return primary == null ? "" : primary;
	}

	/**
	 * Writes to standard output. Null fields print as "null".
	 */
	public void dump(String indent) {
		System.out.println(indent + this.getClass().getName());
		System.out.println(indent + "  primary: " + primary);
		System.out.println(indent + "  secondary: " + secondary);
		System.out.println(indent + "  pronun:" + pronun);
		System.out.println(indent + "  unnamed: " + unnamed);
		System.out.println(indent + "  unpaved: " + unpaved);
		System.out.println(indent + "  trans: " + translation);
		System.out.println(indent + "  toward: " + toward);
		System.out.println(indent + "  countryInfo: " + countryInfo);
		System.out.println(indent + "  exitInfo: " + exitInfo);
	}

	/**
	 * Gets the secondary.
	 * 
	 * @return the secondary
	 */
	public String getSecondary() {

		return secondary == null ? "" : secondary;
	}

	public String getExitNumber() {

		return exitInfo != null ? exitInfo.number : null;
	}

	public String getExitPronun() {
		return exitInfo != null ? exitInfo.pronun : null;
	}

	/**
	 * Gets the pronun.
	 * 
	 * @return the pronun
	 */
	public String getPronun() {
		return pronun;
	}

	/**
	 * Checks if is unnamed.
	 * 
	 * @return the unnamed
	 */
	public boolean isUnnamed() {
		return unnamed;
	}

	/**
	 * Checks if is unpaved.
	 * 
	 * @return the unpaved
	 */
	public boolean isUnpaved() {
		return unpaved;
	}

	/**
	 * Gets the translation.
	 * 
	 * @return the translation
	 */
	public long getTranslation() {
		return translation;
	}

	/**
	 * @return the toward flag
	 */
	public boolean isToward() {
		return toward;
	}

	@Override
	public String toString() {
		StringBuffer _stringBuffer = new StringBuffer();
		// Null fields appear as "null" in the text.
		_stringBuffer.append(primary).append("(primary), ").append(secondary).append("(secondary), ").append(pronun)
				.append("(pronun), ").append(translation).append("(translation code). country info=")
				.append(countryInfo).append("exit-info = ").append(exitInfo);
		return _stringBuffer.toString();
	}
}
