/*
 * Checks that HomeScreen writes the telephony device id to preferencias_publicar.com during setup
 * and that its two tab buttons swap both the hosted activity and the button backgrounds.
 */
package com.galrarix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.Button;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void storesTheDeviceIdAndSwitchesTabsWithItsButtons() {
		ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class);
		HomeScreen home = controller.get();
		// Set on the shadow before setup, so the id is already there when HomeScreen is created.
		shadowOf((TelephonyManager) home.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		// Buscar, the first tab, stores its own TelephonyManager's id (none here) after HomeScreen.
		List<String> imeis = new ArrayList<String>();
		// Registered before setup, so the first preference write is captured; only the value at
		// index 0 is checked.
		SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> imeis.add(prefs.getString(key, null));
		home.getSharedPreferences("preferencias_publicar.com", 0).registerOnSharedPreferenceChangeListener(listener);
		controller.setup();
		assertEquals("356938035643809", imeis.get(0));
		assertTrue(home.getCurrentActivity() instanceof Buscar);
		Button tab1 = home.findViewById(R.id.btntab1);
		Button tab2 = home.findViewById(R.id.btntab2);
		// Tab 1 starts selected with its rollover drawable. Clicking tab 2 gives tab 1 its plain
		// drawable, and clicking back gives tab 2 its plain one.
		assertEquals(R.drawable.tags_car_rollover, shadowOf(tab1.getBackground()).getCreatedFromResId());

		tab2.performClick();
		assertTrue(home.getCurrentActivity() instanceof ConfigCityView);
		assertEquals(R.drawable.btn_localizador, shadowOf(tab1.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.tags_map_rollover, shadowOf(tab2.getBackground()).getCreatedFromResId());

		tab1.performClick();
		assertTrue(home.getCurrentActivity() instanceof Buscar);
		assertEquals(R.drawable.btn_cambiar_ciudad, shadowOf(tab2.getBackground()).getCreatedFromResId());
	}
}
