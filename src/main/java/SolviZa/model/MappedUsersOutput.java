package SolviZa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * MappedUsersOutput: the numbers that belong to users, each with its user ID, in the shape that
 * updateuid stores them (UserMappingUPD).
 */
public class MappedUsersOutput  {
  @SerializedName("MappedUsers")
  private List<UserMappingUPD> MappedUsers  = null;

  /**
   * Get MappedUsers
   * @return MappedUsers
   */
  public List<UserMappingUPD> getMappedUsers() {
    return MappedUsers;
  }
}
