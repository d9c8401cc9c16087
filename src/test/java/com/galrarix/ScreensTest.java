/*
 * Robolectric checks for the app's simpler screens. Each row or button is clicked and the intent
 * it starts is read from the activity's shadow. The settings screens are checked through the
 * preferencias_publicar.com preferences file and the latest toast.
 */
package com.galrarix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * getNextStartedActivity consumes the recorded intent, so each click is read once, and it
	 * returns null if the click started nothing.
	 */
	private static Intent clickAndGetStarted(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void buscarRowsOpenCercaDeMiWithTheBankCode() {
		Buscar buscar = Robolectric.setupActivity(Buscar.class);
		// rows and codes are parallel arrays: the row at index i must start CercaDeMi with
		// codes[i] and gps true. The first row sends an empty code, and two different rows send
		// the same code.
		int[] rows = { R.id.linearLayoutAlls, R.id.linearLayoutATH, R.id.linearLayoutAgrario, R.id.linearLayoutAvVillas,
				R.id.linearLayoutBCSC, R.id.linearLayoutBancolombia, R.id.linearLayoutBogota, R.id.linearLayoutOccidente,
				R.id.linearLayoutFalabella, R.id.linearLayoutFinamerica, R.id.linearLayoutGNB, R.id.linearLayoutHelm,
				R.id.linearLayoutHSBC, R.id.linearLayoutPopular, R.id.linearLayoutBBVA, R.id.linearLayoutCitiBank,
				R.id.linearLayoutColpatria, R.id.linearLayoutDavivienda, R.id.linearLayoutCorpbanca, R.id.linearLayoutServibanca };
		String[] codes = { "", "15635445", "30384908", "15381662", "15394014", "15382374", "15381271", "662278", "15613277",
				"15425957", "15386192", "15440811", "16092826", "941648", "15393949", "15395440", "16836738", "15381664",
				"1036361", "16092826" };
		for (int i = 0; i < rows.length; i++) {
			Intent started = clickAndGetStarted(buscar, rows[i]);
			assertEquals(CercaDeMi.class.getName(), started.getComponent().getClassName());
			assertTrue(started.getBooleanExtra("gps", false));
			assertEquals(codes[i], started.getStringExtra("search_criterial"));
		}
		// On Buscar, the info button opens Info and btntab1 opens ConfigCityView.
		assertEquals(Info.class.getName(), clickAndGetStarted(buscar, R.id.imageButtonInfo).getComponent().getClassName());
		assertEquals(ConfigCityView.class.getName(), clickAndGetStarted(buscar, R.id.btntab1).getComponent().getClassName());
		// The ad view must be the first child of the admap layout.
		assertTrue(((LinearLayout) buscar.findViewById(R.id.admap)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void infoRowsOpenTheirScreensTheEmailAndTheAppsPage() {
		Info info = Robolectric.setupActivity(Info.class);
		assertEquals(QuienesSomos.class.getName(), clickAndGetStarted(info, R.id.linearLayoutQuienesSomos).getComponent().getClassName());
		assertEquals(AcercaDe.class.getName(), clickAndGetStarted(info, R.id.linearLayoutInfoApp).getComponent().getClassName());
		assertEquals(TOS.class.getName(), clickAndGetStarted(info, R.id.linearLayoutCondiciones).getComponent().getClassName());

		// The contact row starts a wrapper intent; its EXTRA_INTENT holds the send action with the
		// contact address and text taken from string resources.
		Intent email = clickAndGetStarted(info, R.id.linearLayoutContactenos).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] { info.getString(R.string.email_contacto) }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(info.getString(R.string.texto_contactenos), email.getStringExtra(Intent.EXTRA_TEXT));

		// Both rows open the same page with a view action.
		for (int row : new int[] { R.id.linearLayoutScanLive, R.id.linearLayoutMoreApp }) {
			Intent page = clickAndGetStarted(info, row);
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals("http://m.appsdemo.example/apps", page.getDataString());
		}
	}

	@Test
	public void acercaDeRecommendsTheAppThroughAShareChooser() {
		AcercaDe acercaDe = Robolectric.setupActivity(AcercaDe.class);
		// The recommend button starts a chooser whose inner send intent carries the subject and
		// text from resources.
		Intent chooser = clickAndGetStarted(acercaDe, R.id.btnRecomendar);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(acercaDe.getString(R.string.subject_compartir), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(acercaDe.getString(R.string.texto_compartir), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void termsAndAboutUsShowTheirTexts() {
		String terms = ((TextView) Robolectric.setupActivity(TOS.class).findViewById(R.id.lblTos)).getText().toString();
		assertTrue(terms.startsWith("Condiciones de Uso de Acme App"));
		// The terms text must be rendered rather than shown as markup, so no font tag may remain
		// in it.
		assertFalse(terms.contains("<font"));
		QuienesSomos quienesSomos = Robolectric.setupActivity(QuienesSomos.class);
		assertEquals(quienesSomos.getString(R.string.texto_quienes_somos),
				((TextView) quienesSomos.findViewById(R.id.lblQuienesSomos)).getText().toString());
		// ScanLive sets no content, so its content frame has no children.
		assertEquals(0, ((ViewGroup) Robolectric.setupActivity(ScanLive.class).findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void configCityViewStoresTheTappedColombianCity() {
		ConfigCityView view = Robolectric.setupActivity(ConfigCityView.class);
		ListView cities = view.findViewById(R.id.cityList);
		// With no stored country, the list holds six cities, starting with Bogotá. Tapping row 1
		// stores Medellín under ciudad and shows the update toast.
		assertEquals(6, cities.getAdapter().getCount());
		assertEquals("Bogotá", cities.getAdapter().getItem(0));
		shadowOf(cities).performItemClick(1);
		assertEquals("Medellín", view.getSharedPreferences("preferencias_publicar.com", 0).getString("ciudad", null));
		assertEquals(view.getString(R.string.preferencias_actualizadas), ShadowToast.getTextOfLatestToast());

		// commit writes synchronously, so a new ConfigCityView sees paisName Ecuador and lists
		// three cities, starting with Quito.
		view.getSharedPreferences("preferencias_publicar.com", 0).edit().putString("paisName", "Ecuador").commit();
		ListView ecuador = Robolectric.setupActivity(ConfigCityView.class).findViewById(R.id.cityList);
		assertEquals(3, ecuador.getAdapter().getCount());
		assertEquals("Quito", ecuador.getAdapter().getItem(0));
	}

	@Test
	public void configuracionesSelectsTheStoredCountryAndSavesOnlyThroughTheDialog() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("preferencias_publicar.com", 0);
		// Stored before the screen opens, so pais 2 must select Ecuador and load cities starting
		// with Quito.
		prefs.edit().putString("pais", "2").commit();
		Configuraciones conf = Robolectric.setupActivity(Configuraciones.class);
		Spinner paises = conf.findViewById(R.id.spnPaises);
		Spinner ciudades = conf.findViewById(R.id.spinCiudades);
		// Idling lets the spinner selection callbacks run before the city list is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("Ecuador", paises.getSelectedItem().toString());
		assertEquals("Quito", ciudades.getAdapter().getItem(0));

		// Choosing country 0 must reload six cities, and city 2 is then selected.
		paises.setSelection(0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(6, ciudades.getAdapter().getCount());
		ciudades.setSelection(2);

		// Cancel leaves pais at 2: spinner choices reach the preferences only through the dialog's
		// btnguardar.
		conf.findViewById(R.id.btnConfigurarConfiguraciones).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btncancelar).performClick();
		assertEquals("2", prefs.getString("pais", null));

		conf.findViewById(R.id.btnConfigurarConfiguraciones).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Saving writes pais 1, ciudad Cali and paisName Colombia, so spinner position 0 maps to
		// pais 1 and city position 2 is Cali; the dialog then closes and the toast shows.
		dialog.findViewById(R.id.btnguardar).performClick();
		assertEquals("1", prefs.getString("pais", null));
		assertEquals("Cali", prefs.getString("ciudad", null));
		assertEquals("Colombia", prefs.getString("paisName", null));
		assertFalse(dialog.isShowing());
		assertEquals(conf.getString(R.string.preferencias_actualizadas), ShadowToast.getTextOfLatestToast());
	}
}
