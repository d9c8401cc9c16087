/*
 * Runs a business search against a remote XML service and returns the advertisers found. getUrl
 * builds either a GPS search or a plain what/where search from the Consulta and stored
 * preferences. callWebService parses the response with a WSHandler, then keeps its category, total
 * count and recommendations for the getters. The getters reflect only the latest successful call,
 * except for recommendations, which accumulate.
 */
package com.galrarix.wsclient;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.galrarix.pojos.Advertise;
import com.galrarix.pojos.Consulta;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class RestClient { 

	private Consulta consulta;
	private final String URL_BASE_SIMPLE = "http://ws2.paginasamarillas.com/SearchService2.3.0/MobileService.aspx?op=BasicSearch&QueryId=";
	private final String URL_BASE_GPS = "http://ws2.paginasamarillas.com/SearchService2.3.0/MobileService.aspx?op=SearchWithGPS&QueryId=&Radio=5&Expansion=5&Region=1&PageSize=100&Language=1&What=catzdir1cat47510";
	private int cantidadTotalResultados;
	private String categoria;
	
	private SharedPreferences preferences;
	private ArrayList<String> recomendaciones;
	
	
	public RestClient(Consulta consulta, SharedPreferences preferences) { 
		
		this.consulta=consulta;
		this.preferences= preferences;
		
		recomendaciones= new ArrayList<String>();
		recomendaciones.clear();

	}

	public ArrayList<Advertise> callWebService() {
		try {
			// Apostrophes are removed from the criterion, and the cleaned value is written back
			// into the Consulta the caller passed in, so the caller sees it changed too.
			consulta.setCriterio(consulta.getCriterio().replace("'", ""));
			URL url = new URL(getUrl());
			Log.i("URL EFECTIVA", url.toString());
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			WSHandler wsXMLHandler = new WSHandler();
			xmlR.setContentHandler(wsXMLHandler);
			InputStream in = url.openStream();
			xmlR.parse(new InputSource(in)); 
			in.close();
			this.categoria= wsXMLHandler.getCategoria();
			this.cantidadTotalResultados=wsXMLHandler.getCantidadTotalResultados();
			Log.i("RESULTADOS", this.cantidadTotalResultados+"");
		
			if(wsXMLHandler.getRecomendaciones()!=null){
				// Recommendations are appended, not replaced, so a client reused for several calls
				// keeps earlier ones. The handler's list is null when the response had no
				// refinement element.
				this.recomendaciones.addAll(wsXMLHandler.getRecomendaciones());
			}
		
			return wsXMLHandler.getItems();
		}
		catch (Exception e) {e.printStackTrace(); }
		// Returns null on any failure, and categoria and the count keep their earlier values.
		return null;
	}


	public int getCantidadTotalResultados() {
		return cantidadTotalResultados;
	}

	public String getCategoria() {
		return categoria;
	}

	public String getUrl(){
		String nuevaUrl="";
		// The criterion is escaped (& = # and the like) but for spaces and accents, handled below.
		String criterio = Uri.encode(consulta.getCriterio(), " áéíóú");
		
		// The GPS branch sends the criterion as a company restriction with coordinates and the
		// requested page. The other branch uses the city and country from preferences, falling
		// back to defaults when unset, with page 1 and size 10 fixed.
		if(consulta.isGpsCall()){
			nuevaUrl= URL_BASE_GPS+"&restrictByCompanyId="+criterio+"&Latitude="+consulta.getLatitud()+"&Longitude="+consulta.getLongitud()+"&PageNumber="+consulta.getPage();
		}else{
			nuevaUrl= URL_BASE_SIMPLE+"&What="+criterio+"&Where="+preferences.getString("ciudad", "Bogotá")+"&Country="+preferences.getString("paisName","Colombia")+"&PageNumber=1&PageSize=10&Language=2";
		}
		Log.d("Errores", nuevaUrl);
		// Replace whitespace with %20 (a trailing %20 is appended as well)
		StringTokenizer st= new StringTokenizer(nuevaUrl);
		String resultado="";

		while(st.hasMoreElements()){
			resultado+= st.nextElement()+"%20";
		}

		// Example: the criterion "pizza río" passes encode untouched, is split at its space into
		// "pizza%20río", and leaves here as "pizza%20rio". Accents in the city and country from
		// preferences are flattened the same way.
		return resultado.replace('á', 'a').replace('é', 'e').replace('í', 'i').replace('ó','o').replace('ú','u');

	}


	public ArrayList<String> getRecomendaciones() {
		return recomendaciones;
	}
	
	
}
