/*
 * Holds the settings for one map tile source. Defaults are a tile size of 256, zoom 0 to 19,
 * margin 0, dpi "160" and locale "en-US". Every constructor passes through the six-argument one,
 * which normalises the type. After construction only enabled can change.
 */
package analytics;

public class MapSource 
{
	private String type;
    private String url;
    private String generation;
    private String projection = "mercator";
    private boolean secure;
    private String apiKey;
    
	/**
	 * Starts false, and no constructor sets it.
	 */
	private boolean enabled;
    
    private int tileSize = 256;
	private int minZoom = 0;
	private int maxZoom = 19;
	private int margin = 0;
	private String dpi = "160";
	private String locale = "en-US";

	public MapSource(String t, String u, String k, String g, String p) {
		// secure defaults to false here.
		this(t, u, k, g, p, false);
	}

	public MapSource(String t, String u, String k, String g, String p, boolean sec, int min, int max, int margin, String dpi, String locale, int ts) {
		// The six-argument constructor runs first, then these values replace the field defaults.
		this(t, u, k, g, p, sec);
		this.minZoom = min;
		this.maxZoom = max;
		this.margin = margin;
		this.dpi = dpi;
		this.locale = locale;
		this.tileSize = ts;
	}
	
	public MapSource(String t, String u, String k, String g, String p, boolean sec){
		this.url = u;
		this.generation = g;
		// Replaces the "mercator" default with whatever is passed, null included.
		this.projection = p;
		this.secure = sec;
		this.apiKey = k;
		// "map" or "road" in any letter case becomes "base_map"; any other value, null included,
		// is kept as given.
		if ("map".equalsIgnoreCase(t) || "road".equalsIgnoreCase(t)) {
			this.type = "base_map";
		} else {
			this.type = t;
		}
	}
	
    /**
     * @return the size requested for a map tile
     */
	public int getTileSize() {
		return tileSize;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getMinZoom() {
		return minZoom;
	}
	
	public int getMaxZoom() {
		return maxZoom;
	}
	
	public int getMargin() {
		return margin;
	}
	
	public String getDpi() {
		return dpi;
	}
	
	public String getLocale() {
		return locale;
	}

	public String getType() {	
		return type;
	}

	public boolean isSecure() {
		return secure;
	}

	public String getUrl() {
		return url;
	}
	
	public String getGeneration() {
		return generation;
	}
	
	public String getProjection() {
		return projection;
	}

	public String getApiKey() {
		return apiKey;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
    @Override
    public String toString() {
    	// Shows only type, url and generation, one per line.
    	StringBuffer s = new StringBuffer();
    	s.append("type: ").append(type).append("\n");
    	s.append("url: ").append(url).append("\n");
    	s.append("generation: ").append(generation).append("\n");
    	return s.toString();
    }
}
