/*
 * Lets the user pick a country and one of its cities from two spinners and, after a confirmation
 * dialog, saves the choice to the shared preferences file. setupGUI loads the countries and, to
 * start with, Colombia's cities, and wires the country spinner so each selection refills the city
 * spinner. setFields then moves the country spinner to the saved country code. The save button
 * reads both spinner positions as indexes into paises and ciudades, so those lists must stay in
 * step with their adapters.
 */
package com.galrarix;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galrarix.constants.Preferencias;
import com.galrarix.pojos.Pais;
import com.galrarix.utilities.PaisesParser;

import java.util.ArrayList;
import java.util.List;

public class Configuraciones extends Activity implements View.OnClickListener {
	private ArrayList<Pais> paises;
	private List<String> ciudades;
	private ArrayAdapter<String> arrayAdapterCiudades;
	private ArrayAdapter<Pais> arrayAdapter;
	private Spinner spnPaises;
	private Spinner spnCiudad;
	private Button btnConfigurar;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Id passed to showDialog and matched in onCreateDialog; the activity builds the dialog once
	 * for this id and reuses it on later calls.
	 */
	private final int SAVE_CONF = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configuracion);
		setupGUI();
		setFields();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnConfigurarConfiguraciones:
			this.showDialog(SAVE_CONF);
			break;

		default:
			break;
		}

	}

	private void setupGUI() {
		this.spnPaises = (Spinner) this.findViewById(R.id.spnPaises);
		this.spnCiudad = (Spinner) this.findViewById(R.id.spinCiudades);
		this.btnConfigurar = (Button) this
				.findViewById(R.id.btnConfigurarConfiguraciones);

		this.cargarPaises();
		// Fills the city spinner before any country is selected; the selection listener below
		// replaces these cities once a country is chosen.
		this.cargarCiudades("Colombia");

		this.arrayAdapter = new ArrayAdapter<Pais>(this.getApplicationContext(),
				android.R.layout.simple_spinner_item, this.paises);
		this.arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.spnPaises.setAdapter(arrayAdapter);

		this.arrayAdapterCiudades = new ArrayAdapter<String>(
				this.getApplicationContext(),
				android.R.layout.simple_spinner_item, this.ciudades);
		this.arrayAdapterCiudades
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.spnCiudad.setAdapter(this.arrayAdapterCiudades);

		this.spnPaises.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// The adapter keeps the list it was built with, while cargarCiudades points
				// ciudades at a new list. Clearing the adapter and copying each city in the same
				// order keeps a spinner position a valid index into ciudades for the save button.
				arrayAdapterCiudades.clear();
				cargarCiudades(paises.get(position).getName());

				for (int i = 0; i < ciudades.size(); i++) {
					arrayAdapterCiudades.add(ciudades.get(i));
				}
				arrayAdapterCiudades.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		this.btnConfigurar.setOnClickListener(this);

		// The same font asset is loaded once and applied in bold to all three labels.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/trebuc.ttf");

		TextView lblOpcionesTitulo = (TextView) this.findViewById(R.id.lblOpcionesTitulo);
		TextView lblPais = (TextView) this.findViewById(R.id.lblPaisOpciones);
		TextView lblCiudad = (TextView) this.findViewById(R.id.lblCiudadOpciones);


		lblOpcionesTitulo.setTypeface(tf, Typeface.BOLD);
		lblPais.setTypeface(tf, Typeface.BOLD);
		lblCiudad.setTypeface(tf, Typeface.BOLD);

	}

	
	private void setFields() {
		this.openPreferences();
		// Colombia's code is used when no country was saved; if no code matches, the selection
		// stays where it is.
		String codigo = preferences.getString("pais", Preferencias.COLOMBIA);
		int totalPaises = this.paises.size();
		for (int i = 0; i < totalPaises; i++) {
			if (codigo.equalsIgnoreCase(this.paises.get(i).getCodigo())) {
				// Selecting the matching country makes the spinner call the listener above, which
				// refills the cities for that country.
				this.spnPaises.setSelection(i, true);
				break;
			}
		}

		this.closePreferences();
	}

	private void cargarPaises()
	{
		this.paises = new PaisesParser(this.getApplicationContext()).getPaises();
	}
	
	private void cargarCiudades(String pais)
	{
		this.ciudades = new PaisesParser(this.getApplicationContext()).getCiudades(pais);
	}
	
	
	private void openPreferences()
	{		
	   preferences = getSharedPreferences("preferencias_publicar.com",MODE_PRIVATE);
	   editor = preferences.edit();	
	}
	
	private void closePreferences()
	{
	   editor.commit();
	}
	

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = new Dialog(this);

		switch (id) {

		case SAVE_CONF:
			dialog.setContentView(R.layout.config_dialog);
			dialog.setTitle("\u00bfDesea guardar la configuraci\u00f3n?");
			Button btnCancelar = (Button) dialog.findViewById(R.id.btncancelar);
			Button btnGuardar = (Button) dialog.findViewById(R.id.btnguardar);

			btnGuardar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				  openPreferences();
				  
				  // Three keys are written in one commit: the country code that setFields matches
				  // on next time, the trimmed city name, and the country name that ConfigCityView
				  // reads to load its list.
				  editor.putString("pais",paises.get(spnPaises.getSelectedItemPosition()).getCodigo());				  
				  editor.putString("ciudad", ciudades.get(spnCiudad.getSelectedItemPosition()).trim());
				  editor.putString("paisName",paises.get(spnPaises.getSelectedItemPosition()).getName());
				  
				  closePreferences();
				  Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.preferencias_actualizadas),
							Toast.LENGTH_LONG).show();
				   // The preferences are committed before the dialog closes; the cancel button
				   // only dismisses the dialog and writes nothing.
				   dialog.dismiss();
				  
				}
			});

			btnCancelar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			break;

		default:
			break;
		}

		return dialog;
	}
}
