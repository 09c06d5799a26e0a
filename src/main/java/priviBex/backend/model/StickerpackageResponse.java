/*
 * Adds priority and viewCount to the sticker pack shape, and Gson reads and writes every field.
 * Values that look numeric stay strings, so any ranking needs explicit parsing.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class StickerpackageResponse   {
  @SerializedName("pack")
  private String pack = null;

  @SerializedName("url")
  private String url = null;

  /**
   * Kept as text, so sorting by this string is lexical and "10" sorts before "9". Parse it with
   * Integer.parseInt first, which throws on null or non-digit values.
   */
  @SerializedName("priority")
  private String priority = null;

  @SerializedName("viewCount")
  private String viewCount = null;

  @SerializedName("metadata")
  private List<Map<String, String>> metadata = null;

  /**
   * Get metadata
   * @return metadata
   */
  public List<Map<String, String>> getMetadata() {
    // Returns the live list, not a copy, and it is null when the metadata key was missing.
    return metadata;
  }

  public void setMetadata(List<Map<String, String>> metadata) {
    this.metadata = metadata;
  }


  /**
   * Get pack
   * @return pack
   */
  public String getPack() {
    return pack;
  }

  public void setPack(String pack) {
    this.pack = pack;
  }


  /**
   * Get priority
   * @return priority
   */
  public String getPriority() {
    return priority;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }


  /**
   * Get url
   * @return url
   */
  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }


  /**
   * Get viewCount
   * @return viewCount
   */
  public String getViewCount() {
    return viewCount;
  }

  public void setViewCount(String viewCount) {
    this.viewCount = viewCount;
  }

}
