/*
 * Carries a single asset id as a JSON request body, which Gson serializes under the key assetId.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

public class PostDetailsRequest   {
  @SerializedName("assetId")
  private String assetId = null;

  /**
   * Get assetId
   * @return assetId
   */
  public String getAssetId() {
    return assetId;
  }

  public void setAssetId(String assetId) {
    this.assetId = assetId;
  }


}
