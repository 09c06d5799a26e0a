/*
 * Response shared by movienowPost, movieoldPost and movierecentPost; Gson maps three JSON arrays
 * by key, and any array missing from the payload stays null.
 */
package priviBex.backend.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Movie Now Result
 */
public class MovieNowResponse {
  /**
   * Elements stay raw JsonObject trees, so the caller reads the field names and types inside each
   * movie entry; nothing here checks them.
   */
  @SerializedName("listMoviesdbRecent")
  private List<JsonObject> listMoviesdbRecent = null;

  @SerializedName("listMoviesdbOlder")
  private List<JsonObject> listMoviesdbOlder = null;

  @SerializedName("listMovieDB")
  private List<JsonObject> listMovieDB = null;

  /**
   * Get listMovieDB
   * @return listMovieDB
   **/
  public List<JsonObject> getListMovieDB() {
    return listMovieDB;
  }

  /**
   * Get listMoviesdbOlder
   * @return listMoviesdbOlder
   **/
  public List<JsonObject> getListMoviesdbOlder() {
    return listMoviesdbOlder;
  }

  /**
   * Get listMoviesdbRecent
   * @return listMoviesdbRecent
   **/
  public List<JsonObject> getListMoviesdbRecent() {
    return listMoviesdbRecent;
  }

  /**
   * Setters store the given list reference without copying, just as the getters hand it back.
   */
  public void setListMovieDB(List<JsonObject> listMovieDB) {
    this.listMovieDB = listMovieDB;
  }

  public void setListMoviesdbOlder(List<JsonObject> listMoviesdbOlder) {
    this.listMoviesdbOlder = listMoviesdbOlder;
  }

  public void setListMoviesdbRecent(List<JsonObject> listMoviesdbRecent) {
    this.listMoviesdbRecent = listMoviesdbRecent;
  }
}
