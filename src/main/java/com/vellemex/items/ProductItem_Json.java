/*
 * Holds one product entry as public Strings.
 */
package com.vellemex.items;

public class ProductItem_Json {

	public String product;
	public String pricedate;
	public String url;
	public String validationparam;

	@Override
	public String toString() {
		return "ProductItem_Json [product=" + product + ", pricedate="
				+ pricedate + ", url=" + url + "]";
	}
}
