/*
 * Handles two actions of a one-bet screen's view model, chosen by the kind given at construction.
 * Kind 0 builds the provider spinner: for each filtered provider that has pools, it drops
 * duplicate pools while keeping their order and adds one list entry. Any other kind checks and
 * stores a bet round. It requires a selected pool, a number long enough, and at least one filled
 * amount field with a positive total, and it emits an error and returns at the first check that
 * fails. On success it appends the round, resets number entry and refreshes the view model's
 * derived state.
 */
package unnamed;

import com.evneren.hope4d.R;
import com.evneren.hope4d.base.SpinnerProviderModel;
import com.evneren.hope4d.base.SpinnerProviderModelListData;
import com.evneren.hope4d.common.model.Num;
import com.evneren.hope4d.module.bet.model.BetOneModel;
import com.evneren.hope4d.module.home.model.NumberSetModel;
import com.evneren.hope4d.server.response.AData;
import com.evneren.hope4d.server.response.BetType;
import com.evneren.hope4d.server.response.Pool;
import com.evneren.hope4d.server.response.Provider;
import com.evneren.hope4d.server.response.RoundData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;

public final class BetActionConsumer implements Consumer<Object> {
    /**
     * Chooses the branch in accept: 0 builds the provider spinner, and every other value adds a
     * round.
     */
    public final int kind;
    public final BetOneViewModel viewModel;

    public BetActionConsumer(BetOneViewModel betOneViewModel, int kind) {
        this.kind = kind;
        this.viewModel = betOneViewModel;
    }

    @Override
    public final void accept(Object obj) {
        BetOneViewModel betOneViewModel = this.viewModel;
        switch (this.kind) {
            case 0: {
                ArrayList spinnerItems = new ArrayList();
                // A null provider list is treated as empty, so the spinner event is still emitted,
                // with no entries.
                ArrayList<Provider> providers = betOneViewModel.filteredProviders.getValue();
                if (providers == null) {
                    providers = new ArrayList();
                }
                for (Provider provider : providers) {
                    // Providers with no pools add no entry at all.
                    ArrayList pools = betOneViewModel.getPoolsForProvider(provider);
                    if (pools.size() > 0) {
                        // LinkedHashSet removes duplicates by equals and keeps first-seen order,
                        // e.g. pools [A, B, A] become [A, B].
                        List distinctPools = CollectionsKt.toList(new LinkedHashSet(pools));
                        SpinnerProviderModelListData listData = new SpinnerProviderModelListData(0);
                        listData.items = new ArrayList(distinctPools);
                        spinnerItems.add(listData);
                    }
                }
                // Emitted even when no provider had pools, so observers can clear the spinner.
                betOneViewModel.providerEvent.emit(new SpinnerProviderModel(FieldType.PROVIDER, spinnerItems));
                return;
            }
            default: {
                ArrayList<Pool> pools = betOneViewModel.poolList.getValue();
                ArrayList selectedPools;
                // A null pool list leaves selectedPools null, and the next check treats that the
                // same as an empty selection. Null entries in the list are skipped.
                if (pools != null) {
                    selectedPools = new ArrayList();
                    for (Pool pool : pools) {
                        if (pool != null && pool.isSelected()) {
                            selectedPools.add(pool);
                        }
                    }
                } else {
                    selectedPools = null;
                }
                if (selectedPools == null || selectedPools.isEmpty()) {
                    betOneViewModel.errorMessage.emit(R.string.please_select_at_least_one_pool_from_above);
                    return;
                }
                ValueSubject<String> numberInput = betOneViewModel.numberInput;
                ValueSubject<Integer> numberLength = betOneViewModel.numberLength;
                ValueSubject<BetCategory> stepState = betOneViewModel.stepState;
                String number = numberInput.getValue();
                Integer requiredLength = numberLength.getValue();
                // An unset required length counts as 0, so then any non-empty number passes. With
                // a required length of 4, "123" fails and the step goes back to number entry.
                if (number == null || number.length() == 0 || number.length() < (requiredLength != null ? requiredLength.intValue() : 0)) {
                    betOneViewModel.errorMessage.emit(R.string.please_insert_your_lucky_number);
                    stepState.emit(BetCategory.NUMBER_SET);
                    return;
                }
                ValueSubject<String> bigInput = betOneViewModel.bigInput;
                ValueSubject<String> smallInput = betOneViewModel.smallInput;
                ValueSubject<String> a1Input = betOneViewModel.a1Input;
                ValueSubject<String> a2Input = betOneViewModel.a2Input;
                ValueSubject<String> a3Input = betOneViewModel.a3Input;
                ValueSubject<String> a4Input = betOneViewModel.a4Input;
                ValueSubject<String> a5Input = betOneViewModel.a5Input;
                ValueSubject<String> a6Input = betOneViewModel.a6Input;
                ValueSubject<String> abcInput = betOneViewModel.abcInput;
                // Only checks that some field has text. Whether the amounts add up to anything is
                // checked next, through the computed total.
                if ((bigInput.getValue() == null || bigInput.getValue().length() == 0)
                        && (smallInput.getValue() == null || smallInput.getValue().length() == 0)
                        && (a1Input.getValue() == null || a1Input.getValue().length() == 0)
                        && (a2Input.getValue() == null || a2Input.getValue().length() == 0)
                        && (a3Input.getValue() == null || a3Input.getValue().length() == 0)
                        && (a4Input.getValue() == null || a4Input.getValue().length() == 0)
                        && (a5Input.getValue() == null || a5Input.getValue().length() == 0)
                        && (a6Input.getValue() == null || a6Input.getValue().length() == 0)
                        && (abcInput.getValue() == null || abcInput.getValue().length() == 0)) {
                    betOneViewModel.errorMessage.emit(R.string.please_insert_at_least_one_amount_field);
                    // Sends the user back to the BIG amount step.
                    stepState.emit(BetCategory.BIG);
                    return;
                }
                double calculateTotalAmount = betOneViewModel.calculateTotalAmount();
                // A field can have text and still give a total of zero or less, so this second
                // check is needed. Unlike the empty-field case, it leaves the step unchanged.
                if (calculateTotalAmount <= 0.0d) {
                    betOneViewModel.errorMessage.emit(R.string.please_insert_at_least_one_amount_field);
                    return;
                }
                ArrayList<RoundData> rounds = betOneViewModel.roundList.getValue();
                // With a null round list no round is stored, but the reset below still runs.
                if (rounds != null) {
                    // Read here, before numberInput is cleared further down, so the round keeps
                    // the entered number.
                    String roundNumber = numberInput.getValue();
                    Boolean firstSelected = betOneViewModel.firstButtonState.getValue() == ButtonState.SELECTED;
                    Boolean secondSelected = betOneViewModel.secondButtonState.getValue() == ButtonState.SELECTED;
                    Boolean thirdSelected = betOneViewModel.thirdButtonState.getValue() == ButtonState.SELECTED;
                    String big = bigInput.getValue();
                    String small = smallInput.getValue();
                    AData aData = new AData(a1Input.getValue(), a2Input.getValue(), a3Input.getValue(), a4Input.getValue(), a5Input.getValue(), a6Input.getValue(), abcInput.getValue());
                    BetType betType = new BetType(big, small, aData);
                    Num num = new Num(calculateTotalAmount);
                    // The round is added to the existing list in place, and the same list is
                    // emitted again so observers see the change. The last argument is left null.
                    rounds.add(new RoundData(roundNumber, firstSelected, secondSelected, thirdSelected, betType, num, null));
                    betOneViewModel.roundList.emit(rounds);
                    betOneViewModel.updateClearEnabled();
                }
                betOneViewModel.numberSetEvent.emit(Boolean.FALSE);
                stepState.emit(BetCategory.NONE);
                // Must come before numberSet is built: the NumberSetModel reads numberInput back,
                // so it carries the empty number with the current required length.
                numberInput.emit("");
                betOneViewModel.numberSet.emit(new NumberSetModel(numberInput.getValue(), numberLength.getValue()));
                betOneViewModel.betEditable.emit(Boolean.TRUE);
                betOneViewModel.betModel.emit(new BetOneModel(betOneViewModel.firstButtonState.getValue(), betOneViewModel.secondButtonState.getValue(), betOneViewModel.thirdButtonState.getValue()));
                // Runs last, so the totals include the round just added.
                betOneViewModel.updateTotals();
                return;
            }
        }
    }
}
