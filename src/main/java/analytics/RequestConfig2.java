/*
 * Carries the settings for one request: the text, speed and pitch, optional audio input, a style,
 * a language and a location filter. Style defaults to carousel and language to en-US, while speed
 * and pitch start at 0. The text is kept as given and normalized each time it is read.
 */
package analytics;

public class RequestConfig2 {

	public static final String STYLE_CAROUSEL = "carousel";
	public static final String STYLE_MAP = "map";
	public static final String STYLE_NAVIGATION = "navigation";
	public static final String STYLE_ADDRESS = "address";
	public static final String STYLE_AIRPORT = "airport";
	public static final String STYLE_POI = "poi";
	
	public static final String LANGUAGE_EN_US = "en-US";
	
	private String text;
	private int speed;
	private int pitch;
	private AudioData audio;
	/**
	 * setStyle does not check its argument against the STYLE constants, so any string can be
	 * stored.
	 */
	private String style = STYLE_CAROUSEL;
	private String language = LANGUAGE_EN_US;//default en-US
	private Location2 filter;

	public RequestConfig2() {
		super();
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * Set speed rate
	 * @param rate
	 */
	public void setSpeed(int rate) {
		this.speed = rate;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setFilter(Location2 request) {
		this.filter = request;		
	}

	public void setAudio(AudioData input) {
		this.audio = input;
	}

	public String getText() {
		// Normalizes on every read rather than when the text is set.
		return StringUtils2.normalize(text);
	}
	
	/**
	 * Set pitch rate
	 * @param rate
	 */
	public void setPitch(int rate) {
		this.pitch = rate;	
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getSpeed() {
		return speed;
	}

	public int getPitch() {
		return pitch;
	}

	public AudioData getAudio() {
		return audio;
	}

	public Location2 getFilter() {
		return filter;
	}

	public String getStyle() {
		return style;
	}

	/**
	 * Set style. One of: carousel, map,
	 * navigation, address, airport, poi.
	 */
	public void setStyle(String style) {
		this.style = style;
	}
}
