/*
 * Holds one news entry's headline, detail, date and time as public Strings.
 */
package com.vellemex.items;

public class News_Item {


	public String headline;
	public String detail;
	public String news_date;
	public String newstime;
	

	@Override
	public String toString() {
		return "News_Item [headline=" + headline + ", detail=" + detail
				+ ", news_date=" + news_date + ", newstime=" + newstime + "]";
	}
	
}
