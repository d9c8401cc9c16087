/*
 * String keys and values passed as extras between screens: branch and search navigation flags,
 * location and query parameters, one key per ad field, and a set of fixed identifiers. Sender and
 * receiver match only when both use the same literal text, so changing a value here disconnects
 * any code that still writes or reads the old text.
 */
package com.galrarix.constants;

public class IntentConstants 
{
    /***** Navigation constants for branch searches ****/
    public final static String TYPE_BRANCH               = "type_branch";
    public final static String BRANCH_WITH_FILTER        = "branch_with_filter";
	public final static String BRANCH_WITHOUT_FILTER     = "branch_without_filter";
	public final static String COMP_ID_BRANCH            = "comp_id_banch";
	/*************************************************************/
	
	/**** Navigation constants for searches ****/
	public final static String CONSULTA_GPS         = "gps";
    public final static String SEARCH_CRITERIAL     = "search_criterial";
    public final static String HAS_BRANCH           = "hasBranch";
    /*************************************************************/
    
    public final static String MINIATURAS = "MINIATURAS";
	public final static String GRANDES    = "GRANDES";
	
	/**
	 * AdvertisesArrayAdapter writes the literal "latitud" and "longitud" into its route intent, so
	 * these two values must stay equal to that text.
	 */
	public final static String LATITUD             = "latitud";
	public final static String LONGITUD            = "longitud";
	/**
	 * CIUDAD_CONSULTA and PAIS_CONSULTA have the same text as Preferencias.CIUDAD and
	 * Preferencias.PAIS.
	 */
	public final static String CIUDAD_CONSULTA     = "ciudad";
	public final static String PARAMETRO_CONSULTA  = "parametro";
	public final static String PAIS_CONSULTA       = "pais";
	public final static String CITY_NAME           = "city_name";
    
    /**
     * The values of ID, EMAIL, COMP_ID and RATING here equal Advertise's ID, EMAIL, COMP_ID and
     * RAITING constants, so either set yields the same key.
     */
    public final static String ID_ADVERTISE               = "id";
    public final static String TITULO_ADVERTISE           = "titulo";
    public final static String EMAIL_ADVERTISE            = "email";
    public final static String TELEFONO_ADVERTISE         = "telefono";
    
    public final static String DIRECCION_ADVERTISE             = "direccion";
    public final static String COMP_ID_ADVERTISE               = "compId";
    public final static String WEB_ADVERTISE                   = "web";
    public final static String LEMA_ADVERTISE                  = "lema";
    public final static String LOGO_ADVERTISE                  = "logo";
    public final static String LLAME_GRATIS_ADVERTISE          = "llamegratis";
    public final static String FOTOS_ADVERTISE                 = "fotos";
    public final static String TELEFONO_SECUNDARIO_ADVERTISE   = "telsecundario";
    public final static String TELEFONO_DOMICILIOS_ADVERTISE   = "domicilios";
    public final static String RATING_ADVERTISE                = "rating";
    public final static String CATEGORIA_ADVERTISE             = "categoria";
    public final static String BITMAP_ADVERTISE                = "bitmap";
    
    /**
     * Eighteen fixed identifiers held as digit strings of six to eight characters, all distinct,
     * so each can be matched by exact string equality.
     */
    public final static String FINAL_CODE_BOGOTA               = "15381271";
    public final static String FINAL_CODE_AVVILLAS             = "15381662";
    public final static String FINAL_CODE_DAVIVIENDA           = "15381664";
    public final static String FINAL_CODE_BANCOLOMBIA          = "15382374";
    public final static String FINAL_CODE_HELM                 = "15440811";
    public final static String FINAL_CODE_BBVA                 = "15393949";
    public final static String FINAL_CODE_ATH                  = "15635445";
    public final static String FINAL_CODE_CAJASOCIAL           = "15394014";
    public final static String FINAL_CODE_CITIBANK             = "15395440";
    public final static String FINAL_CODE_COLPATRIA            = "16836738";
    public final static String FINAL_CODE_AGRARIO              = "30384908";
    public final static String FINAL_CODE_FINAMERICA           = "15425957";
    public final static String FINAL_CODE_FALABELLA            = "15613277";
    public final static String FINAL_CODE_SERVIBANCA           = "16092826";
    public final static String FINAL_CODE_OCCIDENTE            = "662278";
    public final static String FINAL_CODE_POPULAR              = "941648";
    public final static String FINAL_CODE_SUDAMERIS            = "15386192";
    public final static String FINAL_CODE_CORPBANCA            = "1036361";
}
