/*
 * Response that Gson fills from getcustomstickerPost, turning the "custompackList" array into
 * typed entries that carry names, URLs, priority, colour mask, face position and other parameters.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of custom sticker pack entries
 */
public class CustomStickerResponse {
  @SerializedName("custompackList")
  private List<CustomStickerResponseCustompackListItem> custompackList = null;

  /**
   * Get custompackList
   * @return custompackList
   **/
  public List<CustomStickerResponseCustompackListItem> getCustompackList() {
    // Returns the stored list itself, not a copy; it is null when the key is absent.
    return custompackList;
  }

  public void setCustompackList(List<CustomStickerResponseCustompackListItem> custompackList) {
    this.custompackList = custompackList;
  }
}
