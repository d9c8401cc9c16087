/*
 * Holds one advertiser listing: identity, location, contact and product fields as strings, plus an
 * optional Bitmap. Fields that start as empty strings mostly have setters that skip null, so their
 * getters return empty text rather than null until a value is set. Distance, rating and the branch
 * flag start null, and their setters, like those of compId and cityName, store null as given.
 * toString returns the name, so widgets that print items show it.
 */
package com.galrarix.pojos;

import android.graphics.Bitmap;

public class Advertise 
{
	
	/**
	 * Key strings for these fields; several differ from the field names, for example NAME is
	 * "commercialName" and HAS_BRANCHES is "moreBranches".
	 */
	public final static String DISTANCE   = "distance";
	public final static String NAME       = "commercialName";
	public final static String LATITUD    = "latitude";
	public final static String LONGITUD   = "longitude";
	public final static String RAITING    = "rating";
	public final static String COMP_ID             = "compId";	
	public final static String EMAIL    = "email";
	public final static String ID       = "id";
	public final static String HAS_BRANCHES   = "moreBranches"; 
	
	private String id                      = "";
	private String name                    = "";
	private String latitud                 = "";
	private String longitud                = "";
	private String email                   = "";

	private String web                     = "";
	private String lema                    = "";
	private String logo                    = "";
	private String llameGratis             = "";
	private String fotos                   = "";
	private String direccion               = "";

	private String phone                   = "";
	private String mainPhone               = "";
	private String secundaryPhone          = "";
	private String domicilioPhone          = "";
	
	/**
	 * Starts null, and setImagen stores any value, null included.
	 */
	private Bitmap imagen                   = null;
	private String distance;
	private String raiting; 
	private String compId = ""; 
	private String hasBranches;
	private String cityName                = "";
	
	/**
	 * A null argument is ignored and the previous value kept; the setters down to setDireccion
	 * follow the same rule.
	 */
	public void setId(String id) 
	{
		if(id != null)
		{
			this.id = id;
		}
	}
	
	public String getId() 
	{
		return id;
	}
	
	public void setName(String name) 
	{
		if(name != null)
		{
			this.name = name;
		}
	}
	
	public String getName() 
	{
		return name;
	}
	
	public void setLatitud(String latitud) 
	{
		if(latitud != null)
		{
			this.latitud = latitud;
		}
	}
	
	public String getLatitud() 
	{
		return latitud;
	}
	
	public void setLongitud(String longitud) 
	{
		if(longitud != null)
		{
			this.longitud = longitud;
		}
	}
	
	public String getLongitud() 
	{
		return longitud;
	}
	
	public void setEmail(String email) 
	{
		if(email != null)
		{
			this.email = email;
		}
	}
	
	public String getEmail() 
	{
		return email;
	}
	
	public void setWeb(String web) 
	{
		if(web != null)
		{
			this.web = web;
		}
	}
	
	public String getWeb() 
	{
		return web;
	}
	
	public void setLema(String lema) 
	{
		if(lema != null)
		{
			this.lema = lema;
		}
	}
	
	public String getLema() 
	{
		return lema;
	}
	
	public void setLogo(String logo) 
	{
		if(logo != null)
		{
			this.logo = logo;
		}
		
	}
	
	public String getLogo() 
	{
		return logo;
	}
	
	public void setLlameGratis(String llameGratis) 
	{
		if(llameGratis != null)
		{
			this.llameGratis = llameGratis;
		}
	}
	
	public String getLlameGratis() 
	{
		return llameGratis;
	}
	
	
	public void setFotos(String fotos) 
	{
		if(fotos != null)
		{
			this.fotos = fotos;
		}
	}
	
	public String getFotos() 
	{
		return fotos;
	}
	
	public void setMainPhone(String mainPhone) 
	{
		if(mainPhone != null)
		{
			this.mainPhone = mainPhone;
		}
	}
	
	public String getMainPhone() 
	{
		return mainPhone;
	}
	
	public void setSecundaryPhone(String secundaryPhone) 
	{
		if(secundaryPhone != null)
		{
			this.secundaryPhone = secundaryPhone;
		}
	}
	
	public String getSecundaryPhone() 
	{
		return secundaryPhone;
	}
	
	public void setDomicilioPhone(String domicilioPhone) 
	{
		if(domicilioPhone != null)
		{
			this.domicilioPhone = domicilioPhone;
		}
	}
	
	public String getDomicilioPhone() 
	{
		return domicilioPhone;
	}
	
	public void setDireccion(String direccion) 
	{
		if(direccion != null)
		{
			this.direccion = direccion;
		}
	}
	
	public String getDireccion() 
	{
		return direccion;
	}
	
	public void setImagen(Bitmap imagen) 
	{
		this.imagen = imagen;
	}
	
	public Bitmap getImagen() 
	{
		return imagen;
	}

	/**
	 * Empty input is stored as is; other text is wrapped, so "2.5" becomes "a 2.5 Km". A null
	 * argument throws NullPointerException, because equals is called on it.
	 */
	public void setDistance(String distance) 
	{
		if(distance.equals(""))
        {
            this.distance = distance;
        }
        else
        {
            this.distance = "a "+distance+" Km";
        }
		
	}
	
	public String getDistance() 
	{
		return distance;
	}
	
	/**
	 * Never null, since name starts empty and setName skips null.
	 */
	@Override
	public String toString() 
	{
		return name;
	} 
	
	/**
	 * No null guard, unlike the setters above; getRaiting returns null until this is called.
	 */
	public void setRaiting(String raiting)
	{
		this.raiting = raiting;
	}
	
	public String getRaiting()
	{
		return raiting;
	}
	
	/**
	 * compId starts empty but accepts null here, so getCompId can return null after a null set.
	 */
	public void setCompId(String compId)
	{
		this.compId = compId;
	}
	
	public String getCompId()
	{
		return compId;
	}
	
	/**
	 * Stored as given; getHasBranches returns null until this is called.
	 */
	public void setHasBranches(String hasBranches)
	{
		this.hasBranches = hasBranches;
	}
	
	public String getHasBranches()
	{
		return hasBranches;
	}

    /**
     * Starts empty but accepts null, unlike the guarded setters.
     */
    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }

    public String getCityName()
    {
        return cityName;
    }
}
