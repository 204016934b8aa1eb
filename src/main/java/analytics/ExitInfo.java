package analytics;

/**
 * Fields are package-private and read directly by PlaceName.
 */
class ExitInfo {
	// Exit number and its pronunciation, both kept as strings.
	String number;
	String pronun;

	public ExitInfo(XmlNode n) {
		number = XmlUtils.getString(n, "number");
		pronun = XmlUtils.getString(n, "pronun");
	}

	@Override
	public String toString() {
		return "ExitInfo [number=" + number + ", pronun=" + pronun + "]";
	}

}
