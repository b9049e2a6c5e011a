/*
 * Declares the calls a log sink must support: level-tagged messages with a SizeClass or String
 * level, optional throwables, events and parameter maps, and isEnabled to test a level.
 */
package unnamed;

import java.util.Map;

public interface LogSink {
    void logSimple(String level);

    void logEvent(SizeClass level, Object event, String logText, boolean append);

    void logError(SizeClass level, String logText, Throwable throwable, boolean append);

    void logInfo(SizeClass level, String logText, boolean append);

    void logFlag(String level, String logText, boolean append);

    void logMessage(String logText);

    void logWarning(String level, String logText);

    void logDebug(String level, String logText);

    void logWithParams(Map params, String level, String logText);

    void logException(String level, String logText, Throwable throwable, Map params);

    boolean isEnabled(String level);
}
