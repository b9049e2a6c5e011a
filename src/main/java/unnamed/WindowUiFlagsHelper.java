/*
 * Sets or clears system UI visibility bits on a window's decor view and keeps all other bits as
 * they are.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class WindowUiFlagsHelper extends SystemBarsController {
    public final Window window;

    public WindowUiFlagsHelper(Window window, SoftwareKeyboardControllerCompat controller) {
        super(11);
        this.window = window;
    }

    public final void setSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(flags | decorView.getSystemUiVisibility());
    }

    public final void clearSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        // Clearing ANDs with the complement, so current bits 0b0110 with flags 0b0100 become
        // 0b0010; setting instead ORs the flags in.
        decorView.setSystemUiVisibility((~flags) & decorView.getSystemUiVisibility());
    }
}
