package unnamed;

import androidx.customview.widget.ViewDragHelper;

/**
 * Stands for the private state of Material's SideSheetBehavior (minified names) that the
 * continue-settling runnable (ActionRunnable2 kind 1) reads: the drag helper, the state, and the
 * state-settling tracker.
 */
public abstract class SideSheetBehavior {
    /** The drag helper; null until the sheet is laid out. */
    public ViewDragHelper A;
    /** The current sheet state; 2 is settling. */
    public int z;

    /** Sets the sheet state and notifies the callbacks. */
    public abstract void x(int state);

    /** Tracks the state the sheet is settling to and re-posts the settle runnable. */
    public abstract static class c {
        public final SideSheetBehavior this$0;
        /** The target state. */
        public int a;
        /** Whether the settle runnable is posted. */
        public boolean b;

        protected c(SideSheetBehavior behavior) {
            this.this$0 = behavior;
        }

        /** Continues settling towards the given state. */
        public abstract void a(int targetState);
    }
}
