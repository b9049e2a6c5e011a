/*
 * When the watched Play services task fails, stores the timestamp given at construction into the
 * owning store's latest field; success is not handled here.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class TimestampFailureListener implements OnFailureListener {
    public final TimestampStore owner;
    public final long timestamp;

    @Override
    public final void onFailure(Exception exception) {
        this.owner.latest.set(this.timestamp);
    }

    public TimestampFailureListener(TimestampStore timestampStore, long timestamp) {
        this.owner = timestampStore;
        this.timestamp = timestamp;
    }
}
