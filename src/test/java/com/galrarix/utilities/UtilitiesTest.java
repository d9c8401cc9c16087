/*
 * Robolectric unit checks for the utilities package: the autocomplete SAX handler, three list
 * adapters' row views, and the old maps overlay. Rows are built with getView against one shared
 * FrameLayout parent.
 */
package com.galrarix.utilities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarix.R;
import com.galrarix.pojos.Advertise;
import com.galrarix.pojos.Consulta;
import com.galrarix.pojos.Image;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final FrameLayout parent = new FrameLayout(context);

	@Test
	public void autoCompleteCollectsTheNamesOfEachDocumentAfresh() throws Exception {
		// newInstance resolves to AndroidSaxParserFactory through the factory property, so the
		// handler sees localName as it would on a device.
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		AutoCompleteParser parser = new AutoCompleteParser();
		reader.setContentHandler(parser);
		// Only name elements count, in document order; the x element is skipped.
		reader.parse(new InputSource(new StringReader("<r><name>Bancolombia</name><x>no</x><name>BBVA Colombia</name></r>")));
		assertEquals(Arrays.asList("Bancolombia", "BBVA Colombia"), parser.getItems());
		// The same handler parses a second document, and names from the first must not carry over.
		reader.parse(new InputSource(new StringReader("<r><name>Davivienda</name></r>")));
		assertEquals(Arrays.asList("Davivienda"), parser.getItems());
	}

	@Test
	public void aConsultaRowShowsItsCriterionAndItsCityOrItsCoordinatesInTheBoldFont() {
		Consulta byCity = new Consulta();
		byCity.setCriterio("Bancolombia");
		byCity.setCiudad("Cali");
		// byGps has no city, so its row must show latitude and longitude joined by a comma and a
		// space in the city label.
		Consulta byGps = new Consulta();
		byGps.setCriterio("BBVA");
		byGps.setLatitud("4.680455");
		byGps.setLongitud("-74.062014");
		ConsultasArrayAdapter adapter = new ConsultasArrayAdapter(context, new ArrayList<Consulta>(Arrays.asList(byCity, byGps)));
		String[][] expected = { { "Bancolombia", "Cali" }, { "BBVA", "4.680455, -74.062014" } };
		for (int i = 0; i < expected.length; i++) {
			View row = adapter.getView(i, null, parent);
			TextView criterio = row.findViewById(R.id.lblConsultaCriterio);
			TextView ciudad = row.findViewById(R.id.lblConsultaCiudad);
			assertEquals(expected[i][0], criterio.getText().toString());
			assertEquals(expected[i][1], ciudad.getText().toString());
			// Both labels must use the bold typeface from fonts/trebucbd.ttf, and assertSame
			// requires one shared instance rather than two loads.
			assertEquals("fonts/trebucbd.ttf", shadowOf(criterio.getTypeface()).getFontDescription().getFamilyName());
			assertSame(criterio.getTypeface(), ciudad.getTypeface());
		}
	}

	@Test
	public void anImageRowShowsTheThumbnailOverTheFrame() {
		Image image = new Image();
		// The row's ImageView must hold this exact bitmap, with the frame drawable as its
		// background.
		image.setThumbnail(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
		ImageView view = new ImagesAdapter(context, new ArrayList<Image>(Arrays.asList(image))).getView(0, null, parent)
				.findViewById(R.id.imgShareOption);
		assertSame(image.getThumbnail(), ((BitmapDrawable) view.getDrawable()).getBitmap());
		assertEquals(R.drawable.btncuadrofoto, shadowOf(view.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aRecycledAdvertiseRowShowsNoDistanceForAnItemWithout() {
		Advertise near = new Advertise();
		near.setDistance("1.54");
		// The second item has no distance; passing the first row back as convertView checks that
		// the label is hidden again rather than left visible.
		AdvertisesArrayAdapter adapter = new AdvertisesArrayAdapter(context, new ArrayList<Advertise>(Arrays.asList(near, new Advertise())),
				800, null, null, "branch_with_filter");
		View row = adapter.getView(0, null, parent);
		assertEquals(View.VISIBLE, row.findViewById(R.id.lblDistancia).getVisibility());
		assertEquals(View.GONE, adapter.getView(1, row, parent).findViewById(R.id.lblDistancia).getVisibility());
	}

	@Test
	public void aSuggestionRowShowsItsText() {
		SugerenciasArrayAdapter adapter = new SugerenciasArrayAdapter(context, new ArrayList<String>(Arrays.asList("Cajeros", "Bancos")));
		// The count follows the list given, and row 1 shows the second string.
		assertEquals(2, adapter.getCount());
		assertEquals("Bancos", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.lblSugerencia)).getText().toString());
	}

	@Test
	public void theOldMapsOverlayCountsItsItemsUntilClearedAndHandlesEveryTap() {
		Drawable marker = context.getResources().getDrawable(R.drawable.indicador);
		PAItemizedOverlayOld overlay = new PAItemizedOverlayOld(marker, context);
		// The overlay constructor sets the marker's bounds so the bottom centre sits on the point:
		// top is minus the height, bottom is 0, and centre x is 0.
		assertEquals(-marker.getIntrinsicHeight(), marker.getBounds().top);
		assertEquals(0, marker.getBounds().bottom);
		assertEquals(0, marker.getBounds().centerX());
		// GeoPoint takes microdegrees, so 4680455 is 4.680455 degrees.
		overlay.addOverlay(new OverlayItem(new GeoPoint(4680455, -74062014), "Parque 93", "Calle 93A"));
		overlay.addOverlay(new OverlayItem(new GeoPoint(4666800, -74052700), "Andino", "Carrera 11"));
		assertEquals(2, overlay.size());
		// onTap must return true for an item's index.
		assertTrue(overlay.onTap(1));
		// clearMap empties the items, so size drops from 2 to 0.
		overlay.clearMap();
		assertEquals(0, overlay.size());
	}
}
