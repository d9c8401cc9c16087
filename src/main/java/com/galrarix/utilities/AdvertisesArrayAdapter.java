/*
 * Binds a list of Advertise items to rows built from advertise_row, inflating only when no
 * recycled row is offered. Each row gets the item's name and address, a distance label shown only
 * for a distance that is neither null nor "-1", and a route button that opens RouteMap with the
 * item's latitude and longitude.
 */
package com.galrarix.utilities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarix.R;
import com.galrarix.RouteMap;
import com.galrarix.pojos.Advertise;

import java.util.ArrayList;

public class AdvertisesArrayAdapter extends ArrayAdapter<Advertise>
{
	private LayoutInflater inflater= null;
	private Advertise advertise = null;
	private Context context = null;
	
    private SharedPreferences preferences;
	private Application application;
	private String typeBranch;
	private int height;
	
	private Intent branchesIntent;
	
	/**
	 * Passes advertise_row to ArrayAdapter as the row layout and keeps the context, which the
	 * route click uses to start RouteMap.
	 */
	public AdvertisesArrayAdapter(Context c, ArrayList<Advertise> items, int height, SharedPreferences preferences, Application application, String typeBranch) {
		super(c, R.layout.advertise_row, items);
		context         = c;
		this.height     = height;
        inflater        = LayoutInflater.from(context);
        this.preferences = preferences;
        this.application = application;
        this.typeBranch = typeBranch;
	}	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			
		  // Recycled rows come back with the previous item's state, so the distance label is hidden
		  // below unless this item has a distance.
		  if (convertView == null) 
		  {
		    convertView = inflater.inflate(R.layout.advertise_row, parent, false);
          }
		  
		  // The advertise field is overwritten on every call, so the click listener below captures
		  // the final local advertiseT instead; reading the field at click time would give
		  // whichever item was bound last.
		  advertise                   = getItem(position);
		 
		  final Advertise  advertiseT = getItem(position);
		  
		  TextView        titulo      = (TextView)convertView.findViewById(R.id.lblTitulo);
		  TextView       direccion   = (TextView)convertView.findViewById(R.id.lblDireccion);
		  
		  LinearLayout routeBtn = (LinearLayout)convertView.findViewById(R.id.routeBtn);
		  // Setting a new listener replaces the one left on a recycled row, so a click always
		  // routes to this row's item.
		  routeBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent rutaIntent = new Intent(context, RouteMap.class);
				rutaIntent.putExtra("latitud" , advertiseT.getLatitud());
				rutaIntent.putExtra("longitud", advertiseT.getLongitud());
				// NEW_TASK lets the activity start even when context is not an Activity, which
				// Android otherwise rejects.
				rutaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	context.startActivity(rutaIntent);
			}});	  
		  
		  
		  convertView.findViewById(R.id.lblDistancia).setVisibility(View.GONE);
		  if(advertise.getDistance() != null)
		  {
			  if(!advertise.getDistance().equals("-1"))
			  {
			      TextView  distancia   = (TextView)convertView.findViewById(R.id.lblDistancia);
			      distancia.setText(advertise.getDistance());
			      distancia.setVisibility(View.VISIBLE);
			  }	  
		  }
		  
		  // getName and getDireccion return empty text if never set, so these labels show blanks
		  // rather than receiving null.
		  titulo.setText(advertise.getName());
		  direccion.setText(advertise.getDireccion());
		  	  
		  return convertView;
	}
}
