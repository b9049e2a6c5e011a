/*
 * Abstract read-only pair of a count and a time in milliseconds, left to subclasses to supply.
 */
package unnamed;

public abstract class CounterSnapshot {
  public abstract int getCount();

  public abstract long getTimeMillis();
}
