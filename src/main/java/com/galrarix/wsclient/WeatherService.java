/*
 * Fetches today's weather for the saved city on a background thread and shows it in the given text
 * and image views. doInBackground builds the request, parses it with WeatherParser and stores the
 * Weather. onPostExecute then runs on the UI thread and chooses the temperature text and icon. The
 * views are held from construction and touched only in onPostExecute.
 */
package com.galrarix.wsclient;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarix.R;
import com.galrarix.pojos.Weather;
import com.galrarix.utilities.WeatherParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WeatherService extends AsyncTask<Void, Void, Boolean>{

	private SharedPreferences prefences;
	private final String URL_BASE= "http://ws2.guiamais.com.br/Weather2.1.0/WeatherService.aspx?op=GetWeatherByCityName&Country=colombia";

	private Weather weaterObj;
	private TextView temperatureText;
	private ImageView temperatureIcon;

	public WeatherService(TextView temperatureText, ImageView temperatureIcon, SharedPreferences preferences) {
		super();
		this.temperatureText=temperatureText;
		this.temperatureIcon=temperatureIcon;
		this.prefences=preferences;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			URL url = new URL(getUrl());
			Log.i("URL EFECTIVA", "Clima: "+getUrl());
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			WeatherParser wsXMLHandler = new WeatherParser();
			xmlR.setContentHandler(wsXMLHandler);

			InputStream in = url.openStream();
			// The bytes are decoded as UTF-8 by the reader, and the encoding on the source repeats
			// that for the parser.
			InputStreamReader isr= new InputStreamReader(in,"UTF-8");
			InputSource source= new InputSource(isr);
			source.setEncoding("UTF-8");

			xmlR.parse(source);
			isr.close();

			this.weaterObj= wsXMLHandler.getWeather();

			return true;
		}
		catch(ParserConfigurationException e){
			e.printStackTrace();
		}
		catch(SAXException e){
			e.printStackTrace();
		}
		catch(IOException e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// If the task failed or the icon or maximum is missing, the views keep what they showed
		// before.
		if(result &&  weaterObj.getWeatherIcon()!= null && weaterObj.getWeatherNum()!=null){
			// A current value of "-" falls back to the maximum, which the parser already suffixed
			// with "ºC".
			if(weaterObj.getWeatherCurr().equalsIgnoreCase("-"))
				temperatureText.setText(weaterObj.getWeatherNum());
			else
				temperatureText.setText(weaterObj.getWeatherCurr());
			
			// Known icon file names map to drawables, with "1.gif" and "2.gif" sharing one. Any
			// other name gets the last drawable.
			if(weaterObj.getWeatherIcon().equals("1.gif"))
				temperatureIcon.setImageResource(R.drawable.clima_soleado);

			else if(weaterObj.getWeatherIcon().equals("2.gif"))
				temperatureIcon.setImageResource(R.drawable.clima_soleado);

			else if(weaterObj.getWeatherIcon().equals("8.gif"))
				temperatureIcon.setImageResource(R.drawable.clima_lluvia);

			else if(weaterObj.getWeatherIcon().equals("9.gif"))
				temperatureIcon.setImageResource(R.drawable.clima_parcialmente);

			else if(weaterObj.getWeatherIcon().equals("7n.gif"))
				temperatureIcon.setImageResource(R.drawable.clima_tormenta);

			else
				temperatureIcon.setImageResource(R.drawable.cliam_nublado);


		}
	}

	private String getUrl(){
		String nuevaUrl="";

		// The date comes from the device's clock and default time zone, so it gives today's
		// weather as the device sees it.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		String today=dateFormat.format(cal.getTime());

		// The whole city name is encoded, including spaces and accents, and a default city is used
		// when none is saved.
		nuevaUrl= URL_BASE+"&City="+Uri.encode(this.prefences.getString("ciudad", "Bogotá"))+"&StartDate="+today;

		return nuevaUrl;
	}

}
