package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Feed request
 */
public class Feedrequest {
  /**
   * Boxed types let a field stay null; with Gson's default settings, a null field is left out of
   * the JSON.
   */
  @SerializedName("count")
  private Integer count = null;

  /**
   * Post ids are Long here but String in FeedresponsePostsListItem, so a response postid must be
   * parsed before it can bound a request.
   */
  @SerializedName("topostid")
  private Long topostid = null;

  @SerializedName("frompostid")
  private Long frompostid = null;

  @SerializedName("ids")
  private List<FeedrequestIdsItem> ids = null;

  /**
   * number of entry values in this request
   * @return count
   **/
  public Integer getCount() {
    return count;
  }

  /**
   * Get frompostid
   * @return frompostid
   **/
  public Long getFrompostid() {
    return frompostid;
  }

  /**
   * List of celeb ids
   * @return ids
   **/
  public List<FeedrequestIdsItem> getIds() {
    return ids;
  }

  /**
   * Get topostid
   * @return topostid
   **/
  public Long getTopostid() {
    return topostid;
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public void setFrompostid(Long frompostid) {
    this.frompostid = frompostid;
  }

  public void setIds(List<FeedrequestIdsItem> ids) {
    this.ids = ids;
  }

  public void setTopostid(Long topostid) {
    this.topostid = topostid;
  }
}
