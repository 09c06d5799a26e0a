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

  public String getChainAddress() {
    return chainAddress;
  }

  public void setChainAddress(String chainAddress) {
    this.chainAddress = chainAddress;
  }

  public String getNftpackName() {
    return nftpackName;
  }

  public void setNftpackName(String nftpackName) {
    this.nftpackName = nftpackName;
  }

  public String getNftUserid() {
    return nftUserid;
  }

  public void setNftUserid(String nftUserid) {
    this.nftUserid = nftUserid;
  }
}
