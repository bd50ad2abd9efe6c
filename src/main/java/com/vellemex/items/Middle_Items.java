/*
 * Public String holder for one price row, with no methods apart from toString.
 */
package com.vellemex.items;

public class Middle_Items {

	public String product,graphPhram;
	public String basis;
	public String price;
	public String diff,diffaed;
	public String grade,priceaed;
	public String color,coloraed;
	public String unit;
	public String notes;
	
	@Override
	public String toString() {
		return "Middle_Items [product=" + product + ", basis=" + basis
				+ ", price=" + price + ", diff=" + diff + "]";
	}
	
	
}
