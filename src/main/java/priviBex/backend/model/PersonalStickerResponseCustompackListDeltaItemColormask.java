package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON keys are capitalised ("Red", "Blue", "Alpha", "Green") while the fields are lowercase.
 * Gson matches keys case-sensitively.
 */
public class PersonalStickerResponseCustompackListDeltaItemColormask {
  
  @SerializedName("Red")
  private String red = null;

  @SerializedName("Blue")
  private String blue = null;

  @SerializedName("Alpha")
  private String alpha = null;

  @SerializedName("Green")
  private String green = null;


  /**
   * Gets or Sets red
   * @return red
  **/
 
  public String getRed() {
    return red;
  }

  /**
   * Channel values are Strings with no range check, so callers must parse them.
   */
  public void setRed(String red) {
    this.red = red;
  }


  /**
   * Gets or Sets Blue
   * @return blue
  **/

  public String getBlue() {
    return blue;
  }

  public void setBlue(String blue) {
    this.blue = blue;
  }


  /**
   * Gets or Sets Alpha
   * @return alpha
  **/
 
  public String getAlpha() {
    return alpha;
  }

  public void setAlpha(String alpha) {
    this.alpha = alpha;
  }


  /**
   * Gets or Sets green
   * @return green
  **/
 
  public String getGreen() {
    return green;
  }

  public void setGreen(String green) {
    this.green = green;
  }



}
