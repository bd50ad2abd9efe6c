/*
 * Collects the strings parsed from one data set, one list entry per element, and holds the arrays
 * DrawGraph derives from them.
 */
package com.vellemex.graph;

import java.util.ArrayList;

public class Graph_Item {

	/**
	 * The setters append rather than replace, so each call adds one row in parse order.
	 */
	private ArrayList<String> price = new ArrayList<String>();
	private ArrayList<String> date = new ArrayList<String>();
	private ArrayList<String> categery = new ArrayList<String>();
	
	private ArrayList<String> datevisibility = new ArrayList<String>();
	
	/**
	 * Filled by DrawGraph: y2 and Dates for every row, yt and Datest for visible rows only.
	 */
	float[] y2;
	float[] yt;
	String[] Datest;
	String[] Dates;

	/************* Categery *********************/
	public void setCategery(String categery) {
		this.categery.add(categery);
	}
	
	/************* DateVisibility *****************/
	public ArrayList<String> getDatevisibility() {
		return datevisibility;
	}
	
	public void setDatevisibility(String datevisibility) {
		this.datevisibility.add(datevisibility);
	}

	public void setprice(String category) {
		price.add(category);
	}
	
	public ArrayList<String> getprice() {
		return price;
	}

	public ArrayList<String> getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date.add(date);
	}
	
}
