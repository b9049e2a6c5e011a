package unnamed;

import androidx.customview.widget.ViewDragHelper;

/**
 * Kind picks the action and how target is cast. Any kind besides 0 and 1 takes the default branch.
 */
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
                // The pending state is applied before the scheduled flag clears.
                baseDialogFragment.applyState(baseDialogFragment.pendingState);
                baseDialogFragment.setScheduled(false);
                break;
            case 1:
                SideSheetBehavior.c settleTask = (SideSheetBehavior.c) target;
                // Cleared first. Which follow-up call runs depends on whether the drag helper is
                // still settling.
                settleTask.b = false;
                SideSheetBehavior sideSheetBehavior = settleTask.this$0;
                ViewDragHelper dragHelper = sideSheetBehavior.A;
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settleTask.a(settleTask.a);
                } else if (sideSheetBehavior.z == 2) {
                    sideSheetBehavior.x(settleTask.a);
                }
                break;
            default:
                AFj1mSDK sdk = (AFj1mSDK) target;
                AFj1mSDK.c(sdk);
                break;
        }
    }
}
