/*
 * String constants for stored settings: a preferences name, keys for the device id, country,
 * country name and city, plus one country's code and name and a city name.
 */
package com.galrarix.constants;

public class Preferencias 
{	
	public final static String IMEI_VALUE        = "";
	public final static String IMEI              = "imei";
	public final static String PREFERENCIAS_PUBLICAR = "preferencias_publicar.com";
	
	public final static String PAIS = "pais";
	
	public final static String PAIS_NAME    = "paisName";
	public static final String COLOMBIA     = "1";
	public static final String COLOMBIA_NAME = "Colombia";
	
	public final static String CIUDAD = "ciudad";
	public final static String BOGOTA = "Bogotá";
}
