/*
 * Holds one gas-module row: a type label, a price rendered through toString, and whether the
 * cheapest mark is shown.
 */
package com.evridor.search.ui.widget.detail;

class DetailViewBuilder$GasItemData {
	final DetailViewBuilder detailViewBuilder;
	public String title;
	public Object value;
	public boolean cheapest;
	
	DetailViewBuilder$GasItemData(final DetailViewBuilder detailViewBuilder,String title, Object value, boolean cheapest){
		this.detailViewBuilder=detailViewBuilder;
		this.title = title;
		this.value = value;
		this.cheapest = cheapest;
	}
}
