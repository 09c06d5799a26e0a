package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

public class PackRequest  {
  
  /**
   * The JSON key "stickerpackename" must match the sender's spelling exactly. The Java name can
   * change without affecting it.
   */
  @SerializedName("stickerpackename")
  private String stickerpackename = null;

  @SerializedName("stickerpackLang")
  private String stickerpackLang = null;


  /**
   * name of the stickers pack ename to upgrade
   * @return stickerpackename
  **/
 
  public String getStickerpackename() {
    return stickerpackename;
  }

  /**
   * No check on null or empty names.
   */
  public void setStickerpackename(String stickerpackename) {
    this.stickerpackename = stickerpackename;
  }


  /**
   * name of the stickers pack language to upgrade
   * @return stickerpackLang
  **/
 
  public String getStickerpackLang() {
    return stickerpackLang;
  }

  public void setStickerpackLang(String stickerpackLang) {
    this.stickerpackLang = stickerpackLang;
  }



}
