/*
 * Gson fills one sticker pack's name, image URL, priority, view count and metadata from the
 * matching JSON keys. Each field stays null when its key is absent.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class PacklistResponse {
  
  @SerializedName("pack")
  private String pack = null;

  @SerializedName("url")
  private String url = null;

  /**
   * Priority and viewCount are strings, so ordering them as text puts "10" before "9". Parse them
   * first to get numeric order.
   */
  @SerializedName("priority")
  private String priority = null;

  @SerializedName("viewCount")
  private String viewCount = null;

  /**
   * Each list element is one flat string-to-string map, so a JSON number inside it arrives as its
   * text, with 3 becoming "3".
   */
  @SerializedName("metadata")
  private List<Map<String, String>> metadata = null;


  /**
   * pack name
   * @return pack
  **/
 
  public String getPack() {
    return pack;
  }

  public void setPack(String pack) {
    this.pack = pack;
  }


  /**
   * URL for the images
   * @return url
  **/
 
  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }


  /**
   * priority
   * @return priority
  **/
 
  public String getPriority() {
    return priority;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }


  /**
   * viewCount 
   * @return viewCount
  **/

  public String getViewCount() {
    return viewCount;
  }

  public void setViewCount(String viewCount) {
    this.viewCount = viewCount;
  }


  /**
   * metadata
   * @return metadata
  **/
 
  public List<Map<String, String>> getMetadata() {
    return metadata;
  }

  public void setMetadata(List<Map<String, String>> metadata) {
    this.metadata = metadata;
  }


}
