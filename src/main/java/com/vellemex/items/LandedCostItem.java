/*
 * Collects category and price strings in two lists that start empty.
 */
package com.vellemex.items;

import java.util.ArrayList;

public class LandedCostItem {
	
	 private ArrayList<String> category = new ArrayList<String>();
	 private ArrayList<String> price = new ArrayList<String>();
	
	/**
	 * Each setter call appends one value rather than replacing one. The getters return the
	 * internal lists themselves, so changes made through them change this object.
	 */
	public void setcategory(String value) {
		this.category.add(value);
	}
	
	public ArrayList<String> getcategory() {
		return category;
	}
	
	public void setprice(String value) {
		this.price.add(value);
	}
	
	public ArrayList<String> getprice() {
		return price;
	}
	
}
