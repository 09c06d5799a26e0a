/*
 * Wraps the custom sticker records that Gson reads from custompackListDelta. The field is null
 * when the key is missing and an empty list for [].
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalStickerResponse {
  
  @SerializedName("custompackListDelta")
  private List<PersonalStickerResponseCustompackListDeltaItem> custompackListDelta = null;



  /**
   * custompackListDelta
   * @return custompackListDelta
  **/
 
  public List<PersonalStickerResponseCustompackListDeltaItem> getCustompackListDelta() {
    return custompackListDelta;
  }

  public void setCustompackListDelta(List<PersonalStickerResponseCustompackListDeltaItem> custompackListDelta) {
    this.custompackListDelta = custompackListDelta;
  }



}
