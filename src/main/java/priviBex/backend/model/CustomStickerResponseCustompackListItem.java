package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sticker pack content
 */
public class CustomStickerResponseCustompackListItem {
  /**
   * The custompackName and custStickerName keys repeat those sent in CustomStickerRequest.
   */
  @SerializedName("custompackName")
  private String custompackName = null;

  @SerializedName("custStickerName")
  private String custStickerName = null;

  @SerializedName("facemaskurl")
  private String facemaskurl = null;

  @SerializedName("stickerurl")
  private String stickerurl = null;

  /**
   * Priority and usagecount are strings, so ordering by priority needs a numeric parse; as text,
   * "10" sorts before "9".
   */
  @SerializedName("priority")
  private String priority = null;

  @SerializedName("packName")
  private String packName = null;

  /**
   * The field name follows the JSON key tamilpackNname letter for letter, and Gson binds only that
   * exact key.
   */
  @SerializedName("tamilpackNname")
  private String tamilpackNname = null;

  @SerializedName("usagecount")
  private String usagecount = null;

  @SerializedName("gender")
  private String gender = null;

  /**
   * A yes or no string per its getter doc, not a boolean, so test the text.
   */
  @SerializedName("editable")
  private String editable = null;

  @SerializedName("ext1")
  private String ext1 = null;

  @SerializedName("ext2")
  private String ext2 = null;

  /**
   * These three nested objects stay null when the server leaves them out; check before reading
   * their fields.
   */
  @SerializedName("others")
  private CustomStickerResponseCustompackListItemOthers others = null;

  @SerializedName("faceposition")
  private CustomStickerResponseCustompackListItemFaceposition faceposition = null;

  @SerializedName("colormask")
  private CustomStickerResponseCustompackListItemColormask colormask = null;

  /**
   * Get colormask
   * @return colormask
   **/
  public CustomStickerResponseCustompackListItemColormask getColormask() {
    return colormask;
  }

  /**
   * sticker name in the custom package
   * @return custStickerName
   **/
  public String getCustStickerName() {
    return custStickerName;
  }

  /**
   * name of custom sticker package
   * @return custompackName
   **/
  public String getCustompackName() {
    return custompackName;
  }

  /**
   * yes or no for the edit operation, including flipping / painting / etc
   * @return editable
   **/
  public String getEditable() {
    return editable;
  }

  /**
   * Extended field 1
   * @return ext1
   **/
  public String getExt1() {
    return ext1;
  }

  /**
   * Extended field 2
   * @return ext2
   **/
  public String getExt2() {
    return ext2;
  }

  /**
   * personal mask file name
   * @return facemaskurl
   **/
  public String getFacemaskurl() {
    return facemaskurl;
  }

  /**
   * Get faceposition
   * @return faceposition
   **/
  public CustomStickerResponseCustompackListItemFaceposition getFaceposition() {
    return faceposition;
  }

  /**
   * Gender: Male / Female
   * @return gender
   **/
  public String getGender() {
    return gender;
  }

  /**
   * Get others
   * @return others
   **/
  public CustomStickerResponseCustompackListItemOthers getOthers() {
    return others;
  }

  /**
   * name of sticker package
   * @return packName
   **/
  public String getPackName() {
    return packName;
  }

  /**
   * Sticker Priority for order Sticker pack list
   * @return priority
   **/
  public String getPriority() {
    return priority;
  }

  /**
   * image file name
   * @return stickerurl
   **/
  public String getStickerurl() {
    return stickerurl;
  }

  /**
   * Tamil package name: name of sticker package
   * @return tamilpackNname
   **/
  public String getTamilpackNname() {
    return tamilpackNname;
  }

  /**
   * total usage count
   * @return usagecount
   **/
  public String getUsagecount() {
    return usagecount;
  }

  public void setColormask(CustomStickerResponseCustompackListItemColormask colormask) {
    this.colormask = colormask;
  }

  public void setCustStickerName(String custStickerName) {
    this.custStickerName = custStickerName;
  }

  public void setCustompackName(String custompackName) {
    this.custompackName = custompackName;
  }

  public void setEditable(String editable) {
    this.editable = editable;
  }

  public void setExt1(String ext1) {
    this.ext1 = ext1;
  }

  public void setExt2(String ext2) {
    this.ext2 = ext2;
  }

  public void setFacemaskurl(String facemaskurl) {
    this.facemaskurl = facemaskurl;
  }

  public void setFaceposition(CustomStickerResponseCustompackListItemFaceposition faceposition) {
    this.faceposition = faceposition;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setOthers(CustomStickerResponseCustompackListItemOthers others) {
    this.others = others;
  }

  public void setPackName(String packName) {
    this.packName = packName;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }

  public void setStickerurl(String stickerurl) {
    this.stickerurl = stickerurl;
  }

  public void setTamilpackNname(String tamilpackNname) {
    this.tamilpackNname = tamilpackNname;
  }

  public void setUsagecount(String usagecount) {
    this.usagecount = usagecount;
  }
}
