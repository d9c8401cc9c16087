/*
 * Shows saved searches as rows from consulta_row, each with the criterion and either the city name
 * or the search coordinates, in one font loaded from the app's assets.
 */
package com.galrarix.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galrarix.R;
import com.galrarix.pojos.Consulta;

import java.util.ArrayList;

public class ConsultasArrayAdapter extends ArrayAdapter<Consulta>
{
	private LayoutInflater inflater= null;
	private Consulta consulta = null;
	private Typeface tf;
	
	public ConsultasArrayAdapter(Context c, ArrayList<Consulta> items) {
		super(c, R.layout.consulta_row, items);
		
        inflater = LayoutInflater.from(c);
        
        // The font is loaded once per adapter rather than per row; createFromAsset fails here if
        // the asset is missing.
        tf = Typeface.createFromAsset(c.getAssets(), "fonts/trebucbd.ttf");
	}	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			
		  if (convertView == null) 
		  {
		    convertView = inflater.inflate(R.layout.consulta_row, parent, false);
          }
		  
		 
		  
		  consulta                   = getItem(position);
		  
		  TextView        criterio      = (TextView)convertView.findViewById(R.id.lblConsultaCriterio);
		  TextView       ciudad   = (TextView)convertView.findViewById(R.id.lblConsultaCiudad);
		  
		  criterio.setTypeface(tf);
		  
		  ciudad.setTypeface(tf);
		 
		  criterio.setText(consulta.getCriterio());
		  
		  // An empty latitude marks a city search: latitude "" shows the city, while latitude
		  // "1.5" with longitude "2.5" shows "1.5, 2.5". A null latitude throws
		  // NullPointerException.
		  if(consulta.getLatitud().length() < 1)
		  {
			  ciudad.setText(consulta.getCiudad());
		  }
		  else
		  {
			  ciudad.setText(consulta.getLatitud()+", "+consulta.getLongitud());
		  }
		  	  
		  
		  return convertView;
	}
}
