/*
 * A mutable holder for one search, with one plain getter or setter per field and no checks, so any
 * value, null included, is stored exactly as given. Callers fill either the criterion and city or
 * the latitude and longitude; how a row chooses between them is decided by its readers, not here.
 */
package com.galrarix.pojos;

/**
 * One search as sent to the web service: by GPS (latitude and longitude) or by criterion and city.
 * Strings start as "" and the page at 1.
 */
public class Consulta 
{
	private boolean gpsCall  = false;
	private String criterio  = "";
	private String ciudad    = "";
	private String pais      = "";
	private String paisName  = "";
	private String pageName  = "";
	private String latitud   = "";
	private String longitud  = "";
	/**
	 * No setter or other code assigns page, so getPage always returns 1 for any Consulta.
	 */
	private int page         = 1;
	
	public void setGpsCall(boolean gpsCall) 
	{
		this.gpsCall = gpsCall;
	}
	
	public boolean isGpsCall() 
	{
		return gpsCall;
	}
	
	public void setCriterio(String criterio) 
	{
		this.criterio = criterio;
	}
	
	public String getCriterio() 
	{
		return criterio;
	}
	
	public void setCiudad(String ciudad) 
	{
		this.ciudad = ciudad;
	}
	
	public String getCiudad() 
	{
		return ciudad;
	}
	
	public void setPais(String pais) 
	{
		this.pais = pais;
	}
	
	public void setPaisName(String paisName) 
	{
		this.paisName = paisName;
	}
	
	public void setPageName(String pageName) 
	{
		this.pageName = pageName;
	}
	
	public void setLatitud(String latitud) 
	{
		this.latitud = latitud;
	}
	
	public String getLatitud() 
	{
		return latitud;
	}
	
	public void setLongitud(String longitud) 
	{
		this.longitud = longitud;
	}
	
	public String getLongitud() 
	{
		return longitud;
	}
	
	public int getPage() 
	{
		return page;
	}
}
