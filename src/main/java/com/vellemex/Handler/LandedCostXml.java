/*
 * SAX handler that builds a single LandedCostItem while an XML document is parsed. A MainTable
 * start tag creates the item, and the text of Grade and Price elements is stored into its category
 * and price. Read it with getpriceitem after parsing ends; it is null if no MainTable tag was
 * seen.
 */
package com.vellemex.handler;

import com.vellemex.items.LandedCostItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LandedCostXml extends DefaultHandler {
	private LandedCostItem priceitem;
	Boolean currentElement = false;
	String curValue = null;

	public LandedCostItem getpriceitem() {
		return priceitem;
	}

	@Override
	public void characters(final char[] ch, final int start,
	final int length) throws SAXException {
		super.characters(ch, start, length);

		// All characters() chunks after a start tag are appended to curValue until the element ends.
		if (this.currentElement) {
			this.curValue = this.curValue + new String(ch, start, length);
		}
	}

	@Override
	public void endElement(final String uri, final String localName,
	final String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// Clearing the flag keeps whitespace between a closing tag and the next opening tag out of
		// curValue.
		this.currentElement = false;
		// Grade and Price match ignoring case, while MainTable must match exactly. A Grade or
		// Price before any MainTable hits a null priceitem and throws NullPointerException.
		if (localName.equalsIgnoreCase("Grade")) {
			this.priceitem.setcategory(this.curValue);
		} else if (localName.equalsIgnoreCase("Price")) {
			this.priceitem.setprice(this.curValue);
		}
	}

	@Override
	public void startElement(final String uri, final String localName,
	final String qName, final Attributes attr) throws SAXException {
		super.startElement(uri, localName, qName, attr);
		this.currentElement = true;
		// Every start tag, a parent's included, restarts the buffer, so only the innermost
		// element's text reaches endElement.
		this.curValue = "";

		if (localName.equals("MainTable")) {
			this.priceitem = new LandedCostItem();
		}
	}

}
