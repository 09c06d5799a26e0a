package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * The edge values and drawtype are Strings. Nothing here parses them or checks any ordering
 * between the four edges.
 */
public class PersonalStickerResponseCustompackListDeltaItemFaceposition  {
  
  @SerializedName("top")
  private String top = null;

  @SerializedName("left")
  private String left = null;

  @SerializedName("bottom")
  private String bottom = null;

  @SerializedName("drawtype")
  private String drawtype = null;

  @SerializedName("right")
  private String right = null;


  /**
   * Gets or Sets top
   * @return top
  **/
 
  public String getTop() {
    return top;
  }

  /**
   * Setters accept any text, including null, so an unparseable edge only shows up when a caller
   * converts it.
   */
  public void setTop(String top) {
    this.top = top;
  }


  /**
   * Gets or Sets left
   * @return left
  **/
 
  public String getLeft() {
    return left;
  }

  public void setLeft(String left) {
    this.left = left;
  }


  /**
   * Gets or Sets bottom
   * @return bottom
  **/
 
  public String getBottom() {
    return bottom;
  }

  public void setBottom(String bottom) {
    this.bottom = bottom;
  }


  /**
   * Gets or Sets drawtype
   * @return drawtype
  **/

  public String getDrawtype() {
    return drawtype;
  }

  public void setDrawtype(String drawtype) {
    this.drawtype = drawtype;
  }


  /**
   * Gets or Sets right
   * @return right
  **/
 
  public String getRight() {
    return right;
  }

  public void setRight(String right) {
    this.right = right;
  }



}
