package unnamed;

import android.util.Log;

/**
 * Stand-in for Play Core's internal tagged logger (the Play Core library is not served here):
 * writes info messages to the Android log under "PlayCore" with its tag in front.
 */
public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i("PlayCore", this.tag + " : " + message);
    }
}
