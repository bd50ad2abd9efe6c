/*
 * Public String holder for one product row, with no methods.
 */
package com.vellemex.items;

public class Me_Contract_Items {

	public String product;
	public String curr_month,curr_month_title;
	public String prev_month,prev_month_title;
	public String earlier_month,earlier_month_title;
	public String countrycolor;
	public String producer;
	
}
