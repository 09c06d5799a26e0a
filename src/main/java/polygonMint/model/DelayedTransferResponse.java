package polygonMint.model;

import com.google.gson.annotations.SerializedName;

/**
 * DelayedTransferResponse: the service's answer as text; callers look for "Success" in it.
 */
public class DelayedTransferResponse  {
  @SerializedName("body")
  private String body  = null;

  public String getBody() {
    return body;
  }
}
