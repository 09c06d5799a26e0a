package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * celeb post
 */
public class FeedresponsePostsListItem {
  @SerializedName("celebid")
  private String celebid = null;

  /**
   * Long.parseLong, needed to feed this into Feedrequest, throws on null or non-numeric text.
   */
  @SerializedName("postid")
  private String postid = null;

  @SerializedName("posttext")
  private String posttext = null;

  @SerializedName("contentType")
  private String contentType = null;

  /**
   * Marks single or multiple URLs but is kept as text; assetURL is one string either way.
   */
  @SerializedName("multipleurlflag")
  private String multipleurlflag = null;

  /**
   * The timestamp is a string in the server's format, and nothing here parses it.
   */
  @SerializedName("eventtimestamp")
  private String eventtimestamp = null;

  @SerializedName("event")
  private String event = null;

  @SerializedName("eventtype")
  private String eventtype = null;

  /**
   * A count sent as text, so parse it before any arithmetic or numeric sorting.
   */
  @SerializedName("totalReacts")
  private String totalReacts = null;

  @SerializedName("assetURL")
  private String assetURL = null;

  /**
   * URL string of image or animation
   * @return assetURL
   **/
  public String getAssetURL() {
    return assetURL;
  }

  /**
   * celeb id
   * @return celebid
   **/
  public String getCelebid() {
    return celebid;
  }

  /**
   * Get contentType
   * @return contentType
   **/
  public String getContentType() {
    return contentType;
  }

  /**
   * event text
   * @return event
   **/
  public String getEvent() {
    return event;
  }

  /**
   * event timestamp
   * @return eventtimestamp
   **/
  public String getEventtimestamp() {
    return eventtimestamp;
  }

  /**
   * event related text
   * @return eventtype
   **/
  public String getEventtype() {
    return eventtype;
  }

  /**
   * presence of single or multiple url
   * @return multipleurlflag
   **/
  public String getMultipleurlflag() {
    return multipleurlflag;
  }

  /**
   * post id
   * @return postid
   **/
  public String getPostid() {
    return postid;
  }

  /**
   * Body of the post
   * @return posttext
   **/
  public String getPosttext() {
    return posttext;
  }

  /**
   * total number of reactions
   * @return totalReacts
   **/
  public String getTotalReacts() {
    return totalReacts;
  }

  public void setAssetURL(String assetURL) {
    this.assetURL = assetURL;
  }

  public void setCelebid(String celebid) {
    this.celebid = celebid;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  public void setEventtimestamp(String eventtimestamp) {
    this.eventtimestamp = eventtimestamp;
  }

  public void setEventtype(String eventtype) {
    this.eventtype = eventtype;
  }

  public void setMultipleurlflag(String multipleurlflag) {
    this.multipleurlflag = multipleurlflag;
  }

  public void setPostid(String postid) {
    this.postid = postid;
  }

  public void setPosttext(String posttext) {
    this.posttext = posttext;
  }

  public void setTotalReacts(String totalReacts) {
    this.totalReacts = totalReacts;
  }
}
