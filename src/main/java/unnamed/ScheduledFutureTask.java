package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** A {@code ScheduledFuture} that delegates its delay, ordering and cancellation to a future obtained from a factory. */
public final class ScheduledFutureTask<V> extends AbstractResolvableFuture<V> implements ScheduledFuture<V> {
  /** A factory for creating the future to delegate to. */
  public interface FutureFactory<T> {
    /**
     * The create call is handed a fresh anonymous object, not a typed value.
     */
    ScheduledFuture create(Object arg);
  }

  public final ScheduledFuture<?> scheduledFuture;

  /**
   * The delegate is created once, here; every later call goes to that same future.
   */
  public ScheduledFutureTask(FutureFactory<V> futureFactory) {
    this.scheduledFuture =
        futureFactory.create(
            new Object() {});
  }

  @Override
  public final long getDelay(TimeUnit unit) {
    return scheduledFuture.getDelay(unit);
  }

  @Override
  public final int compareTo(Delayed other) {
    // Compares the delegate, not this wrapper, against other.
    return scheduledFuture.compareTo(other);
  }

  @Override
  public final void afterDone() {
    // The delegate is interrupted only when value is a Cancellation whose cancelled flag is set.
    scheduledFuture.cancel(wasInterrupted());
  }
}
