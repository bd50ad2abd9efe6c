package com.vellemex.items;

/**
 * One row of the Asian petrochemical tables: a category with its FE Asia and SE Asia prices, their
 * changes and colours.
 */
public class petrochemical_items {
	public String category;
	public String category1;
	public String category2;
	public String feasia;
	public String seasia;
	public String Difffeasia;
	public String Diffseasia;
	public String ColorFeasia;
	public String ColorSeasia;
	public String unit;
	public String graphPharam;
}
