/*
 * Dispatches RxJava events and a Firebase deferred component to a target whose type is fixed by
 * the kind chosen at construction. For kind 1, accept reads a SpinnerOutputModel from an
 * ActionEvent's intent and, for the mapped field type, emits the chosen Currency from the
 * session's master data. Kinds 2 to 4 open the custom app name screen, emit a dismiss event, or
 * emit text as a String, and the fallback branch emits a language change on a wallet model. handle
 * registers the target as a rollouts subscriber on the provided RemoteConfig component and logs
 * this at debug level.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.content.IntentCompat;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import io.reactivex.rxjava3.functions.Consumer;

import com.evneren.hope4d.base.SpinnerOutputModel;
import com.evneren.hope4d.manager.ActionEvent;
import com.evneren.hope4d.module.account.ui.activity.CustomAppNameAndIconActivity;
import com.evneren.hope4d.module.main.ui.activity.SettingActivity;
import com.evneren.hope4d.server.response.Currency;
import com.evneren.hope4d.server.response.MasterDataCover;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * accept(Object) is chosen by kind, and kinds not listed, including 0, use the default branch.
 * handle(Provider) ignores kind.
 */
public final class EventHandler implements Deferred.DeferredHandler<Object>, Consumer<Object> {
    public final int kind;
    public final Object target;

    public EventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 1: {
                ResetPasswordViewModel viewModel = (ResetPasswordViewModel) target;
                ActionEvent event = (ActionEvent) obj;
                ActionType actionType = event.type;
                // The Kotlin enum switch map turns the action type's ordinal into a branch number.
                // Only mapped value 1 is handled, and every other action is ignored.
                int i = ResetPasswordViewModel.WhenMappings.$EnumSwitchMapping$0[actionType.ordinal()];
                if (i == 1) {
                    // reads the spinner result stored under the "OBJECT" extra
                    Intent intent = event.intent;
                    SpinnerOutputModel model;
                    if (intent != null) {
                        // modelClass is always SpinnerOutputModel's class, so the outcome comes
                        // from the Parcelable branch. If that class were not Parcelable, extra
                        // would be null.
                        KClass<?> modelClass = Reflection.getOrCreateKotlinClass(SpinnerOutputModel.class);
                        Object extra;
                        if (modelClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
                            extra = intent.getStringExtra("OBJECT");
                        } else if (modelClass.equals(Reflection.getOrCreateKotlinClass(int.class))) {
                            extra = intent.getIntExtra("OBJECT", 0);
                        } else if (modelClass.equals(Reflection.getOrCreateKotlinClass(double.class))) {
                            extra = intent.getDoubleExtra("OBJECT", 0.0);
                        } else if (modelClass.equals(Reflection.getOrCreateKotlinClass(boolean.class))) {
                            extra = intent.getBooleanExtra("OBJECT", false);
                        } else if (Parcelable.class.isAssignableFrom(SpinnerOutputModel.class)) {
                            // From API 33 the extra is read through
                            // IntentCompat.getParcelableExtra. Older versions use the untyped
                            // getParcelableExtra and turn any other type into null.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                extra = IntentCompat.getParcelableExtra(intent, "OBJECT", SpinnerOutputModel.class);
                            } else {
                                Parcelable parcelableExtra = intent.getParcelableExtra("OBJECT");
                                extra = parcelableExtra instanceof SpinnerOutputModel ? parcelableExtra : null;
                            }
                        } else {
                            extra = null;
                        }
                        // An extra of any other type becomes null, so a missing or wrong extra
                        // ends the handling without an error.
                        model = extra instanceof SpinnerOutputModel ? (SpinnerOutputModel) extra : null;
                    } else {
                        model = null;
                    }

                    FieldType fieldType = null;
                    if (model != null) {
                        fieldType = model.type;
                    }
                    // -1 marks a missing model or type so that no branch runs; mapped value 1
                    // leads to the currency lookup.
                    int i2 = fieldType == null ? -1 : ResetPasswordViewModel.WhenMappings.$EnumSwitchMapping$1[fieldType.ordinal()];
                    if (i2 == 1) {
                        // The master data, the currency list and the chosen element may each be
                        // null, and any null ends the handling silently.
                        MasterDataCover mCover = viewModel.sessionManager.getMasterData();
                        if (mCover != null) {
                            ArrayList<Currency> arrayList = mCover.getCurrencyList();
                            if (arrayList != null) {
                                // model.position must lie within the currency list, otherwise get
                                // throws IndexOutOfBoundsException.
                                Currency model2 = arrayList.get(model.position);
                                if (model2 != null) {
                                    // For example, model.position 0 emits the first currency in
                                    // the master data list.
                                    viewModel.currencies.emit(model2);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                SettingActivity activity = ((SettingActivity) target);
                Unit unit = (Unit) obj;
                // The Unit payload carries no data: any emission opens the custom app name and
                // icon screen from the activity's package context.
                activity.startActivity(new Intent(activity.getPackageContext(), CustomAppNameAndIconActivity.class));
                return;
            }
            case 3: {
                SettingViewModel fragment = (SettingViewModel) target;
                Unit unit = (Unit) obj;
                EventEmitter dismissEvent = fragment.dismissEvent;
                Unit unit2 = Unit.INSTANCE;
                // Relays each Unit from the source straight to the settings model's dismissEvent.
                dismissEvent.emit(unit2);
                return;
            }
            case 4: {
                TextInputViewModel inputViewModel = (TextInputViewModel) target;
                CharSequence charSequence = (CharSequence) obj;
                EventEmitter textEvents = inputViewModel.textEvents;
                // The text is copied into a String before it is emitted, so listeners receive an
                // immutable value rather than a possibly mutable CharSequence.
                String charSequence2 = charSequence.toString();
                textEvents.emit(charSequence2);
                return;
            }
            default: {
                WalletViewModel viewModel2 = (WalletViewModel) target;
                Unit unit3 = (Unit) obj;
                EventEmitter languageChangedEvent = viewModel2.languageChangedEvent;
                Unit unit4 = Unit.INSTANCE;
                languageChangedEvent.emit(unit4);
                return;
            }
        }
    }

    @Override
    public void handle(Provider<Object> subscriber) {
        // Because kind is not checked here, any instance used as a DeferredHandler must hold a
        // RolloutsSubscriber target, or the cast fails.
        RolloutsSubscriber target2 = (RolloutsSubscriber) target;
        ((RemoteConfigProvider) subscriber.get()).register(target2);
        // The message is written only when the FirebaseCrashlytics tag is enabled at DEBUG level.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }
}
