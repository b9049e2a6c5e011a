/*
 * Wraps the java.util.logging Logger of one name. Logger.getLogger returns the same Logger for a
 * given name, so backends built with the same name share its level and handlers.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The named java.util.logging logger behind a LogWriter.
 */
public final class LogBackend {
    public final String name;
    public final Logger logger;

    public LogBackend(String name) {
        this.name = name;
        this.logger = Logger.getLogger(name);
    }

    public boolean isLoggable(Level level) {
        return logger.isLoggable(level);
    }

    public void log(Level level, String text, Throwable thrown) {
        logger.log(level, text, thrown);
    }
}
