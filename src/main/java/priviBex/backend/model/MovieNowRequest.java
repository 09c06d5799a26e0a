package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * Movie Now Request
 */
public class MovieNowRequest {
  /**
   * An Integer, while CrossWordRequest sends its count as a string; the key spelling differs too,
   * maxCount versus maxcount.
   */
  @SerializedName("maxCount")
  private Integer maxCount = null;

  @SerializedName("lastUpdateTime")
  private String lastUpdateTime = null;

  /**
   * One of MovieNow, MovieOld or MovieRecent per its getter doc, alongside the three POST paths of
   * GetMovieNowClient.
   */
  @SerializedName("moviedbType")
  private String moviedbType = null;

  /**
   * DB last update timestamp
   * @return lastUpdateTime
   **/
  public String getLastUpdateTime() {
    return lastUpdateTime;
  }

  /**
   * Maximum number of movie entries
   * @return maxCount
   **/
  public Integer getMaxCount() {
    return maxCount;
  }

  /**
   * MovieNow / MovieOld / MovieRecent
   * @return moviedbType
   **/
  public String getMoviedbType() {
    return moviedbType;
  }

  public void setLastUpdateTime(String lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }

  public void setMaxCount(Integer maxCount) {
    this.maxCount = maxCount;
  }

  public void setMoviedbType(String moviedbType) {
    this.moviedbType = moviedbType;
  }
}
