package unnamed;

/**
 * One fluent log statement of the logger that Play services ships inside itself (Flogger's API):
 * add a cause, prepare, then log a message with its arguments.
 */
public interface LogApi {
    LogApi withCause(Throwable cause);

    LogApi prepare();

    void log(String message, Object[] parameters);
}
