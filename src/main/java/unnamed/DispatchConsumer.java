/*
 * Implements three callback interfaces in one class. As an RxJava Consumer it routes each emitted
 * item to a view model, fragment, activity or binding chosen by kind. As a Gson ObjectConstructor
 * it builds an EnumMap from the Type held in target. As an AFf1uSDK it passes target and the
 * update to AFa1tSDK.e. Every path reads the same immutable kind and target pair, so target's type
 * must match the role and kind the instance is used for, or the first cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.evneren.hope4d.R;
import com.evneren.hope4d.base.DialogMessageModel;
import com.evneren.hope4d.common.view.CustomSpinnerEditText;
import com.evneren.hope4d.manager.ActionEvent;
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity;
import com.evneren.hope4d.module.main.model.FontDisplaySizeModel;
import com.evneren.hope4d.module.main.ui.activity.PromotionActivity;
import com.evneren.hope4d.server.body.ReBuyCancelBetParam;
import com.evneren.hope4d.server.response.ContactUs;
import com.evneren.hope4d.server.response.Currency;
import com.evneren.hope4d.server.response.HistoryData;
import com.evneren.hope4d.util.ValidateModel;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Handles a value for one of several targets, selected by kind.
public final class DispatchConsumer implements Consumer, ObjectConstructor, AFf1uSDK {
    /**
     * kind picks the case and the type target is cast to. Kinds 6, 24 and any other unlisted value
     * fall into default, which casts target to WalletViewModel.
     */
    public final int kind;

    /**
     * Receiver for whichever case kind selects. construct also reads it as a Type, and
     * onRemoteConfigUpdateFinished reads it as an AFa1tSDK.
     */
    public final Object target;

    public DispatchConsumer(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void accept(Object item) {
        // Every case returns, so the switch never falls through from one case into the next.
        int i = this.kind;
        Object obj1 = this.target;
        // Used only by case 25, where it becomes true for an empty string.
        boolean bol = false;
        switch (i) {
            case 0: {
                AddBankViewModel screen = (AddBankViewModel) obj1;
                Boolean bol2 = (Boolean) item;
                // The getClass calls on item throughout are null checks: a null item throws
                // NullPointerException before any state changes. The call has the same shape as
                // case 21, with a different message resource.
                bol2.getClass();
                MutableLiveData<ValidateModel> mutableLiveData = screen.bankAccountNumberValidation;
                ValidationHelper.validate(R.string.bank_account_number_is_required, bol2, null, 2, mutableLiveData);
                return;
            }
            case 1: {
                ProgressFragment screen2 = (ProgressFragment) obj1;
                Integer integer = (Integer) item;
                // Posting is skipped once the activity is finishing. requireActivity throws
                // IllegalStateException if the fragment is not attached.
                if (!screen2.requireActivity().isFinishing()) {
                    screen2.requireActivity().runOnUiThread(new FragmentUiRunnable(1, screen2, integer));
                }
                return;
            }
            case 2: {
                BaseDialogFragment screen3 = (BaseDialogFragment) obj1;
                DialogMessageModel errorModel = (DialogMessageModel) item;
                // Same guard as case 1, posting the dialog message through DialogUiRunnable with
                // kind 0.
                if (!screen3.requireActivity().isFinishing()) {
                    screen3.requireActivity().runOnUiThread(new DialogUiRunnable(0, screen3, errorModel));
                }
                return;
            }
            case 3: {
                RefreshViewModel res0 = (RefreshViewModel) obj1;
                // Unit items here and in later cases only trigger an action; after the null check
                // the value itself goes unused.
                Unit uVar = (Unit) item;
                uVar.getClass();
                res0.refresh();
                return;
            }
            case 4: {
                BonusCommissionViewModel res2 = (BonusCommissionViewModel) obj1;
                Unit uVar2 = (Unit) item;
                uVar2.getClass();
                res2.textInput.setValue("");
                return;
            }
            case 5: {
                FontSizeViewModel font = (FontSizeViewModel) obj1;
                Unit uVar3 = (Unit) item;
                uVar3.getClass();
                MutableLiveData<Float> mutableLiveData2 = font.currentFontSize;
                MutableLiveData<FontDisplaySizeModel> mutableLiveData3 = font.fontDisplaySize;
                // Only a non-null current size can grow. With no display model the maximum counts
                // as 0, so no positive size passes the check. Example: current 16, maximum 20 and
                // step 2 set selectedFontSize to 18, while current 20 leaves it unchanged. The new
                // value goes to selectedFontSize, not currentFontSize.
                Float num = mutableLiveData2.getValue();
                if (num != null) {
                    float newSize = num.floatValue();
                    FontDisplaySizeModel sizeModal = mutableLiveData3.getValue();
                    float maxSize = sizeModal != null ? sizeModal.getDisplayMax() : 0.0F;
                    if (newSize < maxSize) {
                        MutableLiveData<Float> mutableLiveData4 = font.selectedFontSize;
                        FontDisplaySizeModel fontDisplaySizeModel = mutableLiveData3.getValue();
                        float fontDisplaySizeStep = fontDisplaySizeModel != null ? fontDisplaySizeModel.getDisplayStep() : 0.0F;
                        mutableLiveData4.setValue(newSize + fontDisplaySizeStep);
                    }
                }
                return;
            }
            case 7: {
                GiftCalendarDialogFragment screen4 = (GiftCalendarDialogFragment) obj1;
                ArrayList roles = (ArrayList) item;
                roles.getClass();
                SelectableListAdapter roomAdapter = (SelectableListAdapter) screen4.adapter.getValue();
                // Items are dropped if the adapter does not exist yet.
                if (roomAdapter != null) {
                    roomAdapter.addItems(roles);
                }
                return;
            }
            case 8: {
                DepositBinding ui = (DepositBinding) obj1;
                Boolean bol3 = (Boolean) item;
                bol3.getClass();
                // Unboxes the flag, so the button follows each emitted value.
                ui.submitButton.setEnabled(bol3);
                return;
            }
            case 9: {
                HistoryFragment screen5 = (HistoryFragment) obj1;
                Boolean bol4 = (Boolean) item;
                bol4.getClass();
                HistoryAdapter historyAdapter = (HistoryAdapter) screen5.adapterState.getValue();
                // When no adapter exists yet, the flag is not kept anywhere.
                if (historyAdapter != null) {
                    historyAdapter.multiSelect = bol4;
                }
                return;
            }
            case 10: {
                HistoryViewModel res3 = (HistoryViewModel) obj1;
                Unit uVar4 = (Unit) item;
                uVar4.getClass();
                res3.loading.setValue(false);
                res3.reload();
                return;
            }
            case 11: {
                AnnouncementViewModel res4 = (AnnouncementViewModel) obj1;
                CmsRepository cmsRepository = res4.cmsRepository;
                Boolean bol7 = (Boolean) item;
                bol7.getClass();
                // The preference put calls take the value first and the key second. Checked stores
                // today's date as dd-MMM-yyyy with the shown flag true. Unchecked clears the date
                // to an empty string and sets the flag false.
                if (bol7) {
                    String dateForAnnouncement = DateFormatter.format(Calendar.getInstance().getTime(), "dd-MMM-yyyy");
                    cmsRepository.preferences.put(dateForAnnouncement, "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT");
                    cmsRepository.preferences.put(true, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT");
                } else {
                    cmsRepository.preferences.put("", "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT");
                    cmsRepository.preferences.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT");
                }
                // Both branches end by emitting dismissEvent.
                res4.dismissEvent.setValue(Unit.INSTANCE);
                return;
            }
            case 12: {
                HomeFragment screen6 = (HomeFragment) obj1;
                Unit uVar5 = (Unit) item;
                uVar5.getClass();
                // Opens BetOneActivity from the fragment's package context on every emitted Unit.
                Context context = screen6.getPackageContext();
                screen6.startActivity(new Intent(context, BetOneActivity.class));
                return;
            }
            case 13: {
                HomeViewModel res5 = (HomeViewModel) obj1;
                Unit uVar6 = (Unit) item;
                uVar6.getClass();
                res5.loadHomeData();
                return;
            }
            case 14: {
                ContactUsViewModel res6 = (ContactUsViewModel) obj1;
                Integer integer2 = (Integer) item;
                integer2.getClass();
                RelaySubject<String> relaySubject = res6.selectedContactValue;
                String str1 = null;
                // item is an index into contactUsList. An index outside the list throws
                // IndexOutOfBoundsException, while a missing list or a null entry sends null to
                // the relay.
                ArrayList<ContactUs> arrayList = res6.contactUsList.getValue();
                if (arrayList != null) {
                    ContactUs contactUs = arrayList.get(integer2);
                    if (contactUs != null) {
                        str1 = contactUs.getValue();
                    }
                }
                relaySubject.accept(str1);
                return;
            }
            case 15: {
                LoginFragment screen7 = (LoginFragment) obj1;
                String str3 = (String) item;
                str3.getClass();
                // Runs LoginBindCoroutine in the fragment's lifecycle scope, which cancels it when
                // that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen7), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginBindCoroutine(screen7, str3, null));
                return;
            }
            case 16: {
                LoginViewModel res7 = (LoginViewModel) obj1;
                Unit uVar7 = (Unit) item;
                uVar7.getClass();
                // Marks loading as finished with SUCCESS on each signal.
                res7.loadingState.setValue(LoadingState.SUCCESS);
                return;
            }
            case 17: {
                NavigationViewModel res8 = (NavigationViewModel) obj1;
                Unit uVar8 = (Unit) item;
                uVar8.getClass();
                res8.loadData();
                return;
            }
            case 18: {
                // A null event type throws NullPointerException at the ordinal call below.
                ActionRefreshViewModel res9 = (ActionRefreshViewModel) obj1;
                ActionEvent actionEvent = (ActionEvent) item;
                actionEvent.getClass();
                ActionType actionType = actionEvent.type;
                // Maps the event through the view model's caseByOrdinal table. Only entries mapped
                // to 1 show loading and refresh; all others are ignored.
                switch (ActionRefreshViewModel.EventMappings.caseByOrdinal[actionType.ordinal()]) {
                    case 1: {
                        res9.loading.setValue(true);
                        res9.refresh();
                        break;
                    }
                }
                return;
            }
            case 19: {
                CancelBetViewModel res10 = (CancelBetViewModel) obj1;
                Unit uVar9 = (Unit) item;
                uVar9.getClass();
                MutableLiveData<HistoryData> mutableLiveData5 = res10.historyData;
                HistoryData investmentDetailData = mutableLiveData5.getValue();
                String customRoundData = null;
                if (investmentDetailData != null) {
                    customRoundData = investmentDetailData.getCustomRoundData();
                }
                // The flag is true only for a non-null, non-empty string. Example: "" or null
                // takes the rebuy path below, while any non-empty string opens the custom round
                // instead.
                boolean customRoundDataIsNullOr = false;
                if (customRoundData != null) {
                    if (customRoundData.length() != 0) {
                        customRoundDataIsNullOr = true;
                    } else {
                        customRoundDataIsNullOr = false;
                    }
                }
                if (customRoundDataIsNullOr) {
                    HistoryData value = mutableLiveData5.getValue();
                    if (value != null) {
                        String str4 = value.getCustomRoundData();
                        if (str4 != null) {
                            // The live data is read again here, so a null value or a null custom
                            // round on this second read sends nothing.
                            res10.openCustomRound.setValue(str4);
                        }
                    }
                } else {
                    res10.loadingState.setValue(LoadingState.DISPLAY_LOADING);
                    // Loading is shown before the request is built. The ticket number is the
                    // history entry's id, or null when no entry is loaded.
                    ReBuyCancelBetParam reCancelBetParam = new ReBuyCancelBetParam(null);
                    HistoryData value2 = mutableLiveData5.getValue();
                    reCancelBetParam.setTicketNumber(value2 != null ? value2.getId() : null);
                    String baseUrl = BaseViewModel.getBaseUrl();
                    res10.betRepository.getClass();
                    UserBetApi userBetApi = ServiceFactory.create(UserBetApi.class, baseUrl, 180L);
                    // The same baseUrl goes to both ServiceFactory.create and callApi.
                    res10.callApi(userBetApi.rebuyBet(reCancelBetParam), new SuccessCallback(4, res10), new FailureCallback(res10, 4), false, baseUrl);
                }
                return;
            }
            case 20: {
                PromotionActivity screen8 = (PromotionActivity) obj1;
                String str5 = (String) item;
                str5.getClass();
                PromotionDialogFragment promotionFragment = new PromotionDialogFragment();
                Bundle bundle = new Bundle();
                // The promotion string reaches the dialog under the argument key STRING.
                bundle.putString("STRING", str5);
                promotionFragment.setArguments(bundle);
                // getClass on the fragment manager is another null check before the dialog is
                // shown.
                FragmentManager supportFragmentManager = screen8.getSupportFragmentManager();
                supportFragmentManager.getClass();
                ViewDialogUtils.showFragment(promotionFragment, supportFragmentManager);
                return;
            }
            case 21: {
                RegisterViewModel res11 = (RegisterViewModel) obj1;
                Boolean bol6 = (Boolean) item;
                bol6.getClass();
                MutableLiveData<ValidateModel> mutableLiveData6 = res11.phoneNumberValidation;
                ValidationHelper.validate(R.string.phone_number_is_required, bol6, null, 2, mutableLiveData6);
                return;
            }
            case 22: {
                ResetPasswordBinding ui2 = (ResetPasswordBinding) obj1;
                Currency resetPhoneNumberData = (Currency) item;
                resetPhoneNumberData.getClass();
                // Applies the item's mobile code and flag as the mobile field's prefix.
                ui2.mobileEditText.setMobilePrefix(resetPhoneNumberData.getMobileCode(), resetPhoneNumberData.getFlag());
                return;
            }
            case 23: {
                SettingsViewModel res12 = (SettingsViewModel) obj1;
                Unit uVar10 = (Unit) item;
                uVar10.getClass();
                res12.refresh();
                return;
            }
            case 25: {
                TransferBinding ui3 = (TransferBinding) obj1;
                String bankAccountBalance = (String) item;
                bankAccountBalance.getClass();
                CustomSpinnerEditText player = ui3.accountEditText;
                // Example: an empty balance string passes true to setVisibleOrHidden, and "100"
                // passes false.
                if (bankAccountBalance.length() == 0) {
                    bol = true;
                }
                ViewDialogUtils.setVisibleOrHidden(player, bol, false);
                return;
            }
            default: {
                WalletViewModel res13 = (WalletViewModel) obj1;
                ActionEvent actionEvent2 = (ActionEvent) item;
                actionEvent2.getClass();
                // Unlike case 18, this matches ActionType ordinals 16, 26 and 31 directly, so
                // reordering or inserting ActionType constants changes which events trigger a
                // refresh. Every other event is ignored, and a null type throws
                // NullPointerException.
                switch (actionEvent2.type.ordinal()) {
                    case 16:
                    case 26:
                    case 31: {
                        res13.loading.setValue(true);
                        res13.refresh();
                        break;
                    }
                }
                return;
            }
        }
    }

    @Override
    public Object construct() {
        // target must be a Type for this factory. Only a parameterized type whose first argument
        // is a Class yields an EnumMap. A raw type, wildcard or type variable throws
        // JsonIOException.
        Type type = (Type) this.target;
        // A plain Class token such as EnumMap.class is not a ParameterizedType, so it falls
        // through to the exception.
        if (type instanceof ParameterizedType) {
            // Only the first type argument, the map's key type, is used; the value type is
            // ignored.
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return new EnumMap((Class) type2);
            }
        }
        throw new JsonIOException("Invalid EnumMap type: " + type);
    }

    @Override
    public void onRemoteConfigUpdateFinished(AFf1nSDK o) {
        AFa1tSDK.e((AFa1tSDK) this.target, o);
    }
}
