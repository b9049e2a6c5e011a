/*
 * Runnable that performs one of three posted actions, chosen by kind and applied to target, which
 * is cast to the type that kind expects; a target of the wrong type throws ClassCastException when
 * run.
 */
package unnamed;

import androidx.customview.widget.ViewDragHelper;

public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseDialogFragment baseDialogFragment = (BaseDialogFragment) target;
                baseDialogFragment.applyState(baseDialogFragment.pendingState);
                baseDialogFragment.setScheduled(false);
                break;
            // Kind 1 drives one side sheet settle step. The posted flag is cleared first, because
            // this runnable is no longer queued. Settling then continues toward targetState while
            // the drag helper reports more movement; otherwise a behavior still in state 2 is
            // moved to targetState.
            case 1:
                SideSheetBehavior.StateSettlingTracker settleTask = (SideSheetBehavior.StateSettlingTracker) target;
                settleTask.isContinueSettlingRunnablePosted = false;
                SideSheetBehavior sideSheetBehavior = settleTask.behavior;
                ViewDragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settleTask.continueSettlingToState(settleTask.targetState);
                } else if (sideSheetBehavior.state == 2) {
                    sideSheetBehavior.setStateInternal(settleTask.targetState);
                }
                break;
            default:
                AFj1mSDK sdk = (AFj1mSDK) target;
                AFj1mSDK.c(sdk);
                break;
        }
    }
}
