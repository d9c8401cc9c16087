/*
 * Fetches an XML picture listing from the given address and turns it into Image objects.
 * callWebService opens the stream, runs it through a PicturesWSHandler, then copies the handler's
 * count for getCantidadTotalResultados. The count stays 0 until a call has parsed successfully.
 */
package com.galrarix.wsclient;

import android.util.Log;

import com.galrarix.pojos.Image;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PicturesRestClient {

	private String consulta;
	private int cantidadTotalResultados;

	public PicturesRestClient(String u) { 
		consulta=u;

	}

	public ArrayList<Image> callWebService() {
		try {
			URL url = new URL(consulta);
			Log.i("URL EFECTIVA", consulta);
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			// The handler gets the same address because it builds every image link from it.
			PicturesWSHandler wsXMLHandler = new PicturesWSHandler(consulta);
			xmlR.setContentHandler(wsXMLHandler);
			InputStream in = url.openStream();
			xmlR.parse(new InputSource(in)); 
			in.close();
			this.cantidadTotalResultados=wsXMLHandler.getCantidadResultados();
			Log.i("Cantidad de imagenes", cantidadTotalResultados+"");

			return wsXMLHandler.getItems();
		}
		catch (Exception e) {e.printStackTrace(); }
		// Any failure (bad address, network or XML) is printed and reported as null, not as an
		// empty list, and the previous count is left as it was.
		return null;
	}


	public int getCantidadTotalResultados() {
		return cantidadTotalResultados;
	}
	


}
