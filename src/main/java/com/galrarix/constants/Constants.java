/*
 * Pixel sizes for three device screens and, for each screen, the largest box an ad banner may
 * fill. Each banner limit is smaller than its screen in both directions, for example 230 by 40
 * inside 320 by 480.
 */
package com.galrarix.constants;

public class Constants 
{	
	/***** Dimensiones para Adtwig ***********/
	public static final int WIDTH_SAMSUNG_GT   = 240;
	public static final int HEIGHT_SAMSUNG_GT  = 320;
	
	public static final int WIDTH_HTC          = 320;
	public static final int HEIGHT_HTC         = 480;
	
	public static final int WIDTH_SONY_ERICSON_XPERIA   = 480;
	public static final int HEIGHT_SONY_ERICSON_XPERIA  = 700;
	
	
	public static final int MAX_WIDTH_ADTWIG_HTC    = 230;
	public static final int MAX_HEIGHT_ADTWIG_HTC   = 40;
	
	public static final int MAX_WIDTH_ADTWIG_SAMSUNG_GT    = 170;
	public static final int MAX_HEIGHT_ADTWIG_SAMSUNG_GT   = 35;
	
	public static final int MAX_WIDTH_ADTWIG_SONY_ERICSON_XPERIA    = 360;
	public static final int MAX_HEIGHT_ADTWIG_SONY_ERICSON_XPERIA   = 60;
}
