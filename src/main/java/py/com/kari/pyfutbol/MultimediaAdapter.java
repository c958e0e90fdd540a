/*
 * Turns the multimedia XML feed into a list of Multimedia objects. XMLParser supplies every
 * element named by KEY_ITEM, and each child value named by the other KEY_ constants is copied into
 * a new object through its setter.
 */
package py.com.kari.pyfutbol;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import py.com.kari.pyfutbol.library.XMLParser;

public class MultimediaAdapter {
	public static final ArrayList<Multimedia> GetAll(){
		ArrayList<Multimedia> multimedias = new ArrayList<Multimedia>();
		XMLParser parser = new XMLParser();
		NodeList nl = parser.getNodeList(Multimedia.URL,Multimedia.KEY_ITEM);
		// Items keep feed order, and a feed with no matching elements yields an empty list.
		for (int i = 0; i < nl.getLength(); i++) {
			Multimedia multimedia = new Multimedia();
			Element e = (Element) nl.item(i);
			multimedia.setIdMultimedia(parser.getValue(e, Multimedia.KEY_ID_MULTIMEDIA));
			multimedia.setDescripcion(parser.getValue(e, Multimedia.KEY_DESCRIPCION));
			multimedia.setDescripcionLarga(parser.getValue(e, Multimedia.KEY_DESCRIPCION_LARGA));
			multimedia.setEsVideo(parser.getValue(e, Multimedia.KEY_ES_VIDEO));
			multimedia.setUrlHttp(parser.getValue(e, Multimedia.KEY_URL_HTTP));			
			multimedia.setUrlImage(parser.getValue(e,Multimedia.KEY_URL_IMAGE));
			multimedia.setFuente(parser.getValue(e, Multimedia.KEY_FUENTE));
			multimedia.setFecha(parser.getValue(e, Multimedia.KEY_FECHA));			
			multimedias.add(multimedia);
		}
		return multimedias;
	}
}
