/*
 * Holds one contract row as public Strings: a value, a color and a diff for each of Germany,
 * Italy, France and the UK, plus category, graph parameter, unit and country labels.
 */
package com.vellemex.items;

public class Contract_Item_Json {

	public String category;
	public String graphparam;
	public String country;
	public String coloritaly;
	public String colorfrance;
	public String germany;
	public String colorgermany;
	public String italy;
	public String france;
	public String uk;
	public String coloruk;
	public String difItaly;
	public String difFrance;
	public String difUk;
	public String difGermany;
	public String unit;
	
	public String country1;
	public String country2;
	public String country3;
	
	@Override
	public String toString() {
		return "Contract_Item_Json [category=" + category + ", country="
				+ country + ", germany=" + germany + ", difGermany="
				+ difGermany + ", country1=" + country1 + ", italy=" + italy
				+ ", difItaly=" + difItaly + ", country2=" + country2
				+ ", france=" + france + ", difFrance=" + difFrance
				+ ", country3=" + country3 + ", uk=" + uk + ", difUk=" + difUk
				+ "]";
	}
	
}
