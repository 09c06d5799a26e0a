/*
 * Body of the deferred-transfer call: pack, user id and wallet address. It has setters only, so
 * its fields are read through serialization under the JSON keys in the SerializedName annotations.
 */
package polygonMint.model;

import com.google.gson.annotations.SerializedName;

/**
 * DelayedTransferRequest
 */
public class DelayedTransferRequest  {
  @SerializedName("chainAddress")
  private String chainAddress  = null;
  @SerializedName("nftpackName")
  private String nftpackName  = null;
  @SerializedName("nftUserid")
  private String nftUserid  = null;

  public void setChainAddress(String chainAddress) {
    this.chainAddress = chainAddress;
  }

  public void setNftpackName(String nftpackName) {
    this.nftpackName = nftpackName;
  }

  public void setNftUserid(String nftUserid) {
    this.nftUserid = nftUserid;
  }
}
