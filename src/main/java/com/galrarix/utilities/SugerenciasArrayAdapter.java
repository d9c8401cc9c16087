/*
 * Shows a list of suggestion strings, one row layout per item with the string in its label. Rows
 * the list hands back for reuse are filled again instead of being inflated anew.
 */
package com.galrarix.utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galrarix.R;

import java.util.ArrayList;

public class SugerenciasArrayAdapter extends ArrayAdapter<String>{

	private LayoutInflater inflater; 
	private String sugerencia;
	
	public SugerenciasArrayAdapter(Context context, ArrayList<String> items){
		super(context,R.layout.sugerencia_row,items);
		// The inflater is made once here, so getView only inflates when the list has no recycled
		// row to pass in.
		inflater=LayoutInflater.from(context);
	}
	
	@Override
	   public View getView(int position, View convertView, ViewGroup parent) { 
	      if (convertView == null) { 
	         // Passing false keeps the new row unattached, because the list view attaches returned
	         // rows itself.
	         convertView = inflater.inflate(R.layout.sugerencia_row, parent, false); 
	      }
	      sugerencia =getItem(position);
	      
	      TextView criterio= (TextView) convertView.findViewById(R.id.lblSugerencia);
	      criterio.setText(sugerencia);	     
	      return convertView;
	   }
}
