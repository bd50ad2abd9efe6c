/*
 * Plain holder of public String fields for one row, with no methods. Every field starts null until
 * it is assigned. Most locations have a value field, a color field, a diff field and a price
 * field, and some also have a unit field.
 */
package com.vellemex.items;

public class CIF_item_json {

	public String category;
	public String grade;
	/**
	 * Singapore, thailand, skorea, qatar, taiwan, kuwait, sarabia and india have unit fields.
	 * Kolkata, mumbai, delhi, bangalore, ahmedabad and jaipur do not.
	 */
	public String singapore;
	public String unitsingapore;
	public String kolkata;
	public String mumbai;
	public String delhi;
	public String bangalore;
	public String ahmedabad;
	public String jaipur;
	public String thailand;
	public String unitthailand;
	public String skorea;
	public String unitskorea;
	public String qatar;
	public String unitqatar;
	public String taiwan;
	public String unittaiwan;
	public String kuwait;
	public String unitkuwait;
	public String sarabia;
	public String unitsarabia;
	public String graphparam;
	/**
	 * Singapore has no lowercase color field here. Its color is ColorSingapore, declared further
	 * down.
	 */
	public String Colorkolkata;
	public String Colormumbai;
	public String Colordelhi;
	public String Colorbangalore;
	public String Colorahmedabad;
	public String Colorjaipur;
	public String Colorthailand;
	public String Colorskorea;
	public String Colorqatar;
	public String Colortaiwan;
	public String Colorkuwait;
	public String Colorsarabia;
	
	public String diffsingapore;
	public String diffkolkata;
	public String diffmumbai;
	public String diffdelhi;
	public String diffbangalore;
	public String diffahmedabad;
	public String diffjaipur;
	public String diffthailand;
	public String diffskorea;
	public String diffqatar;
	public String difftaiwan;
	public String diffkuwait;
	public String diffsarabia;
	
	/**
	 * Java names are case-sensitive, so IndiaPrice and indiaPrice are two separate fields.
	 */
	public String IndiaPrice;
	public String SriLankaPrice;
	public String BangladeshPrice;
	public String PakistanPrice;
	
	public String CountryBangladesh;
	public String CountryIndia;
	public String CountryPakistan;
	public String CountrySriLanka;
	
	public String ColorBangladesh;
	public String ColorIndia;
	public String ColorPakistan;
	public String ColorSingapore;
	public String ColorSriLanka;
	
	public String india;
	public String unitindia;
	
	/**
	 * DiffIndia and diffindia are likewise distinct fields. Setting one leaves the other null.
	 */
	public String DiffBangladesh;
	public String DiffIndia;
	public String DiffPakistan;
	public String DiffSriLanka;
	public String diffindia;
	
	public String indiaPrice;
	public String singaporePrice;
	public String kolkataPrice;
	public String mumbaiPrice;
	public String delhiPrice;
	public String bangalorePrice;
	public String ahmedabadPrice;
	public String jaipurPrice;
	public String thailandPrice;
	public String skoreaPrice;
	public String qatarPrice;
	public String taiwanPrice;
	public String kuwaitPrice;
	public String sarabiaPrice;
	
}
