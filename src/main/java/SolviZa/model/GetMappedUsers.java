package SolviZa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GetMappedUsers: the phone numbers to look up.
 */
public class GetMappedUsers  {
  @SerializedName("Numbers")
  private List<String> Numbers  = null;

  public void setNumbers(List<String> Numbers) {
    this.Numbers = Numbers;
  }
}
