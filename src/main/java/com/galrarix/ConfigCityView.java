/*
 * Lists the cities of the country saved in the shared preferences file and, when one is tapped,
 * stores it under "ciudad" in that same file and shows a confirmation toast. setupGUI loads the
 * list once through PaisesParser and hands that same list to the adapter, so a tapped position
 * indexes ciudades directly. Each tap creates an editor, writes the city and commits it before the
 * toast appears.
 */
package com.galrarix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.galrarix.utilities.PaisesParser;
import com.galrarix.utilities.SugerenciasArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConfigCityView extends Activity implements View.OnClickListener{
	
	
	private List<String>ciudades;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.config_city);		
		setupGUI();
			
	}

	

	private void setupGUI()
	{
		// The cities are those of the stored country ("paisName", as Configuraciones saves it),
		// Colombia's when none is stored.
		this.cargarCiudades(getSharedPreferences("preferencias_publicar.com",MODE_PRIVATE).getString("paisName", "Colombia"));
		
		ListView configList = (ListView) this.findViewById(R.id.cityList);
		// The cast needs getCiudades to return an ArrayList; any other List type fails here with a
		// ClassCastException.
		SugerenciasArrayAdapter adapter = new SugerenciasArrayAdapter(getApplicationContext(),(ArrayList<String>)this.ciudades);
		configList.setAdapter(adapter);
		configList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				  // openPreferences must run first because it creates the editor that the put
				  // uses, and closePreferences then commits it synchronously.
				  openPreferences();					  
				  editor.putString("ciudad",ciudades.get(position));					     					  
				  closePreferences();
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.preferencias_actualizadas),
							Toast.LENGTH_LONG).show();
				
			}
		});
		
	}
	
	
	private void cargarCiudades(String pais)
	{
		this.ciudades = new PaisesParser(this.getApplicationContext()).getCiudades(pais);
	}
	
	@Override
	public void onClick(View v) 
	{
		
		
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
	
		

}
