/*
 * Holds a bundle's title, description, name, token, price options and colon-separated region and
 * feature-code strings. Setting region or feature code also splits it into parts, which
 * matchesRegion and hasFeature compare ignoring case.
 */
package analytics;

import java.util.Vector;

public class BundleOption {

	private String region;

	private int token;

	/**
	 * Starts empty, so matchesRegion accepts every region until setRegion is called.
	 */
	private String[] regionParts = new String[0];

	private String featureCode;

	private Vector options = new Vector();

	/**
	 * Starts empty, so hasFeature returns false until setFeatureCode is called.
	 */
	private String[] featureCodes = new String[0];

	private String title, description, name;

	public BundleOption() {
	}

	public BundleOption(String title, String description, String name) {
		this.title = title;
		this.description = description;
		this.name = name;
	}

	public String getRegion() {
		return this.region;
	}

	public void setToken(int token) {
		this.token = token;
	}

	public void setRegion(String region) {
		this.region = region;
		// Keeps the raw string and its parts split at ':' in step; set region only through this
		// method.
		this.regionParts = StringUtils2.split(region, ':', true);
	}

	public void setOptions(Vector options) {
		this.options = options;
	}

	public void addOption(PriceOption option) {
		this.options.addElement(option);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String[] getRegionParts() {
		return this.regionParts;
	}

	public int getToken() {
		return this.token;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return this.name;
	}

	public void setFeatureCode(String code) {
		this.featureCode = code;
		this.featureCodes = StringUtils2.split(code, ':', true);
	}

	public String getTitle() {
		return this.title;
	}

	/**
	 * No stored parts, or a null or empty query, counts as a match; otherwise some part must equal
	 * the query ignoring case, e.g. parts "US","CA" match "ca".
	 */
	public boolean matchesRegion(String region) {
		// handle null region or no region specified
		if (regionParts == null || regionParts.length == 0 || region == null || region.length() == 0) {
			return true;
		}

		boolean result = false;
		for (int i = 0; i < regionParts.length; i++) {
			if (region.equalsIgnoreCase(regionParts[i])) {
				return true;
			}
		}
		return result;
	}

	/**
	 * Unlike matchesRegion, a null or empty feature never matches.
	 */
	public boolean hasFeature(String feature) {
		boolean result = false;
		if (feature == null || feature.length() == 0) {
			return false;
		}

		for (int i = 0; i < featureCodes.length; i++) {
			if (featureCodes[i].equalsIgnoreCase(feature)) {
				return true;
			}

		}

		return result;
	}

	public String[] getFeatureCodes() {
		return this.featureCodes;
	}

	public String getFeatureCode() {
		return this.featureCode;
	}

	public Vector getOptions() {
		return this.options;
	}

}
