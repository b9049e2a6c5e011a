package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * A Runnable on a Context, chosen by kind: 2 writes the app's baseline profile
 * (androidx.profileinstaller's background write, posted by TaskRunner kind 3).
 */
public final class ContextRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public ContextRunnable(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ProfileInstaller.writeProfile(context);
        }
    }
}
