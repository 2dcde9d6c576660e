/*
 * Three Gson-mapped permission entries, one each for read, update and delete.
 */
package qb.customobject;

import com.google.gson.annotations.SerializedName;

public class PermissionSet {

  @SerializedName("read")
  public PermissionEntry read;
  @SerializedName("update")
  public PermissionEntry update;
  @SerializedName("delete")
  public PermissionEntry delete;
}
