package unnamed;

import androidx.customview.widget.ViewDragHelper;

/**
 * Stands for the private state of Material's SideSheetBehavior that the continue-settling runnable
 * (ActionRunnable2 kind 1) reads: the drag helper, the state, and the state-settling tracker.
 */
public abstract class SideSheetBehavior {
    /** The drag helper; null until the sheet is laid out. */
    public ViewDragHelper viewDragHelper;
    /** The current sheet state; 2 is settling. */
    public int state;

    /** Sets the sheet state and notifies the callbacks. */
    public abstract void setStateInternal(int state);

    /** Tracks the state the sheet is settling to and re-posts the settle runnable. */
    public abstract static class StateSettlingTracker {
        public final SideSheetBehavior behavior;
        /** The target state. */
        public int targetState;
        /** Whether the settle runnable is posted. */
        public boolean isContinueSettlingRunnablePosted;

        protected StateSettlingTracker(SideSheetBehavior behavior) {
            this.behavior = behavior;
        }

        /** Continues settling towards the given state. */
        public abstract void continueSettlingToState(int targetState);
    }
}
