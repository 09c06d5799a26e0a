/*
 * Describes one sticker pack returned as JSON: its name, a URL and a list of string-to-string
 * metadata maps, all filled by Gson.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class StickerPackResponse   {
  @SerializedName("pack")
  private String pack = null;

  @SerializedName("url")
  private String url = null;

  @SerializedName("metadata")
  private List<Map<String, String>> metadata = null;

  /**
   * Get metadata
   * @return metadata
   */
  public List<Map<String, String>> getMetadata() {
    // Returns the stored list itself, so changes a caller makes to the list or its maps also
    // change this object.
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
   * Get url
   * @return url
   */
  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }


}
