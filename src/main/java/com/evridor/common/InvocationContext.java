package com.evridor.common;

/**
 * Holds four strings describing where a search came from. All constants are compile-time
 * constants, which javac inlines into callers, so changing a value means recompiling every user of
 * it.
 */
public class InvocationContext {

    //Invocation Method constants
    public static final String INVOCATEION_METHOD_SUGGEST = "suggest";
    /**
     * These values use hyphens. INVOCATEION_METHOD_SEARCH has the same text as MODULE_SEARCH, so
     * only the field it is stored in tells them apart.
     */
    public static final String INVOCATEION_METHOD_SUGGEST_SELECT = "suggest-select";
    public static final String INVOCATEION_METHOD_EXPLORE_SEARCH = "explore-search";
    public static final String INVOCATEION_METHOD_EXPLORE_SELECT = "explore-select";
    public static final String INVOCATEION_METHOD_LIST_SELECT = "list-select";
    public static final String INVOCATEION_METHOD_SEARCH = "search";
    public static final String INVOCATEION_METHOD_MAP_ICON = "map-icon";
    public static final String INVOCATEION_METHOD_MAP_BUBBLE = "map-bubble";
    public static final String INVOCATEION_METHOD_FAVORITE_LIST = "favorite-list";
    public static final String INVOCATEION_METHOD_SEARCH_FILTER_SELECT = "search-filter-select";
    public static final String INVOCATEION_METHOD_DID_YOU_MEAN = "did-you-mean";
    public static final String INVOCATEION_METHOD_SEARCH_RESULT_LIST = "search-result-list";
    public static final String INVOCATEION_METHOD_WEATHER_PIN = "weather-pin"; 
    public static final String INVOCATEION_METHOD_DATE_PICKER = "date-picker";
    public static final String INVOCATEION_METHOD_MOVIE_RESULT_LIST = "movie-result-list";
    public static final String INVOCATEION_METHOD_MOVIE_RESULT_LIST_SELECT = "movie-result-list-select";
    /**
     * This value is written with underscores, unlike the hyphenated values above. It is compared
     * as written, so keep the exact spelling.
     */
    public static final String INVOCATEION_METHOD_CATEGORY_DRILL_DOWN = "category_drill_down";

    
    /**
     * Set this when ASR is used to search
     */
    public static final String INPUT_SOURCE_ASR = "asr";
    /**
     * Set this when text is used to search.
     */
    public static final String INPUT_SOURCE_TEXT = "text";
    /**
     * Set this when myFavorites is used to search.
     */
    public static final String INPUT_SOURCE_FAVORITE = "favorite";
    /**
     * Set this when Recents is used to search.
     */
    public static final String INPUT_SOURCE_RECENT = "recent";
    /**
     * Set this when searches with cellular numbers
     */
    public static final String INPUT_SOURCE_CONTECT = "contact";
    
    /**
     * Set this as source the source module of the search when it is from the History Service.
     * <b> NOTE: Set this as source only for main search flow (When user types something, selects
     * suggestion and hit start search). To know which kind of query string is used in search 
     *  intent refer to {@link #INPUT_SOURCE_KEYWORD_HISTORY} </b>
     * 
     * 
     */
    public static final String INPUT_SOURCE_RECENT_HISTORY = "recent history";
    
    /**
     * Set this as the source module of the search when explore tab is launched using query string
     * present in Splitz shortcuts. This should be used for tracking Splitz shortcuts.
     */
    public static final String INPUT_SOURCE_EXPLORE_SHORTCUT = "explore-shortcut";
    
    /**
     * Set this as the source module of the search when the search intent is 
     * launched using address string.
     */
    public static final String INPUT_SOURCE_SERVER = "server";
    
    /**
     * Set this when the search intent is launched for place of Favourite type
     */
    public static final String INPUT_SOURCE_FAVORITE_HISTORY = "favorite history";
    
    /**
     * Set this when the search intent is launched for place of Contact Type.
     * 
     */
    public static final String INPUT_SOURCE_CONTECT_HISTORY = "contact history";

    /**
     * This is to notify that the search module input source type is not known.
     */
    public static final String UNKNOWN = "";
    
    /**
     * Set this as the source module of the search when explore tab is launched using query string 
     * selcted in explore drawer.
     */
    public static final String INPUT_SOURCE_EXPLORE = "explore";
    
   /**
    * Set this as the source module of the search when search is done using suggestion items.
    */
   public static final String INPUT_SOURCE_KEYWORD_HISTORY = "keyword history";
   
   
   /**
    * Set this as the source module of the search when a search has to be done on list corresponding 
    * to a static poi.
    */
   public static final String INPUT_SOURCE_STATIC_POI = "static-poi";

    
    /**
     * Screen ID for Recent List Screen.
     */
    public static final String SCREEN_ID_RECENTS_LIST_SCREEN = "recents-list-screen";
    /**
     * Screen ID for Explore Screen.
     */
    public static final String SCREEN_ID_EXPLORE_SCREEN =  "explore-screen";
    /**
     * Screen ID for Main Screen.
     */
    public static final String SCREEN_ID_MAIN_SCREEN = "main-screen";
    /**
     * ScreenID for result List Screen.
     */
    public static final String SCREEN_ID_RESULT_LIST_SCREEN = "result-list-screen";
    /**
     *  Screen ID for details Card Screen.
     */
    public static final String SCREEN_ID_DETAILS_CARD_SCREEN = "details-card-view";
    /**
     *  Screen ID for Favorite Screen.
     */
    public static final String SCREEN_ID_FAVORITE_SCREEN = "favorite-screen";
    /**
     *  Screen ID for Add Explore Screen.
     */
    public static final String SCREEN_ID_ADD_EXPLORE = "add-explore";
	/**
     *  Screen ID for Weather Map Screen.
     */
    public static final String SCREEN_ID_WEATHER_MAP_SCREEN = "weather-map-screen";
    
    /**
     * Screen ID for movie Screen
     */
    public static final String SCREEN_ID_MOVIE_SCREEN ="movie-screen";
    
    /**
     * Screen ID for traffic map screen
     */
    public static final String SCREEN_ID_TRAFFIC_MAP_SCREEN ="traffic-map-screen";
    
    /**
     * Screen ID for  Address Screen
     */
    public static final String SCREEN_ID_ADDRESS_SCREEN = "address-screen";
    
    /**
     * Screen ID for Map Segment
     */
    public static final String SCREEN_ID_MAP_SCREEN = "map-screen";
    
    
    /**
     * The screen from which the user started a search.
     * 
     */
    private String screenId = UNKNOWN;
    
    /**
     * This will hold the module name that currently invoked the search.
     */
    private String sourceModule = UNKNOWN;
    
    /**
     * This will hold the source of input, from where user selected the input item that currently
     * used for search
     * 
     */
    private String inputSource = UNKNOWN;
    
    /**
     * This will hold the method via user initiated the search
     */
    private String invocationMethod = UNKNOWN;
    
    /*
     * ------------------------Module NAMES ARE SHOWN BELOW ------------------------
     */
    
    /**
     * 
     * View State set to this for Search module
     */
    public static final String MODULE_SEARCH = "search";
    
    /**
     * View State set to this for Reverse geocode module
     */
    public static final String MODULE_REVERSE_GEOCODE = "reverse-geocode";
    
    /**
     * View State set to this for geocode module
     */
    public static final String MODULE_GEOCODE = "geocode";
    
    /**
     * View State set to this for Maps module
     */
    public static final String MODULE_MAP = "maps";
    
    /**
     * View state set to this for Navigation module
     */
    public static final String MODULE_NAVIGATION = "navigation";
    
    
    /**
     * Creates a new InvocationContext object with default values. 
     */
   public InvocationContext() {
        
    }
    
    /**
     * Create a new InvocationConext object with the given parameters.
     * 
     * @param sourceModule
     *            the name of the module which initiated the search
     * @param screenId
     *            the name of the screen from which the search was initiated
     * @param inputSource 
     *            the source of the input query string
     * @param invocationMethod 
     *            how the search was initiated
     */
    public InvocationContext(String sourceModule, String screenId, String inputSource, String invocationMethod) {
        // Arguments are stored as given, nulls included. Unlike the no-argument constructor, a
        // getter can then return null instead of UNKNOWN.
        this.sourceModule = sourceModule;
        this.screenId = screenId;
        this.inputSource = inputSource;
        this.invocationMethod = invocationMethod;
    }

    /**
     * @return the inputSource
     */
    public String getInputSource() {
        // Returns whatever was last set. No check restricts it to the INPUT_SOURCE constants.
        return inputSource;
    }

    /**
     * @return the invocationMethod
     */
    public String getInvocationMethod() {
        return invocationMethod;
    }

    /**
     * @return the screenId
     */
    public String getScreenId() {
        return screenId;
    }

    /**
     * @return the sourceModule
     */
    public String getSourceModule() {
        return sourceModule;
    }

    /**
     * @param inputSource the inputSource to set
     */
    public void setInputSource(String inputSource) {
        // Any string is accepted, including null and values outside the constants.
        this.inputSource = inputSource;
    }

    /**
     * @param invocationMethod the invocationMethod to set
     */
    public void setInvocationMethod(String invocationMethod) {
        this.invocationMethod = invocationMethod;
    }

    /**
     * @param screenId the screenId to set
     */
    public void setScreenId(String screenId) {
        // The screen id is free text. The SCREEN_ID constants are conventions, not enforced
        // values.
        this.screenId = screenId;
    }

    /**
     * @param sourceModule the sourceModule to set
     */
    public void setSourceModule(String sourceModule) {
        this.sourceModule = sourceModule;
    }
}
