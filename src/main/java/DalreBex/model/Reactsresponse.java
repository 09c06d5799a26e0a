package DalreBex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reactsresponse: the post reacted to and its new total of reacts.
 */
public class Reactsresponse  {
  @SerializedName("postid")
  private String postid  = null;
  @SerializedName("totalReacts")
  private String totalReacts  = null;

  /**
   * Get postid
   * @return postid
   */
  public String getPostid() {
    return postid;
  }

  /**
   * Get totalReacts
   * @return totalReacts
   */
  public String getTotalReacts() {
    return totalReacts;
  }

  public void setPostid(String postid) {
    this.postid = postid;
  }

  public void setTotalReacts(String totalReacts) {
    this.totalReacts = totalReacts;
  }
}
