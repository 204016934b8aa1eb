package com.evridor.billing.google;

import com.evridor.appsupport.auth.PurchaseOption;
import com.evridor.appsupport.auth.PurchaseOption.Bundle;
import com.evridor.appsupport.auth.PurchaseOption.Price;
import com.evridor.billing.google.util.Purchase;

/**
 * Wrapper class to hold bundle and purchase together
 * 
 * 
 */
public class PurchaseBundle {
	PurchaseOption.Bundle	bundle;
	PurchaseOption.Price	price;
	Purchase				purchase;

	/**
	 * Package-private, so only classes in this package create instances; the values are stored as
	 * given.
	 */
	PurchaseBundle(Bundle bundle, Price price, Purchase purchase) {
		super();
		this.bundle = bundle;
		this.price = price;
		this.purchase = purchase;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public Price getPrice() {
		return price;
	}

	public Purchase getPurchase() {
		return purchase;
	}
}
