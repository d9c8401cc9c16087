/*
 * Reads a weather XML stream into one Weather object. startElement records which of three known
 * elements is open, and characters copies that element's text into the matching Weather field.
 * getWeather hands back the object once the parse ends. A fresh Weather is created at each
 * document start, so one parser keeps only the last document's values.
 */
package com.galrarix.utilities;

import com.galrarix.pojos.Weather;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WeatherParser extends DefaultHandler {

	private Weather weatherObj;
	private int flagElement;
	
	private final int MAX_TEMPERATURE= 0;
	private final int TEMPERATURE_ICON= 1;
	private final int CURRENT_TEMPERATURE= 2;


	@Override
	public void startDocument() throws SAXException {
		this.weatherObj= new Weather();
	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if(localName.equals("wehi_max_temperature")){
			flagElement= MAX_TEMPERATURE;
		}
		else
		{
			if(localName.equals("wehi_temperature_icon")){
				flagElement= TEMPERATURE_ICON;
			}
			else
			{
				if(localName.equals("wehi_cur_temperature")){
					flagElement= CURRENT_TEMPERATURE;
				}else{
					// Every other element sets the flag to -1, so its text reaches the default
					// case and is ignored.
					flagElement= -1;
				}
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String aux= "";

		switch (flagElement) {
		case MAX_TEMPERATURE:
			// Drops the last two characters before adding the unit, so text "2345" becomes "23ºC".
			// Text of two or fewer characters yields just "ºC".
			for (int i = 0; i < length-2; i++) {
				aux= aux+ch[start + i];
			}	
			weatherObj.setWeatherNum(aux+"ºC");
			break;
		case TEMPERATURE_ICON:
			for (int i = 0; i < length; i++) {
				aux= aux+ch[start + i];
			}			
			weatherObj.setWeatherIcon(aux);
			break;
			case CURRENT_TEMPERATURE:
				for (int i = 0; i < length; i++) {
					aux= aux+ch[start + i];
				}			
				weatherObj.setWeatherCurr(aux);
				break;
		default:
			break;
		}
		
	}

	public Weather getWeather(){
		return this.weatherObj;
	}

}
