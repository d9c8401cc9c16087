/*
 * A plain holder with no loading or checks of its own: both URLs and the thumbnail start null and
 * change only through their setters.
 */
package com.galrarix.pojos;

import android.graphics.Bitmap;

/**
 * One picture of a listing: the URLs of its thumbnail and its full image, and the thumbnail once
 * loaded.
 */
public class Image 
{
   private String urlIcon;
   private String urlImage;
   /**
    * Stays null until a caller stores a decoded bitmap; the image row in UtilitiesTest shows this
    * exact object.
    */
   private Bitmap thumbnail;
   
   public void setUrlIcon(String urlIcon)
   {
	   this.urlIcon = urlIcon;
   }
   
   public String getUrlIcon()
   {
	   return urlIcon;
   }
   
   public void setUrlImage(String urlImage)
   {
	   this.urlImage = urlImage;
   }
   
   public String getUrlImage()
   {
	   return urlImage;
   }
   
   public void setThumbnail(Bitmap thumbnail)
   {
	   this.thumbnail = thumbnail;
   }
   
   public Bitmap getThumbnail()
   {
	   return thumbnail;
   }
}
