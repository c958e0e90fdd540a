/*
 * Fetches XML with a fresh DefaultHttpClient per call, parses it into a DOM and returns the
 * elements with the requested tag; getValue then reads child text from those elements.
 * getXmlFromUrl only extends the query before delegating to getNodeList. Failures return the
 * shared empty NodeList, so callers can loop up to getLength without null checks.
 */
package py.com.kari.pyfutbol.library;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Downloads an XML document by HTTP GET and hands back its elements of one name. Any failure
 * (no connection, an HTTP error, a body that is not XML) gives an empty NodeList.
 */
public class XMLParser {

	private static final NodeList EMPTY = new NodeList() {
		@Override
		public Node item(int index) {
			return null;
		}

		@Override
		public int getLength() {
			return 0;
		}
	};

	/**
	 * The params, if any, are added to the URL's query.
	 */
	public NodeList getXmlFromUrl(String url, String keyItem, List<NameValuePair> params) {
		if (params != null && !params.isEmpty()) {
			// A URL that already has a query gets '&': with query a=1 and params b=2 the result
			// ends in ?a=1&b=2; values are URL-encoded as UTF-8.
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + URLEncodedUtils.format(params, "UTF-8");
		}
		return getNodeList(url, keyItem);
	}

	public NodeList getNodeList(String url, String keyItem) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			byte[] body = EntityUtils.toByteArray(response.getEntity());
			// A non-200 status gives the empty list even when a body arrived.
			if (response.getStatusLine().getStatusCode() != 200 || body == null) {
				return EMPTY;
			}
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.parse(new ByteArrayInputStream(body));
			return doc.getElementsByTagName(keyItem);
		} catch (Exception e) {
			e.printStackTrace();
			return EMPTY;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * The text of the first element named tag inside item, or "" when there is none.
	 */
	public String getValue(Element item, String tag) {
		NodeList n = item.getElementsByTagName(tag);
		if (n.getLength() == 0) {
			return "";
		}
		String text = n.item(0).getTextContent();
		// Null text is mapped to "" as well, so callers always get a non-null string.
		return text == null ? "" : text;
	}
}
