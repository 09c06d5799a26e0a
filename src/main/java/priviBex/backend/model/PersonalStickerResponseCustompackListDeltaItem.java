/*
 * Gson maps one custom sticker record onto this class: fourteen string fields plus three nested
 * objects, each bound to a JSON key by @SerializedName. Counts, priority, flags and time are all
 * kept as strings, so callers must parse them before comparing or doing arithmetic. Every field
 * starts null and stays null when its key is missing. Getters and setters read and store the value
 * without checks.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

public class PersonalStickerResponseCustompackListDeltaItem  {
  
  @SerializedName("custompackName")
  private String custompackName = null;

  @SerializedName("custStickerName")
  private String custStickerName = null;

  /**
   * facemaskurl and stickerurl are stored exactly as given; nothing here checks that they form
   * valid URLs.
   */
  @SerializedName("facemaskurl")
  private String facemaskurl = null;

  @SerializedName("stickerurl")
  private String stickerurl = null;

  /**
   * Held as text, not a number, so comparing "12" with "3" as strings puts "12" first. Parse
   * before sorting.
   */
  @SerializedName("priority")
  private String priority = null;

  @SerializedName("packName")
  private String packName = null;

  /**
   * The JSON key is spelled tamilpackNname with the doubled N; a payload using any other spelling
   * leaves this field null.
   */
  @SerializedName("tamilpackNname")
  private String tamilpackNname = null;

  /**
   * Gson's string adapter also accepts a JSON number, so a usagecount of 7 is stored as "7".
   * Adding to it needs Integer.parseInt first.
   */
  @SerializedName("usagecount")
  private String usagecount = null;

  @SerializedName("transaction")
  private String transaction = null;

  /**
   * Stored as given with no format enforced, so ordering records by time depends on how the server
   * formats this string.
   */
  @SerializedName("timeofchange")
  private String timeofchange = null;

  @SerializedName("gender")
  private String gender = null;

  /**
   * A JSON boolean is read as its text, so true becomes "true". Checks must compare the string,
   * not test a boolean.
   */
  @SerializedName("editable")
  private String editable = null;

  @SerializedName("ext1")
  private String ext1 = null;

  @SerializedName("ext2")
  private String ext2 = null;

  @SerializedName("others")
  private PersonalStickerResponseCustompackListDeltaItemOthers others = null;

  /**
   * Faceposition holds top, left, bottom, right and drawtype as strings, so any numeric use needs
   * parsing.
   */
  @SerializedName("faceposition")
  private PersonalStickerResponseCustompackListDeltaItemFaceposition faceposition = null;

  /**
   * Colormask keeps Red, Green, Blue and Alpha as strings under capitalized JSON keys, so
   * lowercase keys leave them null.
   */
  @SerializedName("colormask")
  private PersonalStickerResponseCustompackListDeltaItemColormask colormask = null;


  /**
   * custompackName
   * @return custompackName
  **/
  
  public String getCustompackName() {
    return custompackName;
  }

  public void setCustompackName(String custompackName) {
    this.custompackName = custompackName;
  }


  /**
   * custStickerName
   * @return custStickerName
  **/
 
  public String getCustStickerName() {
    return custStickerName;
  }

  public void setCustStickerName(String custStickerName) {
    this.custStickerName = custStickerName;
  }


  /**
   * face mask url
   * @return facemaskurl
  **/
 
  public String getFacemaskurl() {
    return facemaskurl;
  }

  public void setFacemaskurl(String facemaskurl) {
    this.facemaskurl = facemaskurl;
  }


  /**
   * file location for download the sticker
   * @return stickerurl
  **/

  public String getStickerurl() {
    return stickerurl;
  }

  public void setStickerurl(String stickerurl) {
    this.stickerurl = stickerurl;
  }


  /**
   * priority of sticker
   * @return priority
  **/
 
  public String getPriority() {
    return priority;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }


  /**
   * pack Name internal
   * @return packName
  **/
 
  public String getPackName() {
    return packName;
  }

  public void setPackName(String packName) {
    this.packName = packName;
  }


  /**
   * pack name of different language
   * @return tamilpackNname
  **/
 
  public String getTamilpackNname() {
    return tamilpackNname;
  }

  public void setTamilpackNname(String tamilpackNname) {
    this.tamilpackNname = tamilpackNname;
  }


  /**
   * usage count
   * @return usagecount
  **/
 
  public String getUsagecount() {
    return usagecount;
  }

  public void setUsagecount(String usagecount) {
    this.usagecount = usagecount;
  }


  /**
   * transaction
   * @return transaction
  **/

  public String getTransaction() {
    return transaction;
  }

  public void setTransaction(String transaction) {
    this.transaction = transaction;
  }


  /**
   * timeofchange
   * @return timeofchange
  **/

  public String getTimeofchange() {
    return timeofchange;
  }

  public void setTimeofchange(String timeofchange) {
    this.timeofchange = timeofchange;
  }


  /**
   * gender
   * @return gender
  **/

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }


  /**
   * editable
   * @return editable
  **/
 
  public String getEditable() {
    return editable;
  }

  public void setEditable(String editable) {
    this.editable = editable;
  }


  /**
   * ext1
   * @return ext1
  **/

  public String getExt1() {
    return ext1;
  }

  public void setExt1(String ext1) {
    this.ext1 = ext1;
  }


  /**
   *ext2
   * @return ext2
  **/
 
  public String getExt2() {
    return ext2;
  }

  public void setExt2(String ext2) {
    this.ext2 = ext2;
  }


  /**
   * Gets or Sets others
   * @return others
  **/
 
  public PersonalStickerResponseCustompackListDeltaItemOthers getOthers() {
    return others;
  }

  public void setOthers(PersonalStickerResponseCustompackListDeltaItemOthers others) {
    this.others = others;
  }


  /**
   * Gets or Sets faceposition
   * @return faceposition
  **/
 
  public PersonalStickerResponseCustompackListDeltaItemFaceposition getFaceposition() {
    return faceposition;
  }

  public void setFaceposition(PersonalStickerResponseCustompackListDeltaItemFaceposition faceposition) {
    this.faceposition = faceposition;
  }


  /**
   * Gets or Sets colormask
   * @return colormask
  **/
 
  public PersonalStickerResponseCustompackListDeltaItemColormask getColormask() {
    return colormask;
  }

  public void setColormask(PersonalStickerResponseCustompackListDeltaItemColormask colormask) {
    this.colormask = colormask;
  }



}
