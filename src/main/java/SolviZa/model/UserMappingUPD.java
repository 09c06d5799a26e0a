/*
 * Request body for SolviZaClient's POST /updateuid call, pairing a number with an ID; the service
 * answers with an Empty object.
 */
package SolviZa.model;

import com.google.gson.annotations.SerializedName;

/**
 * UserMappingUPD
 */

public class UserMappingUPD  {
  /**
   * On the wire the keys stay capitalized, as Number and ID.
   */
  @SerializedName("Number")
  private String Number  = null;

  @SerializedName("ID")
  private String ID  = null;


  /**
   * Get ID
   * @return ID
   */
  public String getID() {
    return ID;
  }


  /**
   * Get Number
   * @return Number
   */
  public String getNumber() {
    return Number;
  }

  public void setID(String ID) {
    this.ID = ID;
  }
  public void setNumber(String Number) {
    this.Number = Number;
  }


}
