package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * Other parameters for flip,point, paint and Rotation angle
 */
public class CustomStickerResponseCustompackListItemOthers {
  /**
   * Most keys here start with a capital letter, while data1, data2 and zAxisangle do not; keep
   * each annotation spelt exactly.
   */
  @SerializedName("Rotationangle")
  private String rotationangle = null;

  @SerializedName("Paintformat")
  private String paintformat = null;

  /**
   * For Point, data2 holds the X and Y points as CSV and data1 gives the total points, so a caller
   * splits data2 on commas.
   */
  @SerializedName("data2")
  private String data2 = null;

  @SerializedName("data1")
  private String data1 = null;

  @SerializedName("FaceLocation")
  private String faceLocation = null;

  @SerializedName("StickerName")
  private String stickerName = null;

  /**
   * Both angles arrive as strings and must be parsed before use.
   */
  @SerializedName("zAxisangle")
  private String zAxisangle = null;

  @SerializedName("FilterName")
  private String filterName = null;

  /**
   * first parameter field: Flip: x, y, xy; Point: Total Points; Paint: fill / line / rectangle / oval
   * @return data1
   **/
  public String getData1() {
    return data1;
  }

  /**
   * second parameter field: Flip: don't care; Point: X and Y points: shall be CSV
   * @return data2
   **/
  public String getData2() {
    return data2;
  }

  /**
   * face location
   * @return faceLocation
   **/
  public String getFaceLocation() {
    return faceLocation;
  }

  /**
   * Filter name
   * @return filterName
   **/
  public String getFilterName() {
    return filterName;
  }

  /**
   * Paint format: Fill, Border, rectangle, Oval
   * @return paintformat
   **/
  public String getPaintformat() {
    return paintformat;
  }

  /**
   * rotation angle
   * @return rotationangle
   **/
  public String getRotationangle() {
    return rotationangle;
  }

  /**
   * Sticker name
   * @return stickerName
   **/
  public String getStickerName() {
    return stickerName;
  }

  /**
   * z axis angle
   * @return zAxisangle
   **/
  public String getZAxisangle() {
    return zAxisangle;
  }

  public void setData1(String data1) {
    this.data1 = data1;
  }

  public void setData2(String data2) {
    this.data2 = data2;
  }

  public void setFaceLocation(String faceLocation) {
    this.faceLocation = faceLocation;
  }

  public void setFilterName(String filterName) {
    this.filterName = filterName;
  }

  public void setPaintformat(String paintformat) {
    this.paintformat = paintformat;
  }

  public void setRotationangle(String rotationangle) {
    this.rotationangle = rotationangle;
  }

  public void setStickerName(String stickerName) {
    this.stickerName = stickerName;
  }

  public void setZAxisangle(String zAxisangle) {
    this.zAxisangle = zAxisangle;
  }
}
