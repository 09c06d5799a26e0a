/*
 * Colour mask that Gson reads from the capitalised JSON keys "Red", "Blue", "Alpha" and "Green"
 * into lowercase fields, all kept as strings.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * colormask value
 */
public class CustomStickerResponseCustompackListItemColormask {
  /**
   * Without this annotation Gson would look for the key "red" and leave the field null.
   */
  @SerializedName("Red")
  private String red = null;

  @SerializedName("Blue")
  private String blue = null;

  @SerializedName("Alpha")
  private String alpha = null;

  @SerializedName("Green")
  private String green = null;

  /**
   * alpha value
   * @return alpha
   **/
  public String getAlpha() {
    return alpha;
  }

  /**
   * blue value
   * @return blue
   **/
  public String getBlue() {
    return blue;
  }

  /**
   * green value
   * @return green
   **/
  public String getGreen() {
    return green;
  }

  /**
   * Red Value
   * @return red
   **/
  public String getRed() {
    return red;
  }

  /**
   * Setters store the text as given; any numeric parsing or range check is left to the caller.
   */
  public void setAlpha(String alpha) {
    this.alpha = alpha;
  }

  public void setBlue(String blue) {
    this.blue = blue;
  }

  public void setGreen(String green) {
    this.green = green;
  }

  public void setRed(String red) {
    this.red = red;
  }
}
