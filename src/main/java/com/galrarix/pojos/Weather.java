/*
 * Plain holder for three weather strings, weatherNum, weatherIcon and weatherCurr, each null until
 * set; the setters store any value, null included, and the getters return it unchanged.
 */
package com.galrarix.pojos;

public class Weather 
{
   private String weatherNum;
   private String weatherIcon;
   private String weatherCurr;
   
   public void setWeatherNum(String weatherNum)
   {
	   this.weatherNum = weatherNum;
   }
   
   public String getWeatherNum()
   {
	   return weatherNum;
   }
   
   public void setWeatherIcon(String weatherIcon)
   {
	   this.weatherIcon = weatherIcon;
   }
   
   public String getWeatherIcon()
   {
	   return weatherIcon;
   }
   
   public void setWeatherCurr(String weatherCurr)
   {
	   this.weatherCurr = weatherCurr;
   }
   
   public String getWeatherCurr()
   {
	   return weatherCurr;
   }
}
