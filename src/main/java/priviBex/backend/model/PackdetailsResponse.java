/*
 * Wraps the list of sticker pack entries that Gson reads from the stickerpackList key. The list is
 * null when the key is absent and empty for [].
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackdetailsResponse {
  
  @SerializedName("stickerpackList")
  private List<PackdetailsResponseStickerpackListItem> stickerpackList = null;



  /**
   * Gets or Sets stickerpackList
   * @return stickerpackList
  **/
 
  public List<PackdetailsResponseStickerpackListItem> getStickerpackList() {
    return stickerpackList;
  }

  public void setStickerpackList(List<PackdetailsResponseStickerpackListItem> stickerpackList) {
    this.stickerpackList = stickerpackList;
  }



}
