/*
 * Supplies hard-coded interest data: key strings for preferences and interest fields, a flat array
 * of five default user interests, and a list of four named interest groups for browsing. Both
 * factory methods build new objects on every call, so a caller can change what it receives without
 * affecting what later calls return.
 */
package com.evridor.search.ui.internal.constants;

import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.widget.explore.InterestGroup;

import java.util.ArrayList;
import java.util.List;

public class InterestConstants {

	public static final String CATEGROY_PREFERENCE = "com.hurricane.preference.category";

	public static final String JSON_TAG_INTEREST = "interests";

	/**
	 * Key strings for the fields of an interest entry. They are kept separate from the preference
	 * keys below.
	 */
	public static final String INTEREST_TYPE = "type";
	public static final String INTEREST_CODE = "code";
	public static final String INTEREST_ICON = "icon";
	public static final String INTEREST_NAME = "name";
	public static final String INTEREST_SUGGEST = "suggest";

	/**
	 * Two different preference keys. Code that reads and code that writes the same stored
	 * categories must use the same constant so the key strings match.
	 */
	public static final String PREF_KEY_USER_CATEGORIES = "user_categories";
	public static final String PREF_KEY_USER_ATTACHED_CATEGORIES = "user_attached_categories";

	/**
	 * Returns five interests in a fixed order: four with type "categorie" and one with type
	 * "movie", each with null as the fourth argument. The Restaurants, Coffee, Gas and ATM entries
	 * use the same code strings as in getDefaultCategories. A code changed in one method must be
	 * changed in the other to keep the two matching.
	 */
	public static Interest[] getDefaultUserInterests() {
		List<Interest> categories = new ArrayList<Interest>();
		if (categories.size() == 0) {
			categories.add(new Interest("categorie", "Restaurants", "AE", null));
			categories.add(new Interest("categorie", "Coffee", "AEE", null));
			categories.add(new Interest("categorie", "Gas", "ACC", null));
			categories.add(new Interest("categorie", "ATM", "AAA", null));
			categories.add(new Interest("movie", "Movies", "movie", null));
		}
		
		// Passing a zero-length array lets toArray allocate one of exactly the list's size, which
		// is 5 here.
		return categories.toArray(new Interest[0]);
	}
	
	/**
	 * Builds four groups and returns them in a raw List, so callers must cast each element to
	 * InterestGroup. Entry counts are Essentials 7, Food & More 5, Things to Do 8 and Popular
	 * Brands 20.
	 */
	public static List getDefaultCategories() {
		List<InterestGroup> groups = new ArrayList<InterestGroup>();
		// Group them
		// First group
		InterestGroup groupEssentials = new InterestGroup();
		groupEssentials.setName("Essentials");
		// Each setInterest call hands one entry to the group, in the order written.
		groupEssentials.setInterest(new Interest ("categorie", "Gas", "ACC", null));
		groupEssentials.setInterest(new Interest ("categorie", "ATM", "AAA", null));
		groupEssentials.setInterest(new Interest ("categorie", "Restaurants", "AE", null));
		groupEssentials.setInterest(new Interest ("categorie", "Airports", "AIRPORTS", null));
		groupEssentials.setInterest(new Interest ("categorie", "Car Wash", "ACJ", null));
		groupEssentials.setInterest(new Interest ("categorie", "Malls", "AKH", null));
		groupEssentials.setInterest(new Interest ("categorie", "Churches", "AIU", null));
		
		// Second group
		InterestGroup groupFood = new InterestGroup();
		groupFood.setName("Food & More");
		groupFood.setInterest(new Interest ("categorie", "Fast Food", "AEF", null));
		groupFood.setInterest(new Interest ("categorie", "Coffee", "AEE", null));
		groupFood.setInterest(new Interest ("categorie", "Bars", "AEC", null));
		groupFood.setInterest(new Interest ("categorie", "Pizza", "AEK", null));
		groupFood.setInterest(new Interest ("categorie", "Sushi", "AEOC", null));
		
		// Third group
		InterestGroup groupTodo = new InterestGroup();
		groupTodo.setName("Things to Do");
		groupTodo.setInterest(new Interest ("categorie", "Shopping", "AK", null));
		groupTodo.setInterest(new Interest ("categorie", "Golf Courses", "ABD", null));
		groupTodo.setInterest(new Interest ("categorie", "Hotels & Motels", "AHC", null));
		groupTodo.setInterest(new Interest ("categorie", "Casinos", "ABB", null));
		groupTodo.setInterest(new Interest ("categorie", "Hospitals", "ANB", null));
		groupTodo.setInterest(new Interest ("categorie", "Parks & Amusement Parks", "ABN", null));
		groupTodo.setInterest(new Interest ("categorie", "Post Offices", "AFD", null));
		groupTodo.setInterest(new Interest ("categorie", "Pharmacies", "ANC", null));
		
		// Fourth group
		InterestGroup groupPopular = new InterestGroup();
		groupPopular.setName("Popular Brands");
		// Brand entries use type "brand" and pass null as the third argument. Category entries
		// pass a code string there instead.
		groupPopular.setInterest(new Interest ("brand", "Wal-Mart", null, null));
		groupPopular.setInterest(new Interest ("brand", "Starbucks", null, null));
		groupPopular.setInterest(new Interest ("brand", "McDonalds", null, null));
		groupPopular.setInterest(new Interest ("brand", "Home Depot", null, null));
		groupPopular.setInterest(new Interest ("brand", "Target", null, null));
		groupPopular.setInterest(new Interest ("brand", "Bank of America", null, null));
		groupPopular.setInterest(new Interest ("brand", "Walgreens", null, null));
		groupPopular.setInterest(new Interest ("brand", "Lowes", null, null));
		groupPopular.setInterest(new Interest ("brand", "Marriott", null, null));
		groupPopular.setInterest(new Interest ("brand", "Costco", null, null));
		groupPopular.setInterest(new Interest ("brand", "Wendy's", null, null));
		groupPopular.setInterest(new Interest ("brand", "Kohl's", null, null));
		groupPopular.setInterest(new Interest ("brand", "Verizon Wireless", null, null));
		groupPopular.setInterest(new Interest ("brand", "UPS", null, null));
		groupPopular.setInterest(new Interest ("brand", "FedEx", null, null));
		groupPopular.setInterest(new Interest ("brand", "Barnes & Noble", null, null));
		groupPopular.setInterest(new Interest ("brand", "Bed Bath & Beyond", null, null));
		groupPopular.setInterest(new Interest ("brand", "Burger King", null, null));
		groupPopular.setInterest(new Interest ("brand", "Holiday Inn", null, null));
		groupPopular.setInterest(new Interest ("brand", "Subway", null, null));
		
		// The order of these adds fixes the indexes of the result: Essentials at 0, Food & More at
		// 1, Things to Do at 2 and Popular Brands at 3.
		groups.add(groupEssentials);
		groups.add(groupFood);
		groups.add(groupTodo);
		groups.add(groupPopular);
		
		return groups;
	}
}
