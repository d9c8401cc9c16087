/*
 * Builds Image objects from a SAX stream. Each site element opens a new Image and bumps the count.
 * Thumbnail and pic elements set a flag, so the next text chunk becomes that image's icon or full
 * link, prefixed with a trimmed form of the request address. The Image joins the list when its
 * site element closes. The list is recreated at each document start.
 */
package com.galrarix.wsclient;

import com.galrarix.pojos.Image;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PicturesWSHandler extends DefaultHandler{
	
	private Image image=null;
	private ArrayList<Image> items;
	private int cantidadResultados=0;
	private boolean thumbnail=false;
	private boolean fullImage=false;
	private String query;
	private static final String SITE_TAG = "site";
	private static final String THUMBNAIL_TAG = "thumbnail";
	private static final String PIC_TAG = "pic";
	
	public PicturesWSHandler(String consulta) {
		query=consulta;
		// Keeps all but the last ten characters of the request address as the prefix for every
		// link. A 30-character address keeps its first 20. An address shorter than ten characters
		// makes substring throw here.
		query=query.substring(0, query.length()-10);
	}

	@Override
	public void startDocument() throws SAXException {
		this.items= new ArrayList<Image>();
		this.items.clear();
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
		String qName, Attributes atts) throws SAXException {
		if(localName.equals(SITE_TAG)){
			image= new Image();
			// Every site element is counted, so the total equals the number of images started,
			// whether or not they received links.
			this.cantidadResultados++;		
		}else if(localName.equals(THUMBNAIL_TAG)){
			thumbnail=true;
		}else if(localName.equals(PIC_TAG)){
			fullImage=true;
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException {
		if(localName.equals(SITE_TAG)){
			if (image!=null) {
				items.add(image);				
			}
			// Clearing the reference after adding makes the next site element start from a fresh
			// Image.
			image=null;
		}

	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		if(thumbnail){
			String aux="";
			for (int i = 0; i < length; i++) {
				aux= aux+ch[start + i];
			}
			image.setUrlIcon(query+aux);
			// Clearing the flag after the first chunk means only that chunk is joined to the
			// prefix.
			thumbnail=false;
		}else if (fullImage) {
			String aux="";
			for (int i = 0; i < length; i++) {
				aux= aux+ch[start + i];				
			}
			image.setUrlImage(query+aux);
			fullImage=false;
		}
		
		
	}
	
	public ArrayList<Image> getItems() {
		return items;
	}


	
	public int getCantidadResultados() {
		return cantidadResultados;
	}


	public void setCantidadResultados(int cantidadTotalResultados) {
		this.cantidadResultados = cantidadTotalResultados;
	}


}
