/*
 * String codes for the main, secondary and domicilio phone kinds.
 */
package com.galrarix.constants;

public class PhoneType 
{
	public static final String MAIN_PHONE      = "13";
	public static final String SECUNDARY_PHONE = "3";
	public static final String DOMICILIO_PHONE = "13";
}
