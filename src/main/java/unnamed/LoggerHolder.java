package unnamed;

/**
 * The shared logger that LogRunnable writes through, named after its enclosing class.
 */
public final class LoggerHolder {
    public static final LogWriter logger = new LogWriter(new LogBackend(LoggerHolder.class.getName()));
}
