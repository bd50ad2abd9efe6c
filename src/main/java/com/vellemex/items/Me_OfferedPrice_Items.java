/*
 * Holds one offered-price record as public Strings.
 */
package com.vellemex.items;

public class Me_OfferedPrice_Items {

	public String product;
	public String price;
	public String offerin;
	public String offerfrom;
	public String date;
	public String shipment;
	
	@Override
	public String toString() {
		return "Me_OfferedPrice_Items [product=" + product + ", price=" + price
				+ ", offerin=" + offerin + ", offerfrom=" + offerfrom
				+ ", date=" + date + ", addeddate=" + shipment + "]";
	}
	
	
}
