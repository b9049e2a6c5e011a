package unnamed;

/** Exception that skips capturing a stack trace when created with a message and cause. */
public final class LightweightException extends Exception {
  public final int kind;

  public LightweightException() {
    super();
    kind = 0;
  }

  @Override
  public Throwable fillInStackTrace() {
    // During super() kind is still 0, so the no-argument constructor always captures a stack
    // trace.
    return kind == 1 ? this : super.fillInStackTrace();
  }

  public LightweightException(String message, Throwable cause) {
    // the stack trace is not captured during construction
    super(message, cause, true, false);
    kind = 1;
  }
}
