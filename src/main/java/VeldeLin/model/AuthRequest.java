package VeldeLin.model;

import com.google.gson.annotations.SerializedName;

/**
 * AuthRequest: the signed-in user's id, for which a developer-authenticated token is asked.
 */
public class AuthRequest  {
  @SerializedName("uid")
  private String uid  = null;

  /**
   * Get uid
   * @return uid
   */
  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }
}
