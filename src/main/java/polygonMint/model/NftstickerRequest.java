/*
 * Body of the sticker lookup. The JSON key "stickerpackename" is sent exactly as spelled, so it
 * must stay in step with what the service expects.
 */
package polygonMint.model;

import com.google.gson.annotations.SerializedName;

/**
 * NftstickerRequest: the premium pack whose stickers the user owns.
 */
public class NftstickerRequest  {
  @SerializedName("stickerpackename")
  private String stickerpackename  = null;
  @SerializedName("nftUserid")
  private String nftUserid  = null;

  public void setStickerpackename(String stickerpackename) {
    this.stickerpackename = stickerpackename;
  }

  public void setNftUserid(String nftUserid) {
    this.nftUserid = nftUserid;
  }
}
