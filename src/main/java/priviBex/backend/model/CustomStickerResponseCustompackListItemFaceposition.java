package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * Optional face position field: drawtype may be Rectangle / Point /
 * Point-Rectangle
 */
public class CustomStickerResponseCustompackListItemFaceposition {
  /**
   * The edges arrive as strings and the whole object is optional, so parsing must handle null at
   * both levels.
   */
  @SerializedName("top")
  private String top = null;

  @SerializedName("left")
  private String left = null;

  @SerializedName("bottom")
  private String bottom = null;

  /**
   * One of Rectangle, Point or Point-Rectangle per the class doc, held as plain text, so matching
   * is by exact string.
   */
  @SerializedName("drawtype")
  private String drawtype = null;

  @SerializedName("right")
  private String right = null;

  /**
   * Get bottom
   * @return bottom
   **/
  public String getBottom() {
    return bottom;
  }

  /**
   * Get drawtype
   * @return drawtype
   **/
  public String getDrawtype() {
    return drawtype;
  }

  /**
   * Get left
   * @return left
   **/
  public String getLeft() {
    return left;
  }

  /**
   * Get right
   * @return right
   **/
  public String getRight() {
    return right;
  }

  /**
   * Get top
   * @return top
   **/
  public String getTop() {
    return top;
  }

  public void setBottom(String bottom) {
    this.bottom = bottom;
  }

  public void setDrawtype(String drawtype) {
    this.drawtype = drawtype;
  }

  public void setLeft(String left) {
    this.left = left;
  }

  public void setRight(String right) {
    this.right = right;
  }

  public void setTop(String top) {
    this.top = top;
  }
}
