/*
 * Reads the bundled paises XML resource with a pull parser to list countries or the cities of one
 * country. Each call reopens the resource, walks every start tag and closes the parser in finally;
 * parse and read errors are printed and the partial result returned. Attributes are read by
 * position, not by name: a pais tag's first, second and third attributes become code, name and
 * capital, and a ciudad tag's first attribute is the city added.
 */
package com.galrarix.utilities;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.galrarix.R;
import com.galrarix.pojos.Pais;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PaisesParser {
	
	private Context context             = null;
	private XmlResourceParser parser     = null;
	
	private final String PAIS_TAG   = "pais";
	private final String PAISES_TAG = "paises";
	private final String CIUDAD_TAG = "ciudad";
	
	private final int CODIGO   = 0;
	private final int NAME   = 1;
	private final int CAPITAL = 2;

	public PaisesParser(Context c) {
		context = c;
	}

	public ArrayList<Pais> getPaises() {
		Pais pais = null;
		
		// Stays null until a paises tag is seen, so a file without one returns null, and a pais
		// tag before it throws NullPointerException.
		ArrayList<Pais> paises = null;
				
		//** Cargar el parser con el XML de países
		parser = context.getResources().getXml(R.xml.paises);
		
		try{
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
					case XmlPullParser.START_TAG:
						// Tag names are lowercased, so tag matching ignores case; attribute values
						// are used as written.
						String name = parser.getName().toLowerCase();

						//** Crear la lista de países
						if (name.equals(PAISES_TAG)) {
							paises = new ArrayList<Pais>();
							paises.clear();
						}	

						//** Obtener cada uno de los países
						if (name.equals(PAIS_TAG)) {
							pais = new Pais();

							pais.setCodigo(parser.getAttributeValue(CODIGO));
							pais.setName(parser.getAttributeValue(NAME));
                            pais.setCapital(parser.getAttributeValue(CAPITAL));
							
							paises.add(pais);
						}

				}	

				eventType = parser.next();		

             }
		}catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		
		return paises;
	}
	
	public List<String> getCiudades(String pais) {
		List<String> ciudades = new ArrayList<String>();
		
		//** Cargar el parser con el XML de países
		parser = context.getResources().getXml(R.xml.paises);
		
		// Holds the name of the pais tag most recently opened, so each ciudad is matched to the
		// country that encloses it; empty before the first pais.
		String paisXml = "";
		
		try{
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
					case XmlPullParser.START_TAG:
						String name = parser.getName().toLowerCase();

						//** Reiniciar la lista de ciudades
						if (name.equals(PAISES_TAG)) {
							ciudades.clear();
						}	
						
						if (name.equals(PAIS_TAG)) {
							paisXml = parser.getAttributeValue(NAME);				
						}

						//** Obtener cada una de las ciudades del país pedido
						if (name.equals(CIUDAD_TAG) && paisXml.equals(pais)) {
							ciudades.add(parser.getAttributeValue(CODIGO));
						}

				}	

				eventType = parser.next();		

             }
		}catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		
		return ciudades;
	}

}
