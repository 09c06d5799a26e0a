/*
 * Request body that names a sticker pack and its language, both as plain strings under Gson keys.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

public class StickerPackRequest   {
  /**
   * The wire key is spelled stickerpackename, so JSON that uses any other spelling leaves this
   * field null.
   */
  @SerializedName("stickerpackename")
  private String stickerpackename = null;

  @SerializedName("stickerpackLang")
      private String stickerpackLang = null;


  public String getStickerpackLang() {
    return stickerpackLang;
  }

  public void setStickerpackLang(String stickerpackLang) {
    this.stickerpackLang = stickerpackLang;
  }


  /**
   * Get stickerpackename
   * @return stickerpackename
   */
  public String getStickerpackename() {
    return stickerpackename;
  }

  public void setStickerpackename(String stickerpackename) {
    this.stickerpackename = stickerpackename;
  }


}
