/*
 * Request body for DalreBexClient's POST /feeds call, carrying a post id and a react type that
 * callers set before sending.
 */
package DalreBex.model;

import com.google.gson.annotations.SerializedName;

/**
 * ReactsPost
 */

public class ReactsPost  {
  /**
   * SerializedName fixes the JSON key, so renaming this field leaves the wire format unchanged.
   */
  @SerializedName("postid")
  private String postid  = null;

  @SerializedName("reacttype")
  private String reacttype  = null;


  /**
   * Get postid
   * @return postid
   */
  public String getPostid() {
    return postid;
  }

  /**
   * Get reacttype
   * @return reacttype
   */
  public String getReacttype() {
    return reacttype;
  }

  public void setPostid(String postid) {
    this.postid = postid;
  }
  public void setReacttype(String reacttype) {
    this.reacttype = reacttype;
  }


}
