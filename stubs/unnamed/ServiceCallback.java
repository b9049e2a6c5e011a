package unnamed;

/**
 * Stand-in for Play Core's internal service call (Play Core is not served here): the work that
 * runs once the Play Store service is connected.
 */
public interface ServiceCallback extends Runnable {
}
