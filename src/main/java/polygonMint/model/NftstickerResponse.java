package polygonMint.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * NftstickerResponse: the pack name and one string-to-string map per sticker ("Name", ...).
 */
public class NftstickerResponse  {
  @SerializedName("pack")
  private String pack  = null;
  @SerializedName("metadata")
  private List<Map<String, String>> metadata  = null;

  public String getPack() {
    return pack;
  }

  public List<Map<String, String>> getMetadata() {
    return metadata;
  }
}
