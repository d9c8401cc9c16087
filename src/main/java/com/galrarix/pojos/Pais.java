/*
 * Holds one country as three strings that start empty and are set one at a time, with no checks on
 * code, name or capital.
 */
package com.galrarix.pojos;

/**
 * A country read from the paises XML: its code, name and capital.
 */
public class Pais 
{
	private String codigo  = "";
	private String name    = "";
	private String capital = "";
	
	public void setCodigo(String codigo) 
	{
		this.codigo = codigo;
	}
	
	public String getCodigo() 
	{
		return codigo;
	}
	
	public void setName(String name) 
	{
		this.name = name;
	}
	
	public String getName() 
	{
		return name;
	}
	
	public void setCapital(String capital) 
	{
		this.capital = capital;
	}
	
	/**
	 * Returns name, which the country spinner shows.
	 */
	@Override
	public String toString() 
	{
		// Returns an empty string until setName runs, so an unnamed country shows as a blank
		// entry.
		return name;
	}
}
