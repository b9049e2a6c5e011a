package unnamed;

import java.util.logging.Level;

/**
 * The logging platform and its context: nothing here forces logging at a level that is off.
 */
public final class LogPlatform {
    public static final LogPlatform instance = new LogPlatform();

    public LogPlatform getContext() {
        return this;
    }

    public boolean shouldForceLogging(String loggerName, Level level, boolean isEnabled) {
        return false;
    }
}
