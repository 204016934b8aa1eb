/*
 * Plain holder for one labelled row of the location module. It carries a title, the displayed
 * value, and an optional realValue that the adapter shows when value is null and passes on for
 * phone and website clicks.
 */
package com.evridor.search.ui.widget.detail;

class DetailViewBuilder$ExtendedInfoItem {
	final DetailViewBuilder detailViewBuilder;
	public String title;
	public String value;
	public String realValue;
	/**
	 * Stays false unless the constructor that takes the flag is used.
	 */
	public boolean isOneColumn;
	
	DetailViewBuilder$ExtendedInfoItem(final DetailViewBuilder detailViewBuilder,String title, String value){
		this.detailViewBuilder=detailViewBuilder;
		this.title = title;
		this.value = value;
	}
	
	DetailViewBuilder$ExtendedInfoItem(final DetailViewBuilder detailViewBuilder,String title, String value, boolean isOneColumn){
		this.detailViewBuilder=detailViewBuilder;
		this.title = title;
		this.value = value;
		this.isOneColumn = isOneColumn;
	}
	

	DetailViewBuilder$ExtendedInfoItem(final DetailViewBuilder detailViewBuilder,String title, String value, String realValue){
		this.detailViewBuilder=detailViewBuilder;
		this.title = title;
		this.value = value;
		this.realValue = realValue;
	}
}
