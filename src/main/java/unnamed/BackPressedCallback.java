package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * A back-pressed callback registered ahead of need: it starts disabled, so back presses pass on
 * until it is enabled, and when enabled it handles one and disables itself.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public BackPressedCallback() {
        super(false);
    }

    @Override
    public void handleOnBackPressed() {
        setEnabled(false);
    }
}
