/*
 * Holds one multimedia entry read from the XML feed at URL, with every field kept as raw string
 * text. The KEY_ constants name the item element and the child elements that MultimediaAdapter
 * reads into the setters. getYouTubeThumbnail derives a preview image address from the stored
 * link.
 */
package py.com.kari.pyfutbol;

import py.com.kari.pyfutbol.library.CommonUtilities;

public class Multimedia {
	static final String URL = CommonUtilities.SERVER_URL + "/pyf/Multimedia.xml?lastid";
	static final String KEY_ITEM = "Multimedia";
	static final String KEY_ID_MULTIMEDIA = "idMultimedia";
	static final String KEY_DESCRIPCION = "Descripcion";
	static final String KEY_DESCRIPCION_LARGA = "DescripcionLarga";
	static final String KEY_ES_VIDEO = "EsVideo";
	static final String KEY_URL_HTTP = "URL";
	static final String KEY_URL_IMAGE= "URLImage";
	static final String KEY_FECHA = "Fecha";
	static final String KEY_FUENTE= "Fuente";
	String descripcion,urlHttp,urlImage,esVideo,fecha,fuente,idMultimedia,descripcionLarga;
	public String getIdMultimedia() {
		return idMultimedia;
	}
	public void setIdMultimedia(String idMultimedia) {
		this.idMultimedia = idMultimedia;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getDescripcionLarga() {
		return descripcionLarga;
	}
	public void setDescripcionLarga(String descripcionLarga) {
		this.descripcionLarga = descripcionLarga;
	}
	public String getEsVideo() {
		return esVideo;
	}
	public void setEsVideo(String esVideo) {
		this.esVideo = esVideo;
	}
	public String getUrlHttp() {
		return urlHttp;
	}
	public void setUrlHttp(String urlHttp) {
		this.urlHttp = urlHttp;
	}
	public String getUrlImage() {
		return urlImage;
	}
	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getFuente() {
		return fuente;
	}
	public void setFuente(String fuente) {
		this.fuente = fuente;
	}
	/**
	 * Takes the text after the first v=: a watch link ending in v=abc123 splits into the part
	 * before and abc123, and the result is the fixed thumbnail prefix, then abc123, then /1.jpg. A
	 * link without v= leaves only one part, so partes[1] throws ArrayIndexOutOfBoundsException.
	 */
	public String getYouTubeThumbnail(String urlYouTube){
		String[]partes=urlYouTube.split("v=");
	return "http://img.youtube.com/vi/"+partes[1]+"/1.jpg";
	}
}
