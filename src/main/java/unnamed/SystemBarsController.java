package unnamed;

/**
 * Base of the system-bar controller implementations; kind tells which one it is.
 */
public class SystemBarsController {
    public final int kind;

    public SystemBarsController(int kind) {
        this.kind = kind;
    }
}
