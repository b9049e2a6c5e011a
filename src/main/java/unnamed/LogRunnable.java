/*
 * Holds the arguments of one log call (level, cause, message, parameters) so it can be run later
 * as a Runnable against the shared LoggerHolder logger.
 */
package unnamed;

import java.util.logging.Level;

public final class LogRunnable implements Runnable {

    public final Level level;
    public final Throwable thrown;
    public final String message;
    public final Object[] parameters;

    public LogRunnable(Level level, Throwable thrown, String message, Object[] parameters) {
        this.level = level;
        this.thrown = thrown;
        this.message = message;
        this.parameters = parameters;
    }

    @Override
    public final void run() {
        LogWriter logWriter = LoggerHolder.logger;

        LogBackend loggerOrNull = logWriter.backend;
        Level level = this.level;
        // The level is checked against the backend before any statement is built.
        boolean loggable = loggerOrNull.isLoggable(level);

        // The platform context receives the backend name, level and loggable flag before the
        // statement is chosen.
        LogPlatform.instance.getContext().shouldForceLogging(loggerOrNull.name, level, loggable);

        // When the level is not loggable the no-op API is used, so the same call chain runs but
        // writes nothing.
        LogApi withThrown = (LogApi) (!loggable ? LogWriter.NO_OP : new LogContext(logWriter, level)).withCause(this.thrown);
        LogApi statement = (LogApi) withThrown.prepare();
        statement.log(this.message, this.parameters);
    }
}
