/*
 * A single Function1 whose behavior is picked by the kind passed at construction, with target cast
 * to a different type in each branch. Kind 0 forwards an ErrorInfo to another function. Kinds 1
 * and 2 subscribe a dialog's or fragment's event emitter through the application, kind 3 dismisses
 * a ConfirmDialog, and kind 4 publishes partnerships from a response. Any other kind formats an
 * option label, and that default branch returns a String while the others return Unit.
 */
package unnamed;

import com.evneren.hope4d.base.BaseApplication;
import com.evneren.hope4d.server.response.ErrorInfo;
import com.evneren.hope4d.server.response.JsonPartnership;
import com.evneren.hope4d.server.response.Partnership;
import com.evneren.hope4d.server.response.PartnershipCover;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackDispatcher4 implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        Object target = this.target;
        // kind and target must match: a target of the wrong type for its kind fails with a
        // ClassCastException at the cast.
        switch (kind) {
            case 0: {
                Function1 function1 = (Function1) target;
                ErrorInfo errorInfo = (ErrorInfo) o;
                function1.invoke(errorInfo);
                return Unit.INSTANCE;
            }
            case 1: {
                BaseDialogFragment target2 = (BaseDialogFragment) target;
                EventEmitter eventEmitter = target2.dismissEvents;
                // Reading the lazy value forces it to be created before the subscription is made;
                // the returned value is not used.
                target2.dimensionsLazy.getValue();
                ((BaseApplication) target2.requireActivity().getApplication()).createSubscription(new SubscriptionAction(0, eventEmitter));
                return Unit.INSTANCE;
            }
            case 2: {
                BaseFragment target3 = (BaseFragment) target;
                EventEmitter eventEmitter2 = target3.retryEvents;
                target3.getDimensions();
                ((BaseApplication) target3.requireActivity().getApplication()).createSubscription(new EventAction(1, eventEmitter2));
                return Unit.INSTANCE;
            }
            case 3: {
                ConfirmDialog confirmDialog = (ConfirmDialog) target;
                DialogCallback dialogCallback = confirmDialog.dialogCallback;
                // The callback is optional, and the dialog is dismissed whether or not one is set.
                if (dialogCallback != null) {
                    dialogCallback.onDismiss();
                }
                confirmDialog.dismissDialog();
                return Unit.INSTANCE;
            }
            case 4: {
                HomeViewModel homeViewModel = (HomeViewModel) target;
                JsonPartnership jsonPartnership = (JsonPartnership) o;
                PartnershipCover data = jsonPartnership.getData();
                // Nothing is emitted when the response has no data or no partnership list, but an
                // empty list is still emitted.
                if (data != null) {
                    ArrayList<Partnership> partnerships = data.getPartnerships();
                    if (partnerships != null) {
                        homeViewModel.partnershipsEvent.emit(partnerships);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                OptionsHolder optionsHolder = (OptionsHolder) target;
                // o must be a non-null Integer that indexes both regCode and the option lookup.
                // For example, 3 yields regCode[3] + ": " + the info of option 3.
                int val = ((Integer) o).intValue();
                return optionsHolder.regCode[val] + ": " + optionsHolder.getOption(val).getInfo();

            }
        }
    }
}
