/*
 * Gson fills three lists of movie delta records from the JSON keys listMoviesDbDeleta,
 * listMoviesdbRecentDelta and listMoviesdbOlderDelta. Entries stay raw JsonObject trees, so their
 * contents are not checked at parse time, and each caller reads their members by name.
 */
package priviBex.backend.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieSynchResponse {
  
  /**
   * The serialized name must match the JSON key letter for letter, including its spelling and
   * casing. The list is null, not empty, when the key is missing.
   */
  @SerializedName("listMoviesDbDeleta")
  private List<JsonObject> listMoviesDbDeleta = null;

  @SerializedName("listMoviesdbRecentDelta")
  private List<JsonObject> listMoviesdbRecentDelta = null;

  @SerializedName("listMoviesdbOlderDelta")
  private List<JsonObject> listMoviesdbOlderDelta = null;



  /**
   * List of the old moviesdb
   * @return listMoviesdbOlderDelta
  **/
 
  public List<JsonObject> getListMoviesdbOlderDelta() {
    return listMoviesdbOlderDelta;
  }

  public void setListMoviesdbOlderDelta(List<JsonObject> listMoviesdbOlderDelta) {
    this.listMoviesdbOlderDelta = listMoviesdbOlderDelta;
  }


  /**
   * list of moviesdb recent data
   * @return listMoviesdbRecentDelta
  **/
 
  public List<JsonObject> getListMoviesdbRecentDelta() {
    return listMoviesdbRecentDelta;
  }

  public void setListMoviesdbRecentDelta(List<JsonObject> listMoviesdbRecentDelta) {
    this.listMoviesdbRecentDelta = listMoviesdbRecentDelta;
  }


  /**
   * Get listMoviesDbDeleta
   * @return listMoviesDbDeleta
  **/
 
  public List<JsonObject> getlistMoviesDbDeleta() {
    return listMoviesDbDeleta;
  }

  public void setlistMoviesDbDeleta(List<JsonObject> listMoviesDbDeleta) {
    this.listMoviesDbDeleta = listMoviesDbDeleta;
  }


}
