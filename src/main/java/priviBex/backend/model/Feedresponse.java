/*
 * Response that Gson fills from feedsPost or feedsdeltaPost, mapping the "postsList" array onto
 * typed post items.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of posts
 */
public class Feedresponse {
  @SerializedName("postsList")
  private List<FeedresponsePostsListItem> postsList = null;

  /**
   * Get postsList
   * @return postsList
   **/
  public List<FeedresponsePostsListItem> getPostsList() {
    // Returns the stored list itself, not a copy; it is null when the key is absent.
    return postsList;
  }

  public void setPostsList(List<FeedresponsePostsListItem> postsList) {
    this.postsList = postsList;
  }
}
