package polygonMint.model;

import com.google.gson.annotations.SerializedName;

/**
 * NftpayResponse: the service's answer as text; callers look for "Success" in it.
 */
public class NftpayResponse  {
  @SerializedName("body")
  private String body  = null;

  public String getBody() {
    return body;
  }
}
