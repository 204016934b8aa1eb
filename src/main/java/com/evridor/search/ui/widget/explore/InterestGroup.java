package com.evridor.search.ui.widget.explore;

import com.evridor.search.ui.model.Interest;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the group's name and the interest list of this group.
 * 
 * @see Interest
 */
public final class InterestGroup {
	private String name;
	private List<Interest> interests = new ArrayList<Interest>();

	/**
	 * Returns the live list, so changes made by a caller alter this group.
	 */
	public List<Interest> getInterests() {
		return interests;
	}

	public String getName() {
		return name;
	}

	/**
	 * Appends rather than replaces, like setInterests.
	 */
	public void setInterest(Interest value) {
		interests.add(value);
	}

	/**
	 * A null list throws NullPointerException from addAll.
	 */
	public void setInterests(List<Interest> value) {
		interests.addAll(value);
	}

	public void setName(String name) {
		this.name = name;
	}
}
