package com.evridor.search.ui.model;

import analytics.SearchCriteria;
import com.evridor.common.InvocationContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchFilter;
import com.evridor.common.data.SuggestMatch;
import com.evridor.search.ui.internal.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Represents an item in the Suggestion List Screen.
 *
 */
public class Suggestion {
	private static final String EMPTY_STRING = "";

	private Coordinates coordinates;
	private float distance;
	/**
	 * Internal object represent the content of the suggestion item.
	 */
	private Object internalObject;
	/**
	 * Lines default to "" so that a suggestion built without a match flattens and compares without
	 * nulls.
	 */
	private String line1 = EMPTY_STRING;
	private String line2 = EMPTY_STRING;
	private String line3 = EMPTY_STRING;
	private boolean isHistory = false;
	private SuggestMatch suggestMatch;
	private int type;

	public Suggestion() {
	}

	public Suggestion(SuggestMatch suggestMatch) {
		setSuggestMatch(suggestMatch);
	}

	/**
	 * Equality uses only the three lines. Distance, type, coordinates and history flag are
	 * ignored, and hashCode matches this.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Suggestion other = (Suggestion) obj;
		if (line1 == null) {
			if (other.line1 != null) {
				return false;
			}
		} else if (!line1.equals(other.line1)) {
			return false;
		}
		if (line2 == null) {
			if (other.line2 != null) {
				return false;
			}
		} else if (!line2.equals(other.line2)) {
			return false;
		}
		if (line3 == null) {
			if (other.line3 != null) {
				return false;
			}
		} else if (!line3.equals(other.line3)) {
			return false;
		}
		return true;
	}

	/**
	 * Gets the coordinates of this Suggestion item.
	 * 
	 * @return Coordinates of this Suggestion item
	 */
	public Coordinates getCoordinates() {
		return coordinates;
	}

	/**
	 * Gets the distance of this Suggestion item from location
	 * 
	 * @return distance of this Suggestion item from location
	 */
	public float getDistance() {
		return distance;
	}

	/**
	 * With no match, a new empty list is returned.
	 */
	public List getIconIds() {
		if (suggestMatch != null) {
			return suggestMatch.getIconIds();
		} else {
			return new ArrayList();
		}
	}

	/**
	 * Gets the Internal object of this Suggestion item.
	 * 
	 * @return Internal object of this Suggestion item
	 */
	public Object getInternalObject() {
		return internalObject;
	}

	public InvocationContext getInvocationContext() {
		if (type == SearchCriteria.TYPE_CONTACT) {
			String source = "contact";
			if (isHistory) {
				source = "contact history";
			}
			return new InvocationContext("search", 
					"map-screen", source, "suggest-select");
		} else if (getType() == SearchCriteria.TYPE_FAVORITE || getType() == SearchCriteria.TYPE_RECENTS) {
			String source = "";
			if (isHistory) {
				if (type == SearchCriteria.TYPE_RECENTS) {
					source = "recent history";
				} else {
					source = "favorite history";
				}
			} else {
				if (type == SearchCriteria.TYPE_RECENTS) {
					source = "recent";
				} else {
					source = "favorite";
				}
			}
			return new InvocationContext("search", 
					"map-screen", source, "suggest-select");
		} else {
			return new InvocationContext("search", 
					"map-screen", "server", "suggest-select");
		}
	}

	/**
	 * Gets the first line of this Suggestion item.
	 * 
	 * @return first line of this Suggestion item
	 */
	public String getLine1() {
		return line1;
	}

	/**
	 * Gets the second line of this Suggestion item.
	 * 
	 * @return second line of this Suggestion item
	 */
	public String getLine2() {
		return line2;
	}

	/**
	 * Gets the third line of this Suggestion item.
	 * 
	 * @return third line of this Suggestion item
	 */
	public String getLine3() {
		return line3;
	}

	/**
	 * A Place's filter takes precedence over the match's filter. The result is null when neither
	 * exists.
	 */
	public SearchFilter getSearchFilter () {
		if (internalObject instanceof Place && ((Place)internalObject).getSearchFilter() != null) {
			return ((Place)internalObject).getSearchFilter();
		} else if (suggestMatch != null) {
			return suggestMatch.getSearchFilter();
		}
		return null;
	}

	public byte[] getSearchFilterByteArray() {
		// Falls back to the match when the Place has no filter. SearchHistory treats an empty
		// array as having no filter.
		if (internalObject instanceof Place && ((Place)internalObject).getSearchFilter() != null) {
			return ((Place)internalObject).getSearchFilter().toByteArray();
		} else if (suggestMatch != null) {
			return suggestMatch.getSearchFilterByteArray();
		}
		return new byte[0];
	}

	/**
	 * Gets the suggestMatch.
	 * 
	 * @return suggestMatch
	 */
	public SuggestMatch getSuggestMatch() {
		return suggestMatch;
	}

	/**
	 * Gets the type of this Suggestion item.
	 * 
	 * @return type of this Suggestion item
	 */
	public int getType() {
		return type;
	}

	/**
	 * Returns the image resource identifier for this Suggestion, taken from its icon ids
	 * if available, otherwise from its match type.
	 * @return image resource identifier
	 */
	public int getTypeImageRes() {
		int imageRes = 0;
		if (suggestMatch == null) {
			imageRes = ImageUtils.getImageResourceByMatchType(type);
		} else {
			// An icon-id image wins over the match-type image, which is used only when the lookup
			// returns null.
			Integer value = ImageUtils.getImageResourceByIconId(suggestMatch.getIconIds());
			if (value != null) {
				imageRes = value.intValue();
			} else {
				imageRes = ImageUtils.getImageResourceByMatchType(type);
			}
		}
		return imageRes;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((line1 == null) ? 0 : line1.hashCode());
		result = prime * result + ((line2 == null) ? 0 : line2.hashCode());
		result = prime * result + ((line3 == null) ? 0 : line3.hashCode());
		return result;
	}

	/**
	 * Checks if this Suggestion is history item.
	 * 
	 * @return true if this is an history item, false otherwise
	 */
	public boolean isHistory() {
		return isHistory;
	}

	public void setCoordinates(Coordinates coordinates) {
		this.coordinates = coordinates;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	/**
	 * Mark if this Suggestion is History item.
	 * 
	 * @param isHistory
	 */
	public void setHistory(boolean isHistory) {
		this.isHistory = isHistory;
	}

	public void setInternalObject(Object internalObject) {
		this.internalObject = internalObject;
	}

	public void setLine1(String line1) {
		this.line1 = line1;
	}

	public void setLine2(String line2) {
		this.line2 = line2;
	}

	public void setLine3(String line3) {
		this.line3 = line3;
	}

	/**
	 * Sets the suggestMatch.
	 * 
	 * @param suggestMatch
	 */
	public void setSuggestMatch(SuggestMatch suggestMatch) {
		// suggestMatch must not be null. This replaces distance, lines, type and internal object
		// but leaves coordinates and history flag as they were.
		this.suggestMatch = suggestMatch;
		this.distance = suggestMatch.getDistance();
		this.line1 = suggestMatch.getLine1();
		this.line2 = suggestMatch.getLine2();
		this.line3 = suggestMatch.getLine3();
		this.type = suggestMatch.getMatchType();
		this.internalObject = suggestMatch.getInternalObject();
	}

	/**
	 * Calling this after setSuggestMatch overrides the match type.
	 */
	public void setType(int type) {
		this.type = type;
	}

}
