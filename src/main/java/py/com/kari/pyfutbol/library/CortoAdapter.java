/*
 * Fetches the recent timeline of one account from the Twitter REST API and reduces each status to
 * a Corto. The request runs synchronously on the calling thread with a new HTTP client, and the
 * body is parsed as a JSON array. Any failure is printed and swallowed, so callers get whatever
 * entries were built before the error, possibly none.
 */
package py.com.kari.pyfutbol.library;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class CortoAdapter {
  
  public static final ArrayList<Corto> fetchTwitterTimeline() {
  ArrayList<Corto> cortos = new ArrayList<Corto>();
	try {
		String timelineUrl = CommonUtilities.TWITTER_URL + "/1/statuses/user_timeline.json?include_entities=true&include_rts=true&screen_name=example_account&count=20&exclude_replies=true";
		HttpClient client = new DefaultHttpClient();
		BasicHttpContext localContext = new BasicHttpContext();
		HttpHost target = HttpHost.create(CommonUtilities.TWITTER_URL);
		HttpGet httpget = new HttpGet(timelineUrl);
		httpget.setHeader("Content-Type", "application/json");
		HttpResponse response = client.execute(target, httpget, localContext);
		HttpEntity entity = response.getEntity();

		JSONArray ja = new JSONArray(EntityUtils.toString(entity));

		for (int i = 0; i < ja.length() ; i++) {
			
			JSONObject jo = ja.getJSONObject(i);
			// For a retweet, the name, text and image come from the original status and its
			// author, not from the account that retweeted it.
			if(jo.has("retweeted_status"))
			{
				Corto tweet = new Corto(jo.getJSONObject("retweeted_status").getJSONObject("user").getString("name"), jo.getJSONObject("retweeted_status").getString("text"), jo.getJSONObject("retweeted_status").getJSONObject("user").getString("profile_image_url"));
				cortos.add(tweet);				
			}else{
				Corto tweet = new Corto(jo.getJSONObject("user").getString("name"), jo.getString("text"), jo.getJSONObject("user").getString("profile_image_url"));
				cortos.add(tweet);					
			}
		}

	} catch (Exception e) {
		e.printStackTrace();
	}
	return cortos;
    
  }
}
