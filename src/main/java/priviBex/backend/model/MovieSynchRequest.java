package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request fields are boxed and start null. With default settings Gson omits any field left unset
 * when serialising.
 */
public class MovieSynchRequest  {
  
  /**
   * Integer, not int, so a count that was never set stays distinguishable as null.
   */
  @SerializedName("maxCount")
  private Integer maxCount = null;

  @SerializedName("lastUpdateTime")
  private String lastUpdateTime = null;

  @SerializedName("moviedbType")
  private String moviedbType = null;


  /**
   *   maxCount to be downloaded from the server
   * @return maxCount
  **/
 
  public Integer getMaxCount() {
    return maxCount;
  }

  public void setMaxCount(Integer maxCount) {
    this.maxCount = maxCount;
  }


  /**
   * last update lastUpdate Time
   * @return lastUpdateTime
  **/
 
  public String getLastUpdateTime() {
    return lastUpdateTime;
  }

  public void setLastUpdateTime(String lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }


  /**
   * moviedb type
   * @return moviedbType
  **/
 
  public String getMoviedbType() {
    return moviedbType;
  }

  public void setMoviedbType(String moviedbType) {
    this.moviedbType = moviedbType;
  }



}
