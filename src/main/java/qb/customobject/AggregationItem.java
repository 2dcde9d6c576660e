/*
 * A holder for aggregate statistics (sum, average, minimum, maximum) as floats, plus a generic
 * value holder. toString prints the four numbers.
 */
package qb.customobject;

public class AggregationItem {

  /**
   * The constructor takes a key but keeps only the value.
   */
  public static class ValueHolder<V> {
    public final V value;

    public ValueHolder(String key, V value) {
      this.value = value;
    }
  }

  public float sum;
  public float average;
  public float minimum;
  public float maximum;

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("QBAggregationItem{");
    sb.append("sum=").append(sum);
    sb.append(", avg=").append(average);
    sb.append(", min=").append(minimum);
    sb.append(", max=").append(maximum);
    // The groupField entry is always printed as null.
    sb.append(", groupField=").append((Object)null);
    sb.append('}');
    return sb.toString();
  }

}
