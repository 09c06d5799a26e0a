/*
 * Carries the custom pack name and update time that Gson writes under custompackName and
 * updateTime. Under Gson's default settings, a null field is left out of the JSON entirely.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

public class PersonalStickerRequest  {
  
  @SerializedName("custompackName")
  private String custompackName = null;

  @SerializedName("updateTime")
  private String updateTime = null;


  /**
   * custompack Name
   * @return custompackName
  **/
  
  public String getCustompackName() {
    return custompackName;
  }

  public void setCustompackName(String custompackName) {
    this.custompackName = custompackName;
  }


  /**
   * update time
   * @return updateTime
  **/
 
  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }



}
