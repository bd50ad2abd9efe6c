/*
 * Public String holder for one industry entry. It has no behavior.
 */
package com.vellemex.items;

public class Industry_Item {
	public String name;
	public  String report;
	public String date;
	public String reportPath;
	public String reportdate;
	public  String articlePath;
	public  String articleName;
	public String overview,designation,imgurlsmall,enquireurl;

}
