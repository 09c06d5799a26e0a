/*
 * Single element of the "ids" list in Feedrequest, which Gson serializes as an object holding one
 * "celebid" string.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * celeb id
 */
public class FeedrequestIdsItem {
  @SerializedName("celebid")
  private String celebid = null;

  /**
   * Get celebid
   * @return celebid
   **/
  public String getCelebid() {
    return celebid;
  }

  public void setCelebid(String celebid) {
    this.celebid = celebid;
  }
}
