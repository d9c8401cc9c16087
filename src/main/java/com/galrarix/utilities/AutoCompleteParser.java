package com.galrarix.utilities;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects the text of each name element; read the result with getItems after
 * parsing.
 */
public class AutoCompleteParser extends DefaultHandler {

	// List of items read from the xml
	private List<String> items;
	// Flag is a "name" element is reached
	private boolean nameElementFlag = false;

    /* Called when the document starts */
	@Override
	public void startDocument() throws SAXException {
		// A fresh list per document, so reusing the handler keeps no items from the previous
		// parse.
		items = null;
		items = new ArrayList<String>();
		items.clear();
	}

	/* Called when an opening tag is reached */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException // Ex.: <cat>
	{
		if (localName.equals("name")) {
			nameElementFlag = true;
		}
	}
    
	/* Called when between tags */
	@Override
	public void characters(char[] ch, int start, int length) {
		// Only the first characters call after a name start tag is kept; SAX may split one text
		// across several calls, which cuts such a name short.
		if(nameElementFlag == true) {
			String aux = "";
			// initialize aux, length tells how many chars
			for (int i = 0; i < length; i++) {
				aux += ch[start + i];
			}
			
			// Add new item to list
			items.add(aux);
			
			// Reset flag
			nameElementFlag = false;
		}
	}

	/**
	 * Null until a document has started.
	 */
	public List<String> getItems() {
		return items;
	}

}
