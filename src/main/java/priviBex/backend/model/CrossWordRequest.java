/*
 * Request body that Gson serializes for the crosswordsPost and crosswordsdeltaPost calls, carrying
 * only the "maxcount" key as a string.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * Crossword list request
 */
public class CrossWordRequest {
  @SerializedName("maxcount")
  private String maxcount = null;

  /**
   * Get maxcount
   * @return maxcount
   **/
  public String getMaxcount() {
    return maxcount;
  }

  public void setMaxcount(String maxcount) {
    this.maxcount = maxcount;
  }
}
