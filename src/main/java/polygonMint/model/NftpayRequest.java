/*
 * Body of the paid-order call. It carries the same pack, user and wallet keys as the deferred
 * transfer, plus email, product id and the store's purchase token. Callers fill it through the
 * setters alone. The service sees each field under the JSON key named in its annotation, not under
 * the Java field name.
 */
package polygonMint.model;

import com.google.gson.annotations.SerializedName;

/**
 * NftpayRequest: the paid order to confirm and the wallet address the item goes to.
 */
public class NftpayRequest  {
  @SerializedName("chainAddress")
  private String chainAddress  = null;
  @SerializedName("nftpackName")
  private String nftpackName  = null;
  @SerializedName("nftUserid")
  private String nftUserid  = null;
  @SerializedName("emailId")
  private String emailId  = null;
  @SerializedName("productId")
  private String productId  = null;
  @SerializedName("purchaseToken")
  private String purchaseToken  = null;

  public void setChainAddress(String chainAddress) {
    this.chainAddress = chainAddress;
  }

  public void setNftpackName(String nftpackName) {
    this.nftpackName = nftpackName;
  }

  public void setNftUserid(String nftUserid) {
    this.nftUserid = nftUserid;
  }

  public void setEmailId(String emailId) {
    this.emailId = emailId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setPurchaseToken(String purchaseToken) {
    this.purchaseToken = purchaseToken;
  }
}
