/*
 * Holds one radio or TV station entry as string fields read and written through accessors, plus
 * static constants naming each field's XML element and the address of the station feed.
 */
package py.com.kari.pyfutbol;

public class RadioTv {
	String idRadio; 
	String nombre; 
	String url; 
	/**
	 * Kept as text rather than a boolean, so any value the source supplies is stored unchanged.
	 */
	String esTV; 
	String logo;
	// XML node keys 
    static final String KEY_ITEM = "Radio"; // parent node 
    static final String KEY_ID_RADIO = "idRadio"; 
    static final String KEY_NOMBRE = "Nombre"; 
    static final String KEY_URL = "URL"; 
    static final String KEY_ES_TV = "EsTV"; 
    static final String KEY_LOGO = "Logo"; 
    
    /**
     * Class-wide feed address, separate from each entry's own url field that getUrl returns.
     */
    static final String URL = "http://203.0.113.4/pyf/Radio.xml";
	
	public String getIdRadio() {
		return idRadio;
	}
	public void setIdRadio(String idRadio) {
		this.idRadio = idRadio;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getEsTV() {
		return esTV;
	}
	public void setEsTV(String esTV) {
		this.esTV = esTV;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
}
