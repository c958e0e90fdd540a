/*
 * Downloads the station list as XML from the second data server and turns each item element into a
 * RadioTv. The work runs on the calling thread, the list keeps document order, and it is empty
 * when the feed has no items.
 */
package py.com.kari.pyfutbol;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import py.com.kari.pyfutbol.library.CommonUtilities;
import py.com.kari.pyfutbol.library.XMLParser;

public class RadioTvAdapter {
	
public static final ArrayList<RadioTv> GetAll(){
		
		ArrayList<RadioTv> radiotvs = new ArrayList<RadioTv>();
        XMLParser parser = new XMLParser();
        NodeList nl = parser.getNodeList(CommonUtilities.SERVER2_URL + "/pyf/Radio.xml" , RadioTv.KEY_ITEM);
        for(int i = 0; i < nl.getLength(); i++ ){
        	RadioTv radioTv = new RadioTv();
            Element e = (Element) nl.item(i);
            // Each field comes from the child tag named by the matching RadioTv key constant, so
            // renaming a tag in the feed means changing that constant.
            radioTv.setIdRadio(parser.getValue(e, RadioTv.KEY_ID_RADIO));
            radioTv.setNombre(parser.getValue(e,  RadioTv.KEY_NOMBRE));
            radioTv.setLogo(parser.getValue(e,  RadioTv.KEY_LOGO));
            radioTv.setEsTV(parser.getValue(e,  RadioTv.KEY_ES_TV));
            radioTv.setUrl(parser.getValue(e , RadioTv.KEY_URL));
            radiotvs.add(radioTv);
        }
        
        return radiotvs;

	}

}
