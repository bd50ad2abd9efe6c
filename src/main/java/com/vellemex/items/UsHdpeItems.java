/*
 * Holds two sets of public String fields. The lowercase ones are printed by toString, and the
 * capitalized ones are read by New_Crude_Handler.
 */
package com.vellemex.items;

public class UsHdpeItems {
	public String category;
	public String price;
	public String diff;
	public String color;
	public String unit;
	public String graphparam;

	public String Grade;
	public String CurrentPrice;
	public String Unit;
	public String Trend;
	public String DifferencePercentage;
	public String PreviousPrice;
	public String PreviousPriceDate;
	public String PriceChange;
	public String Img_URL;
	public String CurrentPriceDate;

	@Override
	public String toString() {
		return "Items [category=" + category + ", price=" + price + ", Diff="
				+ diff + ",Color=" + color + ",unit=" + unit + "]";
	}

}
