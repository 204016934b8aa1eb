/*
 * Serializable holder for one search: radius, text, label, code, result style options and an
 * optional item list, plus a numeric type id derived from the type name. Getters return fields as
 * stored.
 */
package analytics;

import java.io.Serializable;
import java.util.List;

public class SearchCriteria implements Serializable {
	private static final String MOVIE_NAME = "movie";
	private static final String EVENT_NAME = "event";
	private static final String CONTACT_NAME = "contact";
	private static final String FAVORITE_NAME = "favorite";
	private static final String RECENTS_NAME = "recents";
	private static final String THEATER_NAME = "theater";
	private static final String BRAND_NAME = "brand";
	/**
	 * Type ids 1 to 12; the constructor maps each lower-case name constant to one of them.
	 */
	public static final int TYPE_POI = 1;
	public static final int TYPE_ADDRESS = 2;
	public static final int TYPE_AIRPORT = 3;
	public static final int TYPE_GAS = 4;
	public static final int TYPE_CATEGORY = 5;
	public static final int TYPE_MOVIE = 6;
	public static final int TYPE_EVENT = 7;
	public static final int TYPE_CONTACT = 8;
	public static final int TYPE_FAVORITE = 9;
	public static final int TYPE_RECENTS = 10;
	public static final int TYPE_THEATER = 11;
	public static final int TYPE_BRAND = 12;

	/**
	 * Fixed serial version id for serialized forms of this class.
	 */
	private static final long serialVersionUID = 1786692676700145926L;

	private static final String POI_NAME = "poi";

	private static final String ADDRESS_NAME = "address";

	private static final String AIRPORT_NAME = "airport";

	private static final String GAS_NAME = "gas";

	private static final String CATEGORY_NAME = "category";

	private float radius;

	private String text;
	private String label;
	private String code;
	/**
	 * 0 when typeName matches none of the names, since no branch assigns it.
	 */
	private int typeId;
	private String typeName;

	/**
	 * Null until setItems is called; the constructor does not set it.
	 */
	private List items;
	private ResultStyleBase options;

	public SearchCriteria(float radius, String text, String label, String code, String typeName, ResultStyleBase options) {

		this.typeName = typeName;
		// Matching uses exact, case-sensitive equals, so "gas" gives TYPE_GAS (4) but "Gas" leaves
		// typeId at 0; a null typeName throws NullPointerException here.
		if (typeName.equals(POI_NAME)) {
			typeId = TYPE_POI;
		} else if (typeName.equals(ADDRESS_NAME)) {
			typeId = TYPE_ADDRESS;
		} else if (typeName.equals(AIRPORT_NAME)) {
			typeId = TYPE_AIRPORT;
		} else if (typeName.equals(GAS_NAME)) {
			typeId = TYPE_GAS;
		} else if (typeName.equals(CATEGORY_NAME)) {
			typeId = TYPE_CATEGORY;
		} else if (typeName.equals(MOVIE_NAME)) {
			typeId = TYPE_MOVIE;
		} else if (typeName.equals(EVENT_NAME)) {
			typeId = TYPE_EVENT;
		} else if (typeName.equals(CONTACT_NAME)) {
			typeId = TYPE_CONTACT;
		} else if (typeName.equals(FAVORITE_NAME)) {
			typeId = TYPE_FAVORITE;
		} else if (typeName.equals(RECENTS_NAME)) {
			typeId = TYPE_RECENTS;
		} else if (typeName.equals(THEATER_NAME)) {
			typeId = TYPE_THEATER;
		} else if (typeName.equals(BRAND_NAME)) {
			typeId = TYPE_BRAND;
		}

		// The remaining arguments are stored as given, with no checks.
		this.radius = radius;
		this.text = text;
		this.label = label;
		this.code = code;
		this.options = options;
	}

	public String getText() {
		return text;
	}

	/**
	 * Stores the list reference itself, so later changes to that list show through getItems.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	public String getLabel() {
		return label;
	}

	public String getCode() {
		return code;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public ResultStyleBase getOptions() {
		return options;
	}

	public float getRadius() {
		return radius;
	}

	public List getItems() {
		return items;
	}
}
