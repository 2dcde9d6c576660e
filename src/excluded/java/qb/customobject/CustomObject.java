/*
 * A custom-object record that keeps its own id, parent id, owner user id and permission record
 * beside the inherited field map. Every typed put method writes its value into the inherited
 * fields map under the given key and returns the same object, so calls can be chained. toString
 * renders the metadata, the map and the permissions as one debug line.
 */
package qb.customobject;

import com.quickblox.core.model.QBBaseCustomObject;

import java.util.Date;
import java.util.List;

public class CustomObject extends QBBaseCustomObject {

  public String objectId;

  public String parentId;
  public Integer userId;
  public PermissionRecord permissions;

  /**
   * The value is stored as given under the key, and any earlier value for that key is replaced.
   */
  @Override
  public QBBaseCustomObject put(String s, Object value) {
    fields.put(s, value);
    return this;
  }

  @Override
  public QBBaseCustomObject putArray(String s, List list) {
    fields.put(s, list);
    return this;
  }

  @Override
  public QBBaseCustomObject putBoolean(String s, boolean b) {
    fields.put(s, b);
    return this;
  }

  @Override
  public QBBaseCustomObject putDate(String s, Date date) {
    fields.put(s, date);
    return this;
  }

  @Override
  public QBBaseCustomObject putFloat(String s, float v) {
    fields.put(s, v);
    return this;
  }

  @Override
  public QBBaseCustomObject putInteger(String s, int i) {
    fields.put(s, i);
    return this;
  }

  /**
   * The location list goes into the map unchanged, exactly as putArray does, with no conversion to
   * another form.
   */
  @Override
  public QBBaseCustomObject putLocation(String s, List list) {
    fields.put(s, list);
    return this;
  }

  @Override
  public QBBaseCustomObject putString(String s, String s1) {
    fields.put(s, s1);
    return this;
  }

  @Override
  public String toString() {
    // The output ends with a newline after the closing brace, and the permissions entry falls back
    // to the text "null" when none is set.
    final StringBuilder sb = new StringBuilder("QBCustomObject{");
    sb.append("id='").append(objectId).append('\'');
    sb.append(", parentId='").append(parentId).append('\'');
    sb.append(", userId='").append(userId);
    sb.append('\'');
    sb.append(", className='").append(className).append('\'');
    sb.append(", createdAt='").append(getCreatedAt()).append('\'');
    sb.append(", updatedAt='").append(getUpdatedAt()).append('\'');
    sb.append(", fields=").append(fields);
    sb.append(", permissions=").append((permissions!=null)?permissions.toString():"null");
    sb.append('}');
    sb.append("\n");
    return sb.toString();
  }

}
