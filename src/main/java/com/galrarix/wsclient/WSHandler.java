/*
 * Turns a search response into Advertise objects. Attributes of an advertise element fill a new
 * Advertise. Product and address elements that follow add to it, and it joins the list when its
 * end tag arrives. The first menu element supplies the category and total result count. Once a
 * refinement element appears, later menu names are gathered as recommendations. All values come
 * from attributes, so characters does nothing.
 */
package com.galrarix.wsclient;

import android.util.Log;

import com.galrarix.constants.ProductType;
import com.galrarix.pojos.Advertise;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WSHandler extends DefaultHandler{
	private Advertise newAdvertise=null;
	private ArrayList<Advertise> items;
	private String categoria=null;
	private int cantidadTotalResultados=0;
	private boolean recomendados= false;
	private ArrayList<String> recomendaciones;

	private String phones;
	private static final String ADVERTISE_TAG = "advertise";
	private static final String ADDRESS_TAG = "address";
	private static final String PHONE_TAG = "phone";
	private static final String PRODUCT_TAG = "product";
	private static final String MENU_TAG ="menu";
	private static final String REFINEMENT_TAG ="refinement";
	private static final String CITY_NAME ="cityName";

	public WSHandler() {

	}

	@Override
	public void startDocument() throws SAXException {
		this.items= new ArrayList<Advertise>();
		this.phones="";
		this.items.clear();
	}

	@Override
	public void endDocument() throws SAXException {

	}
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if(localName.equals(ADVERTISE_TAG)){
			newAdvertise= new Advertise();
			newAdvertise.setId(atts.getValue("id"));
			newAdvertise.setName(atts.getValue("commercialName"));
			
			// A "-" means no coordinate, and the field is then left unset. A missing latitude or
			// longitude attribute makes equals throw on null.
			if(!atts.getValue("latitude").equals("-"))
				newAdvertise.setLatitud(atts.getValue("latitude"));
			
			if(!atts.getValue("longitude").equals("-"))
				newAdvertise.setLongitud(atts.getValue("longitude"));
			
			newAdvertise.setEmail(atts.getValue("email"));
			newAdvertise.setRaiting(atts.getValue("rating"));
			newAdvertise.setCompId(atts.getValue("compId"));
			newAdvertise.setHasBranches(atts.getValue("moreBranches"));
			
			// A distance of "-1" is stored as an empty string, so callers can tell "unknown" from
			// a real value.
			if(atts.getValue("distance").equals("-1")){
				newAdvertise.setDistance("");
			}else{
				newAdvertise.setDistance(atts.getValue("distance"));
			}
			
		}else if(localName.equals(PRODUCT_TAG)){
			String atributo= atts.getValue("typeId");
			// Product types are matched case-insensitively against the ProductType constants.
			// Three web variants all fill the same web field, and unmatched types are ignored.
			if(atributo.equalsIgnoreCase(ProductType.WEB)||atributo.equalsIgnoreCase(ProductType.WEB1)||
					atributo.equalsIgnoreCase(ProductType.WEB2)){
				
				newAdvertise.setWeb(atts.getValue("value"));
			}else if(atributo.equalsIgnoreCase(ProductType.LOGO)){
				newAdvertise.setLogo(atts.getValue("value"));
			}else if(atributo.equalsIgnoreCase(ProductType.LEMA)){
				newAdvertise.setLema(atts.getValue("value"));
			}else if(atributo.equalsIgnoreCase(ProductType.LLAME_GRATIS)){
				newAdvertise.setLlameGratis(atts.getValue("value"));
			}else if(atributo.equalsIgnoreCase(ProductType.FOTOS)){
				newAdvertise.setFotos(atts.getValue("value"));
			}

		} else if(localName.equals(ADDRESS_TAG)){
			newAdvertise.setDireccion(atts.getValue("street"));
			newAdvertise.setCityName(atts.getValue("cityName"));
		}else if (localName.equals(PHONE_TAG)){
			atts.getValue("type");
			phones = phones.concat(atts.getValue("number")+",");
		}else if(localName.equals(MENU_TAG)&&categoria==null){
			categoria=atts.getValue("name");
			cantidadTotalResultados=Integer.parseInt(atts.getValue("count"));
			Log.i("TotalResultados", cantidadTotalResultados+"");
		}else if(localName.equals(REFINEMENT_TAG)){
			// Each refinement element starts a new list, so only menus after the last refinement
			// are kept.
			recomendados=true;
			recomendaciones=new ArrayList<String>();
			recomendaciones.clear();
		}else if(localName.equals(MENU_TAG) && recomendados){
			String recomendacion=atts.getValue("name");
			recomendaciones.add(recomendacion);
		}

	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException {
		// An advertiser is added only when its closing tag is seen, after its nested product and
		// address elements have filled it.
		if(localName.equals(ADVERTISE_TAG)){
			if (newAdvertise!=null) {
				items.add(newAdvertise);				
			}
			newAdvertise=null;
		}

	}

	@Override
	public void characters(char[] ch, int start, int length) {
	}

	public ArrayList<Advertise> getItems() {
		return items;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public int getCantidadTotalResultados() {
		return cantidadTotalResultados;
	}

	public void setCantidadTotalResultados(int cantidadTotalResultados) {
		this.cantidadTotalResultados = cantidadTotalResultados;
	}

	/**
	 * This is null until a refinement element has been parsed.
	 */
	public ArrayList<String> getRecomendaciones() {
		return recomendaciones;
	}
}
