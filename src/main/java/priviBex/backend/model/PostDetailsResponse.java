/*
 * Wraps the list of detail post URLs read from the detailposturls JSON key; the list is null, not
 * empty, when the key is absent.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostDetailsResponse   {
  @SerializedName("detailposturls")
  private List<String> detailposturls = null;

  /**
   * Get detailposturls
   * @return detailposturls
   */
  public List<String> getDetailposturls() {
    return detailposturls;
  }

  public void setDetailposturls(List<String> detailposturls) {
    this.detailposturls = detailposturls;
  }


}
