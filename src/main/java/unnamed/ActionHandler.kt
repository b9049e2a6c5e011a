/*
 * Routes many unrelated callbacks through one class: an Rx Consumer, a Gson ObjectConstructor and
 * a Play services task listener. Only accept looks at kind. Each of its branches casts payload to
 * the screen, binding or view model it acts on, and casts the incoming value to what that branch
 * expects. A kind with no branch of its own falls to the wallet-event branch. construct ignores
 * kind and treats payload as a no-argument Constructor, while onComplete treats it as a
 * TokenViewModel. A kind paired with the wrong payload or value fails with a ClassCastException at
 * the cast.
 */
package unnamed

import android.content.Intent

import com.evneren.hope4d.R
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.account.ui.activity.MyReferralActivity
import com.evneren.hope4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.hope4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.server.response.PaymentGateway
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.functions.Consumer

import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * Shared callback whose behaviour is picked by [kind]; [payload] is the object it works on.
 */
class ActionHandler(
    val kind: Int,
    val payload: Any
) : Consumer<Any>, ObjectConstructor<Any?>, OnCompleteListener<String> {

    /**
     * Branches 4, 6, 13, 14, 16, 18, 20, 21, 22, 23 and 24 never read value, so for them the call
     * works only as a signal.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val fragment = payload as BaseFragment2
                val text = value as String
                // Empty text is dropped, and a finishing activity is skipped so nothing is posted
                // to a screen being torn down; the update itself runs later on the UI thread
                // inside the DispatchRunnable, which carries the fragment and the text.
                if (text.isNotEmpty() && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(DispatchRunnable(1, fragment, text))
                }
            }
            1 -> {
                val binding = payload as ActivityBetOneBinding
                binding.numberTextView.text = value as String
            }
            3 -> {
                val binding = payload as ActivityBetThreeBinding
                binding.numberLayout.valueTextView.text = value as String
            }
            24 -> {
                val viewModel = payload as WalletViewModel
                viewModel.loading.emit(true)
                viewModel.load()
            }
            18 -> {
                val viewModel = payload as PackageSelectionViewModel
                viewModel.load()
            }
            22 -> {
                val viewModel = payload as ReloadViewModel
                viewModel.reloadTrigger.emit(Unit)
            }
            16 -> {
                val viewModel = payload as ListViewModel
                viewModel.loading.emit(true)
                viewModel.load()
            }
            13 -> {
                val viewModel = payload as ResetFormViewModel
                viewModel.clearTrigger.emit(Unit)
                viewModel.firstText.emit("")
                viewModel.secondText.emit("")
                viewModel.loading.emit(true)
                viewModel.load()
            }
            7 -> {
                val binding = payload as ActivityChangeDisplayFontSizeBinding
                // Floats are truncated, not rounded, so (120.7, 48.2) gives a 120 by 48 pixel
                // preview.
                val (width, height) = value as Pair<Float, Float>
                val view = binding.previewView
                val layoutParams = view.layoutParams
                layoutParams.width = width.toInt()
                layoutParams.height = height.toInt()
                // Assigning the params back, rather than only changing their fields, makes the
                // view request a new layout so the new size is applied.
                view.layoutParams = layoutParams
            }
            17 -> {
                val binding = payload as ActivityOrderDetailBinding
                val detail = value as String
                // The content block is hidden when detail is empty, but the text is still set from
                // HTML in either case.
                ViewDialogUtils.setVisible(binding.contentLayout, detail.length > 0, false)
                binding.contentTextView.text = TextUtil.fromHtml(detail)
            }
            20 -> {
                val viewModel = payload as ConfirmViewModel
                viewModel.confirmTrigger.emit(Unit)
            }
            19 -> {
                val screen = payload as MessageScreen
                screen.showMessage("", value as String)
            }
            12 -> {
                val fragment = payload as InputFormFragment
                fragment.binding.inputView.setEditTextText(value as String)
            }
            6 -> {
                val viewModel = payload as FormViewModel
                // Both inputs are mapped through their validators and observed before the check
                // below; loading starts only when both stored validation results pass.
                viewModel.subscribe(viewModel.firstInput.map(FirstInputValidator.INSTANCE), ValueObserver(4, viewModel))
                viewModel.subscribe(viewModel.secondInput.map(SecondInputValidator.INSTANCE), EventObserver(4, viewModel))
                if (ValidationUtil.allValid(CollectionUtil.of(viewModel.firstValidation, viewModel.secondValidation))) {
                    viewModel.loading.emit(true)
                    viewModel.load()
                }
            }
            23 -> {
                val activity = payload as SplashScreenActivity
                val intent = Intent(activity.activityContext(), MainActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes the splash screen and any other
                // activities from the task, so Back from MainActivity does not return to them.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
            10 -> {
                val activity = payload as DepositActivity
                val gateway = value as PaymentGateway
                val binding = activity.binding
                binding.minimumAmountTextView.text = activity.getString(R.string.minimum_amount_with_value, gateway.minAmount, gateway.maxAmount)
                // A null extraInfo passes null as the visibility flag and also leaves the text
                // null; the minimum and maximum amounts fill a single formatted string.
                ViewDialogUtils.setVisible(binding.extraInfoLayout, gateway.extraInfo?.let { it.length > 0 }, false)
                binding.extraInfoTextView.text = gateway.extraInfo?.let { TextUtil.fromHtml(it) }
            }
            11 -> {
                val viewModel = payload as DepositViewModel
                // The value must really be Unit, since it is only forwarded as the trigger signal.
                viewModel.refreshTrigger.emit(value as Unit)
            }
            4 -> {
                val binding = payload as ActivityBetTwoBinding
                val controller = binding.betView.viewModel
                // The toggles are set to false, true, false before refresh, so refresh runs with
                // only the second toggle on.
                controller.firstToggle.emit(false)
                controller.secondToggle.emit(true)
                controller.thirdToggle.emit(false)
                controller.refresh()
            }
            8 -> {
                val viewModel = payload as ChangePasswordViewModel
                val passwordError = viewModel.passwordError
                val isChecked = value as Boolean
                // When checked and a password is present but fails the format check, the format
                // error is posted and the return skips the post below. Otherwise the required
                // message is posted with isChecked as its flag; for example, unchecked posts it
                // with false.
                if (isChecked) {
                    val password = viewModel.password.current()
                    if (password != null && !TextUtil.isValidPassword(password)) {
                        ValidationHelper.post(R.string.password_invalid_error_message, false, null, 2, passwordError)
                        return
                    }
                }
                ValidationHelper.post(R.string.password_is_required, isChecked, null, 2, passwordError)
            }
            2 -> {
                val viewModel = payload as BetOneViewModel
                val item = value as Int
                // The number travels in the intent extra under the key INT, and the event is
                // emitted before editNumberTrigger fires.
                val event = ActionEvent().apply {
                    type = ActionType.BET_ONE_EDIT_NUMBER
                    intent = Intent().putExtra("INT", item)
                }
                viewModel.eventManager.events.emit(event)
                viewModel.editNumberTrigger.emit(Unit)
            }
            21 -> {
                val activity = payload as SettingActivity
                activity.startActivity(Intent(activity.activityContext(), ChangeLanguageActivity::class.java))
            }
            14 -> {
                val fragment = payload as ProfileFragment
                fragment.startActivity(Intent(fragment.fragmentContext(), MyReferralActivity::class.java))
            }
            5 -> {
                val screen = payload as ResultListScreen
                val resultList = value as ArrayList<Any>
                // When the adapter has no current value, the list is dropped.
                screen.adapter.current()?.setItems(resultList)
            }
            else -> {
                // Any kind without its own branch lands here, such as 9 or 15, so payload must
                // then be a WalletViewModel and value an ActionEvent.
                val viewModel = payload as WalletViewModel
                val event = value as ActionEvent
                // Only a balance update reloads; every other event type is ignored.
                when (event.type) {
                    ActionType.UPDATE_BALANCE -> viewModel.reload(false)
                    else -> {}
                }
            }
        }
    }

    /**
     * Gson calls this to build an instance with the no-argument constructor held in payload.
     */
    override fun construct(): Any? {
        val constructor = payload as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            // Each failure is rethrown with the constructor named.
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e)
        } catch (e: InvocationTargetException) {
            // The cause is passed on instead of the wrapper, so the stack trace shows what the
            // constructor itself threw.
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            // The helper returns an exception instead of throwing one, which is why it is thrown
            // here.
            throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e)
        }
    }

    /** Stores the FCM token when the task succeeded, then continues loading either way. */
    override fun onComplete(task: Task<String>) {
        val viewModel = payload as TokenViewModel
        if (task.isSuccessful) {
            // result is read only after isSuccessful, because getResult on a failed task throws
            // instead of returning.
            viewModel.sessionManager.preferences.save(task.result, "FCM_TOKEN")
        }
        viewModel.load()
    }
}
