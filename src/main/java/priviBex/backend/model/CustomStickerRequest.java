package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * Custom sticker request
 */
public class CustomStickerRequest {
  /**
   * The JSON keys must match the server's spelling exactly, including the mixed case of
   * custompackName and custStickerName.
   */
  @SerializedName("custompackName")
  private String custompackName = null;

  @SerializedName("custStickerName")
  private String custStickerName = null;

  /**
   * sticker name in the custom package
   * @return custStickerName
   **/
  public String getCustStickerName() {
    return custStickerName;
  }

  /**
   * name of custom sticker package
   * @return custompackName
   **/
  public String getCustompackName() {
    return custompackName;
  }

  public void setCustStickerName(String custStickerName) {
    this.custStickerName = custStickerName;
  }

  public void setCustompackName(String custompackName) {
    this.custompackName = custompackName;
  }
}
