/*
 * Binds Image items to share_item views, showing each thumbnail on the btncuadrofoto background,
 * centered and unscaled.
 */
package com.galrarix.utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.galrarix.R;
import com.galrarix.pojos.Image;

import java.util.ArrayList;

public class ImagesAdapter extends ArrayAdapter<Image>{
	
	private LayoutInflater inflater= null;
	private Image image = null;
	
	public ImagesAdapter(Context c, ArrayList<Image> items) {
		super(c, R.layout.share_item, items);
        inflater = LayoutInflater.from(c);
	}	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			
		  if (convertView == null) 
		  {
		    convertView = inflater.inflate(R.layout.share_item, parent, false);
          }
		  
		  image = getItem(position);
		  
		  ImageView imagen = (ImageView) convertView.findViewById(R.id.imgShareOption);
		  // Background, bitmap and scale type are all set on every call, so a recycled view never
		  // keeps the previous item's image; CENTER draws the thumbnail at its own size and crops
		  // it if larger than the view.
		  imagen.setBackgroundResource(R.drawable.btncuadrofoto);
		  imagen.setImageBitmap(image.getThumbnail());
		  imagen.setScaleType(ImageView.ScaleType.CENTER);
		  
		  return convertView;
	}
}
