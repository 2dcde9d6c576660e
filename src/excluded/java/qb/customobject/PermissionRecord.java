/*
 * A record id paired with a permission set that Gson maps from the JSON keys "record_id" and
 * "permissions". toString turns it into a JSON-like debug string.
 */
package qb.customobject;

import com.google.gson.annotations.SerializedName;

public class PermissionRecord {
  @SerializedName("record_id")
  public String recordId;

  /**
   * The field starts as an empty set, so toString can read its entries even when no permissions
   * were assigned.
   */
  @SerializedName("permissions")
  public PermissionSet permissions = new PermissionSet();

  /**
   * The read, update and delete entries are each printed only when they are non-null, and groups
   * and usersIds only when present; with only a read entry of access X the result is
   * {"read":{access:X}}.
   */
  @Override
  public String toString() {
    StringBuilder x = new StringBuilder();
    PermissionEntry p = permissions.read;

    {
      x.append("{");
      // The record id is added as a customObjectId prefix only when it is set.
      x.append((recordId!=null)?("customObjectId='"+recordId+'\''+", "):"");
      if(p!=null){
        x.append("\"read\":").append("{");
        x.append("access:").append(p.access);
        if(p.groups!=null) {
          x.append(", \"groups\":").append(p.getGroups());
        }
        if(p.usersIds!=null) {
          x.append(", \"usersIds\":").append(p.usersIds);
        }
        x.append("}");
      }
      p = permissions.update;
      if(p!=null){
        x.append(", \"update\":").append("{").append("access:").append(p.access);
        if(p.groups!=null) {
          x.append(", \"groups\":").append(p.getGroups());
        }
        if(p.usersIds!=null) {
          x.append(", \"usersIds\":").append(p.usersIds);
        }
        x.append("}");
      }
      p = permissions.delete;
      if(p!=null){
        x.append(", \"delete\":").append("{").append("access:").append(p.access);
        if(p.groups!=null) {
          x.append(", \"groups\":").append(p.getGroups());
        }
        if(p.usersIds!=null) {
          x.append(", \"usersIds\":").append(p.usersIds);
        }
        x.append("}");
      }
      x.append("}");
      return x.toString();
    }

  }

}
