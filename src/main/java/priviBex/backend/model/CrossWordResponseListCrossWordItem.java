/*
 * One entry of the crossword list, with each JSON key mapped by Gson onto a string field; a key
 * missing from the payload leaves its field null.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * crossword details
 */
public class CrossWordResponseListCrossWordItem {
  @SerializedName("celebname")
  private String celebname = null;

  /**
   * Kept as raw text and never parsed into a boolean here, so callers compare the string
   * themselves.
   */
  @SerializedName("available")
  private String available = null;

  @SerializedName("puzzlename")
  private String puzzlename = null;

  /**
   * The annotation ties this field to the JSON key "puzurl", so renaming the Java field does not
   * change the wire name.
   */
  @SerializedName("puzurl")
  private String puzurl = null;

  /**
   * Get available
   * @return available
   **/
  public String getAvailable() {
    return available;
  }

  /**
   * celeb name
   * @return celebname
   **/
  public String getCelebname() {
    return celebname;
  }

  /**
   * puzzle URL
   * @return puzurl
   **/
  public String getPuzurl() {
    return puzurl;
  }

  /**
   * name of puzzle
   * @return puzzlename
   **/
  public String getPuzzlename() {
    return puzzlename;
  }

  public void setAvailable(String available) {
    this.available = available;
  }

  public void setCelebname(String celebname) {
    this.celebname = celebname;
  }

  public void setPuzurl(String puzurl) {
    this.puzurl = puzurl;
  }

  public void setPuzzlename(String puzzlename) {
    this.puzzlename = puzzlename;
  }
}
