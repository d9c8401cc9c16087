/*
 * Runs the web-service clients end to end against StandInServer, which start() installs as the
 * JVM's http and https proxy so that the clients' fixed URLs reach it. Each test checks both what
 * the client sent (its URL, or what the gateway recorded) and how it read the XML that the server
 * computed from its data files.
 */
package com.galrarix.wsclient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarix.R;
import com.galrarix.pojos.Advertise;
import com.galrarix.pojos.Consulta;
import com.galrarix.pojos.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WSClientsTest {
	/**
	 * start() reuses one server per JVM, so smsReceived keeps the messages of earlier tests.
	 */
	private StandInServer server;
	private SharedPreferences preferences;

	@Before
	public void startTheServiceStandIn() throws Exception {
		server = StandInServer.start();
		// Mode 0 is MODE_PRIVATE; the clients are given this same file.
		preferences = RuntimeEnvironment.getApplication().getSharedPreferences("preferencias_publicar.com", 0);
	}

	@Test
	public void basicSearchAsksForWhatInTheStoredCityAndReadsTheAdvertises() {
		preferences.edit().putString("ciudad", "Bogotá").putString("paisName", "Colombia").commit();
		Consulta consulta = new Consulta();
		consulta.setCriterio("Davivienda");
		RestClient client = new RestClient(consulta, preferences);
		// The stored Bogotá must go out as Bogota; the server trims the trailing %20 from
		// Language.
		assertEquals("http://ws2.paginasamarillas.com/SearchService2.3.0/MobileService.aspx?op=BasicSearch&QueryId="
				+ "&What=Davivienda&Where=Bogota&Country=Colombia&PageNumber=1&PageSize=10&Language=2%20", client.getUrl());

		ArrayList<Advertise> advertises = client.callWebService();
		assertEquals(2, advertises.size());
		Advertise first = advertises.get(0);
		assertEquals("Davivienda Cajero Calle 80", first.getName());
		assertEquals("http://www.davivienda.example", first.getWeb());
		assertEquals("http://ws2.paginasamarillas.com/logos/15381664.png", first.getLogo());
		assertEquals("Aquí lo tiene todo", first.getLema());
		assertEquals("http://ws2.paginasamarillas.com/fotos/2001/photos.xml", first.getFotos());
		assertEquals("Calle 80 # 11-42", first.getDireccion());
		assertEquals("Bogotá", first.getCityName());
		// The server sends distance "-1" for a search without GPS, and the client must turn it
		// into an empty string.
		assertEquals("", first.getDistance());
		assertEquals("Cajeros automáticos", client.getCategoria());
		assertEquals(2, client.getCantidadTotalResultados());
		// The server cuts "Davivienda Cajero Calle 80" at " Cajero " to make this bank name.
		assertEquals(Arrays.asList("Davivienda"), client.getRecomendaciones());

		// This is set after the client was made, so getUrl must rebuild the URL from it, encoding
		// the space as %20 and & as %26.
		consulta.setCriterio("Davivienda & Cia");
		assertTrue(client.getUrl().contains("&What=Davivienda%20%26%20Cia&Where=Bogota&"));
	}

	private void showWeatherOf(String ciudad, TextView text, ImageView icon) throws Exception {
		preferences.edit().putString("ciudad", ciudad).commit();
		// Waits up to ten seconds for the background result; work posted to the main looper runs
		// only when the looper is idled.
		new WeatherService(text, icon, preferences).execute().get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void weatherShowsTheCurrentTemperatureOrElseTheMaximumAndTheIconOfItsCode() throws Exception {
		TextView text = new TextView(RuntimeEnvironment.getApplication());
		ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
		showWeatherOf("Medellín", text, icon);
		assertEquals("24ºC", text.getText().toString());
		assertEquals(R.drawable.clima_soleado, shadowOf(icon.getDrawable()).getCreatedFromResId());

		showWeatherOf("Bogotá", text, icon);
		assertEquals("19ºC", text.getText().toString());
		assertEquals(R.drawable.clima_parcialmente, shadowOf(icon.getDrawable()).getCreatedFromResId());

		showWeatherOf("Bucaramanga", text, icon);
		assertEquals(R.drawable.cliam_nublado, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// The expected values follow data/weather.csv, where the server matches the city without
		// accents or case.
		showWeatherOf("Quito", text, icon);
		assertEquals("25ºC", text.getText().toString());
		assertEquals(R.drawable.cliam_nublado, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void picturesOfAnAtmComeWithTheirUrlsOnTheListingsBase() {
		PicturesRestClient client = new PicturesRestClient("http://ws2.paginasamarillas.com/fotos/1001/photos.xml");
		ArrayList<Image> images = client.callWebService();
		// The server lists each N_t.png with its N.png from data/fotos/1001; the client must
		// prefix the listing's folder URL to both.
		assertEquals(2, client.getCantidadTotalResultados());
		assertEquals("http://ws2.paginasamarillas.com/fotos/1001/1_t.png", images.get(0).getUrlIcon());
		assertEquals("http://ws2.paginasamarillas.com/fotos/1001/1.png", images.get(0).getUrlImage());
		assertEquals("http://ws2.paginasamarillas.com/fotos/1001/2_t.png", images.get(1).getUrlIcon());
		assertEquals("http://ws2.paginasamarillas.com/fotos/1001/2.png", images.get(1).getUrlImage());
	}

	@Test
	public void anSmsReachesTheGatewayWithItsNumberAndWholeMessage() {
		// Left unencoded, the # would end the URL and the & would start a new parameter, cutting
		// the message short.
		assertTrue(new SMSRestClient().sendSMS("+573001234567", "Nos vemos en el cajero de la Calle 93 # 13 & 15"));
		String[] received = server.smsReceived.get(server.smsReceived.size() - 1);
		assertEquals("+573001234567", received[0]);
		assertEquals("Nos vemos en el cajero de la Calle 93 # 13 & 15", received[1]);
	}

	@Test
	public void theGatewaysStatusSaysWhetherTheNumberIsAPhoneNumber() throws Exception {
		// The server's Status is true for 7 to 15 digits after an optional +: 3001234567 passes,
		// and 12-ab fails.
		for (String[] sms : new String[][] { { "3001234567", "true" }, { "12-ab", "false" } }) {
			assertEquals(Boolean.parseBoolean(sms[1]), new SMSRestClient().sendSMS(sms[0], "Hola"));
		}
	}
}
