/*
 * String codes, one per product kind (three web variants, lema, logo, llame gratis and fotos),
 * each a distinct number written as text.
 */
package com.galrarix.constants;

public class ProductType 
{
	public static final String WEB               = "1";
	public static final String WEB1              = "3";
	public static final String WEB2              = "4";
	public static final String LEMA              = "8";
	public static final String LOGO              = "6";
	public static final String LLAME_GRATIS      = "37";
	public static final String FOTOS             = "60";
}
