/*
 * Holds one timeline entry as built by CortoAdapter: the author's display name, the text and the
 * profile image address.
 */
package py.com.kari.pyfutbol.library;

public class Corto {
  static final String URL = "https://api.twitter.com/1/statuses/user_timeline.json?include_entities=true&include_rts=true&screen_name=example_account&count=20&exclude_replies=true";
  
  public String username;
  public String message;
  public String image_url;
  public Corto (String name, String message, String image_url) {
    this.username = name;
    this.message = message;
    this.image_url = image_url;
  }

}
