/*
 * Reads a gateway reply and reduces its Status element to a boolean. The start and end tags toggle
 * etiqueta, so only text inside Status is looked at.
 */
package com.galrarix.wsclient;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SMSWSHandler extends DefaultHandler{

	private static final String STATUS_TAG = "Status";
	boolean etiqueta;
	boolean resultado;
	
	
	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
		String qName, Attributes atts) throws SAXException {
		if(localName.equals(STATUS_TAG)){
			etiqueta=true;
		}
		
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException {
		if(localName.equals(STATUS_TAG)){
			etiqueta=false;
		}		
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		if(etiqueta){
			
			// Only the first character is checked, case-sensitively: "true" gives true, while
			// "True" or "false" give false. If the text arrives in several chunks, the last chunk
			// decides.
			if(ch[start]=="t".charAt(0)){
				resultado=true;
			}else{
				resultado=false;
			}
		}
		
	}

	/**
	 * This is false when no Status element was seen, since the field starts false.
	 */
	public boolean getResultado() {
		return resultado;
	}
}
