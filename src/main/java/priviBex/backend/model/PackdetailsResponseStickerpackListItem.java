package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String with no default. A key missing from the JSON leaves its field null.
 */
public class PackdetailsResponseStickerpackListItem {
  
  @SerializedName("packName")
  private String packName = null;

  @SerializedName("tamilName")
  private String tamilName = null;

  @SerializedName("packUrl")
  private String packUrl = null;

  /**
   * Counts and priority arrive as Strings. Sorting them as text misorders numbers:
   * "10".compareTo("9") is negative, so parse before comparing.
   */
  @SerializedName("stickerCount")
  private String stickerCount = null;

  @SerializedName("priority")
  private String priority = null;

  @SerializedName("viewCount")
  private String viewCount = null;


  /**
   * Gets or Sets packName
   * @return packName
  **/
 
  public String getPackName() {
    return packName;
  }

  public void setPackName(String packName) {
    this.packName = packName;
  }


  /**
   * Gets or Sets tamilName
   * @return tamilName
  **/
 
  public String getTamilName() {
    return tamilName;
  }

  public void setTamilName(String tamilName) {
    this.tamilName = tamilName;
  }


  /**
   * Gets or Sets packUrl
   * @return packUrl
  **/
 
  public String getPackUrl() {
    return packUrl;
  }

  public void setPackUrl(String packUrl) {
    this.packUrl = packUrl;
  }


  /**
   * Gets or Sets stickerCount
   * @return stickerCount
  **/

  public String getStickerCount() {
    return stickerCount;
  }

  /**
   * Not parsed on set, so non-numeric text is accepted.
   */
  public void setStickerCount(String stickerCount) {
    this.stickerCount = stickerCount;
  }


  /**
   * Gets or Sets Priority
   * @return priority
  **/
 
  public String getPriority() {
    return priority;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }


  /**
   * Gets or Sets viewCount
   * @return viewCount
  **/
 
  public String getViewCount() {
    return viewCount;
  }

  public void setViewCount(String viewCount) {
    this.viewCount = viewCount;
  }



}
