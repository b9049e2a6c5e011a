package unnamed;

/**
 * A logger: its backend, and NO_OP, the statement used when a level is not loggable.
 */
public final class LogWriter {
    public static final LogApi NO_OP = new LogApi() {
        @Override
        public LogApi withCause(Throwable cause) {
            return this;
        }

        @Override
        public LogApi prepare() {
            return this;
        }

        @Override
        public void log(String message, Object[] parameters) {
        }
    };

    public final LogBackend backend;

    public LogWriter(LogBackend backend) {
        this.backend = backend;
    }
}
