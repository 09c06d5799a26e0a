/*
 * Response model for VeldeLinClient's POST / call: Gson fills the token and identityId fields from
 * the JSON reply, and callers read them through the getters.
 */
package VeldeLin.model;

import com.google.gson.annotations.SerializedName;

/**
 * AuthResponse
 */

public class AuthResponse  {
  /**
   * Either field stays null when the reply lacks its key.
   */
  @SerializedName("token")
  private String token  = null;

  @SerializedName("identityId")
  private String identityId  = null;



  /**
   * Get identityId
   * @return identityId
   */
  public String getIdentityId() {
    return identityId;
  }


  /**
   * Get token
   * @return token
   */
  public String getToken() {
    return token;
  }

  public void setIdentityId(String identityId) {
    this.identityId = identityId;
  }

  public void setToken(String token) {
    this.token = token;
  }


}
