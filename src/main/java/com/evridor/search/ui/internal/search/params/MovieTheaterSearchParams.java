package com.evridor.search.ui.internal.search.params;

import com.evridor.common.data.SearchRegion;
import com.evridor.search.ui.internal.search.SearchCallback;

/**
 * Parameters for movie theater search.
 *
 */
public class MovieTheaterSearchParams extends SingleSearchParams {
	/**
	 * Fields start as "" and setters map null to "", so the getters never return null.
	 */
	private String movieTheaterID = "";
	private String startTime = "";
	private String keyName = "";
	/**
	 * Used unless setMovieType replaces it; the quick-search movie route sets "NowInTheater".
	 */
	private String movieType = "OpeningThisWeek";
	/**
	 * @param searchCallback
	 */
	public MovieTheaterSearchParams(SearchCallback searchCallback) {
		super(searchCallback);
	}

	/**
	 * @param searchCallback
	 * @param region
	 */
	public MovieTheaterSearchParams(SearchCallback searchCallback,
			SearchRegion region) {
		super(searchCallback, region);
	}

	/**
	 * @param searchCallback
	 * @param movieTheaterID
	 * @param startTime
	 * @param keyName
	 */
	public MovieTheaterSearchParams(SearchCallback searchCallback,
			String movieTheaterID, String startTime, String keyName) {
		// Setters are used instead of direct assignment so null arguments become "".
		super(searchCallback);
		this.setMovieTheaterID(movieTheaterID);
		this.setStartTime(startTime);
		this.setKeyName(keyName);
	}

	/**
	 * Maps null to ""; any other value, the empty string included, is returned unchanged.
	 */
	private String checkString(String str) {
		if (str == null) {
			return "";
		} else {
			return str;
		}
	}

	/**
	 * Method to get the key name.
	 * 
	 * @return
	 */
	public String getKeyName() {
		return keyName;
	}

	/**
	 * @return the movieTheaterID
	 */
	public String getMovieTheaterID() {
		return movieTheaterID;
	}

	public String getMovieType() {
		return movieType;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * Method to set the key name.
	 * 
	 * @param keyName
	 */
	public void setKeyName(String keyName) {
		this.keyName = checkString(keyName);
	}

	/**
	 * @param movieTheaterID the movieTheaterID to set
	 */
	public void setMovieTheaterID(String movieTheaterID) {
		this.movieTheaterID = checkString(movieTheaterID);
	}

	public void setMovieType(String movieType) {
		this.movieType = checkString(movieType);
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = checkString(startTime);
	}
}
