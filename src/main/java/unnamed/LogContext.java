package unnamed;

import java.util.logging.Level;

/**
 * A loggable statement at one level: formats the message printf-style with its arguments and
 * writes it, with the cause, to the writer's backend.
 */
public final class LogContext implements LogApi {
    public final LogWriter writer;
    public final Level level;
    public Throwable cause;

    public LogContext(LogWriter writer, Level level) {
        this.writer = writer;
        this.level = level;
    }

    @Override
    public LogApi withCause(Throwable cause) {
        this.cause = cause;
        return this;
    }

    @Override
    public LogApi prepare() {
        return this;
    }

    @Override
    public void log(String message, Object[] parameters) {
        String text = parameters == null || parameters.length == 0 ? message : String.format(message, parameters);
        writer.backend.log(level, text, cause);
    }
}
