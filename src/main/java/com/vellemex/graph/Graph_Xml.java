/*
 * SAX handler that turns the price XML into one Graph_Item. startElement creates the item at
 * NewDataSet, clears the text buffer and notes whether a table or datevisibility element opened.
 * characters gathers text, and endElement files it into the item's category, price, date or
 * visibility list according to the element name. A table that stored no visibility value still
 * adds "false", so the visibility list has an entry for such a table.
 */
package com.vellemex.graph;

import com.vellemex.Global;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Graph_Xml extends DefaultHandler {
	/**
	 * While true, characters appends text to curValue; every start tag sets it and clears
	 * curValue.
	 */
	Boolean currentElement = false;
	String curValue = null;
	Graph_Item graph_Item;

	// true while the element just opened is a datevisibility element
	boolean set;

	// true once the current table has stored a datevisibility value
	private boolean visibilityStored;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// All text chunks after a start tag are joined, so text split into several chunks is kept
		// whole.
		if (currentElement) {
			curValue += new String(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		currentElement = false;
		if (localName.equalsIgnoreCase("grade")
				|| localName.equalsIgnoreCase("category")
				|| localName.equalsIgnoreCase("material")
				|| localName.equalsIgnoreCase("polymername")
				|| localName.equalsIgnoreCase("product")
				|| localName.equalsIgnoreCase("intermediate")) {
			graph_Item.setCategery(curValue);
			currentElement = true;

		}
		else{
			// For india, the name matches after removing "_x0020_"; skorea, singapore, thailand,
			// sarabia, qatar and the Global.getEUROCOUNTRY() name match case-sensitively, the
			// others ignoring case.
			if (localName.replace("_x0020_", "")
					.equalsIgnoreCase("india")
					|| localName.equalsIgnoreCase("price")
					|| localName.equalsIgnoreCase("expl1")
					|| localName.equals("skorea")
					|| localName.equals("singapore")
					|| localName.equals("thailand")
					|| localName.equals("sarabia")
					|| localName.equals("qatar")
					|| localName.equalsIgnoreCase("kuwait")
					|| localName.equalsIgnoreCase("taiwan")
					|| localName.equalsIgnoreCase("seasia")
					|| localName.equalsIgnoreCase("feasia")
					|| localName.equalsIgnoreCase("expl2")
					|| localName.equals(Global.getEUROCOUNTRY()))

			{

				graph_Item.setprice(curValue);
				currentElement = true;

			} else{
			
				if ((localName.equalsIgnoreCase("datemodified"))
						|| localName.equalsIgnoreCase("priceDate")) {
					
					graph_Item.setDate(curValue);
					currentElement = true;
					
				}

				else {
					// set is false if any other element opened after datevisibility, so only text
					// read directly inside it is stored.
					if (localName.equalsIgnoreCase("datevisibility") && set == true) {
						graph_Item.setDatevisibility(curValue);
						visibilityStored = true;
						currentElement = true;
					}
					else{
						// a table without a datevisibility element counts as hidden
						if(localName.equalsIgnoreCase("table") && visibilityStored == false){
							graph_Item.setDatevisibility("false");
						}
					}

				}

			}
		}
		
		}
	
	/**
	 * Null until a NewDataSet element has started.
	 */
	public Graph_Item getGraph_Item() {
		return graph_Item;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		super.startElement(uri, localName, qName, atts);
		currentElement = true;
		curValue = "";
		if (localName.equalsIgnoreCase("table")) {
			visibilityStored = false;
		}
		// Each NewDataSet start replaces the item, so only the last data set in the document is
		// kept.
		if (localName.equals("NewDataSet")) {
			graph_Item = new Graph_Item();
		}
		if(localName.equalsIgnoreCase("datevisibility")){
			set = true;
		}
		else{
			set = false;
		}
		

	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();

	}

}
