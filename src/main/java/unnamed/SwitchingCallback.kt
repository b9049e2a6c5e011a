/*
 * Implements several callback interfaces in one class and casts target to whatever object each
 * entry point needs, so one instance can act as a task listener, a task continuation, an
 * input-method content handler or an Rx consumer. Only accept branches on kind. onComplete, then,
 * refreshEndIcon and onCommitContent ignore kind and assume one fixed target type each. Several
 * branches start network calls through a view model's request method, with one fresh request id
 * and separate handlers for the response and the failure. If target or t has the wrong type for
 * the chosen path, the cast throws ClassCastException.
 */
package unnamed

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import com.evneren.hope4d.R
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.CustomAppNameAndIcon
import com.evneren.hope4d.base.SpinnerOutputModel
import com.evneren.hope4d.common.data.FCMMessage
import com.evneren.hope4d.common.model.Num
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.account.ui.activity.EditProfileActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.hope4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.server.body.CustomPlaceBetParam
import com.evneren.hope4d.server.body.RegisterSocialParams
import com.evneren.hope4d.server.body.SubmitWithdrawalParams
import com.evneren.hope4d.server.body.UpdateFcmParams
import com.evneren.hope4d.server.response.GetPackageInfoCover
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.google.android.gms.tasks.Continuation
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.CountDownLatch
import kotlin.reflect.KClass

// kind selects which of the shared callbacks this instance performs on target
class SwitchingCallback(val kind: Int, val target: Any) :
    OnCompleteListener<String>,
    Continuation<Any?, Any?>,
    Consumer<Any> {

    /**
     * Handles a task that yields a token string, with target as SettingViewModel. On success it
     * stores the token under FCM_TOKEN, shows loading and sends an update request. On failure it
     * puts the exception's message into error.
     */
    override fun onComplete(task: Task<String>) {
        val fragment = target as SettingViewModel
        val pref = fragment.myPref
        if (task.isSuccessful) {
            val token = task.result as String?
            pref.storage.putValue(token, "FCM_TOKEN")
            fragment.showLoadingEvent.accept(LoadingState.DISPLAY_LOADING)

            val param = UpdateFcmParams(null).apply {
                // The token is read back through getFcmToken after the putValue call above, so
                // this assignment must stay after that store.
                this.fcmToken = pref.getFcmToken()
            }

            // The id is generated once, so ServiceFactory.create and request both receive the same
            // value.
            val requestId = BaseViewModel.newRequestId()
            fragment.request(
                ServiceFactory.create(GeneralApi::class.java, requestId, 60L).updateFcmToken(param),
                FcmResponseHandler(fragment, 3),
                DispatchingCallback(5, fragment),
                false,
                requestId
            )
        } else {
            fragment.error.value = task.exception?.message.toString()
        }
    }

    /** The text field's end icon gets its long-click listener and description again. */
    fun refreshEndIcon() {
        // Target must be the layout type cast here. Its e field is used as the icon view, and w is
        // passed to applyAccessibility with the icon's current content description.
        val passwordLayout = target as com.google.android.material.textfield.a
        val endIcon = passwordLayout.e
        AccessibilityUtils.applyAccessibility(
            endIcon,
            passwordLayout.w,
            endIcon.contentDescription
        )
    }

    /**
     * Counts the latch down once for each completed task, whether it succeeded or failed, so a
     * waiting thread can resume. The continuation's result is always null.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * Turns content committed by an input method into a receive-content payload for the target
     * view. It returns true only when the view consumes the whole payload.
     */
    fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view = target as View
        var opts2 = opts
        // flag 1: the IME grants read permission for the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // If the permission request throws, the commit is rejected with false and nothing
            // reaches the view.
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }

            // pass the original content info along so the receiver can release the permission
            val inputContentInfoObj = inputContentInfo.unwrap() as Parcelable?
            opts2 = if (opts == null) {
                Bundle()
            } else {
                // Copying into a new Bundle adds the extra without changing the caller's opts.
                Bundle(opts)
            }
            opts2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoObj)
        }

        // Build a Clip that serves as glue between this interface contract and the
        // traditional copy/paste interface.
        val cd = ClipData(
            inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))

        // Content inserted by an input method. The builder uses the platform payload on API 31
        // and above and the compat one below.
        val outContent = ContentInfoCompat.Builder(cd, ContentInfoCompat.SOURCE_INPUT_METHOD)

        outContent.setLinkUri(inputContentInfo.linkUri)
        // Without the read-permission flag, or below API 25, opts2 is still the caller's opts,
        // which may be null.
        outContent.setExtras(opts2)

        // performReceiveContent returns the part of the payload that no receiver handled. Null
        // means everything was consumed, which is reported as true.
        return ViewCompat.performReceiveContent(view, outContent.build()) == null
    }

    @Suppress("DEPRECATION")
    override fun accept(t: Any) {
        // Each kind casts target and t to the types its branch expects. Kinds 12, 13, 21 and 24,
        // and any other value not listed, fall to the withdrawal branch in else.
        when (kind) {
            0 -> {
                val fragment = target as BaseActivity
                val state = t as ActionEvent
                // Events arriving while the activity is not in the foreground are dropped, and
                // action types other than SHOW_NOTIFICATION are ignored.
                if (fragment.isInForeground) {
                    when (state.type) {
                        ActionType.SHOW_NOTIFICATION -> {
                            LiveDataFactory.create<FCMMessage>().also { value ->
                                val intent = state.intent
                                if (intent != null) {
                                    // read the "OBJECT" extra according to the expected type
                                    val kClass: KClass<*> = FCMMessage::class
                                    // kClass is always FCMMessage, so the String, Int, Double and
                                    // Boolean checks do not match. The Parcelable branch reads the
                                    // extra when FCMMessage implements Parcelable; otherwise extra
                                    // is null.
                                    val extra: Any? = if (kClass == String::class) {
                                        intent.getStringExtra("OBJECT")
                                    } else if (kClass == Int::class) {
                                        intent.getIntExtra("OBJECT", 0)
                                    } else if (kClass == Double::class) {
                                        intent.getDoubleExtra("OBJECT", 0.0)
                                    } else if (kClass == Boolean::class) {
                                        intent.getBooleanExtra("OBJECT", false)
                                    } else if (Parcelable::class.java.isAssignableFrom(FCMMessage::class.java)) {
                                        if (Build.VERSION.SDK_INT >= 33) {
                                            // The typed getParcelableExtra overload is used from
                                            // API 33. Earlier versions read an untyped Parcelable
                                            // and the safe cast yields null for any other type.
                                            intent.getParcelableExtra("OBJECT", FCMMessage::class.java)
                                        } else {
                                            intent.getParcelableExtra<Parcelable>("OBJECT") as? FCMMessage
                                        }
                                    } else {
                                        null
                                    }
                                    (extra as? FCMMessage)?.let {
                                        value.value = it
                                    }
                                }
                                // Approved deposits and withdrawals get the green colour and
                                // rejected ones the error colour. Any other type, including a
                                // missing message, gets the primary text colour.
                                val backgroundColor = when (value.value?.type) {
                                    "deposit_approved",
                                    "withdrawal_approved" ->
                                        R.color.color_green_03

                                    "deposit_rejected",
                                    "withdrawal_rejected" ->
                                        R.color.color_error_text

                                    else -> R.color.color_primary_text
                                }
                                val title = value.value?.title
                                val body = value.value?.body
                                // The dialog receives the title, the body and the colour resource
                                // id as arguments under STRING, STRING2 and INT. A null title or
                                // body is stored as null.
                                NotificationDialogFragment().also { dialogFragment ->
                                    dialogFragment.arguments = Bundle().apply {
                                        this.putString("STRING", title)
                                        this.putString("STRING2", body)
                                        this.putInt("INT", backgroundColor)
                                    }
                                    dialogFragment.showFragment(fragment.supportFragmentManager)
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            1 -> {
                val binding = target as BetOneBinding
                val object0 = t as String
                // t must be a String; it replaces the number text shown in the second
                // illustration.
                binding.illustrationTwo.number0ValueTextView.text = object0
            }
            2 -> {
                val fragment = target as BetOneActivity
                val first = t as CustomPlaceBetParam
                Intent(fragment.packageContext, BetOneConfirmationActivity::class.java).apply {
                    // The bet parameters travel to the confirmation screen under the OBJECT key.
                    putExtra("OBJECT", first)
                }.run {
                    fragment.startActivity(this)
                }
            }
            3 -> {
                val viewModel = target as BetOneViewModel
                val first = t as CustomPlaceBetParam
                viewModel.betInfo.value = first
            }
            4 -> {
                val binding = target as BetThreeBinding
                val object0 = t as Boolean
                binding.clMasterContainer.visibility = object0.toVisibility()
            }
            5 -> {
                val fragment = target as BetTwoActivity
                val object0 = t as LoadingState
                // Only SUCCESS shows the bet button. Other states leave its visibility as it was.
                if (object0 == LoadingState.SUCCESS) {
                    fragment.binding.btnBetLayout.visibility = View.VISIBLE
                }
            }
            6 -> {
                val viewModel = target as BetSelectionViewModel
                viewModel.apply {
                    // t is not used here, so refresh runs on every emission whatever its value.
                    refresh()
                }
            }
            7 -> {
                val viewModel = target as FontSizeViewModel
                val dataObj = t as Float
                viewModel.textSize.value = dataObj
            }
            8 -> {
                val viewModel = target as ChangePasswordViewModel
                // t must be a CharSequence; its string form is set as notFound.
                viewModel.notFound.value = (t as CharSequence).toString()
            }

            9 -> {
                val viewModel = target as AppIconViewModel
                viewModel.fragmentTitle.value = viewModel.pref.appIconTitle()
                // The title is read from preferences first. The icon list is then rebuilt on every
                // emission with the same four name and icon pairs in a fixed order.
                viewModel.appIconList.value = arrayListOf(
                    CustomAppNameAndIcon(
                        R.string.app_name_release,
                        R.drawable.ic_app_logo
                    ),
                    CustomAppNameAndIcon(
                        R.string.custom_gmail_app_name,
                        R.drawable.ic_gmail_48dp
                    ),
                    CustomAppNameAndIcon(
                        R.string.custom_camera_app_name,
                        R.drawable.ic_camera_48dp
                    ),
                    CustomAppNameAndIcon(
                        R.string.custom_candy_crush_app_name,
                        R.drawable.ic_game_48dp
                    )
                )
            }
            10 -> {
                val viewModel = target as EditProfileActivity
                val object0 = t as String
                viewModel.binding.nameEditText.setEditTextText(object0)
            }
            11 -> {
                val fragment = target as EditProfileViewModel
                // A missing email is passed as an empty string, so the event never receives null.
                val value = fragment.inputEmail.value ?: ""
                fragment.emailInputCheckedEvent.accept(value)
            }
            14 -> {
                val viewModel = target as BetListViewModel
                val dataList = t as ArrayList<*>
                @Suppress("UNCHECKED_CAST")
                viewModel.listAdapter.value?.replaceItems(dataList as ArrayList<Any?>)
            }
            15 -> {
                val first = target as CancelBetViewModel
                val dataObj = t as Int
                first.betListPosition.value = dataObj
            }
            16 -> {
                val fragment = target as PackageSelectionFragment
                val data = t as GetPackageInfoCover

                // The ranks are applied only when the adapter holder has a value.
                fragment.packageAdapter.value?.replaceItems(data.rankList)
            }
            17 -> {
                val fragment = target as ProfileViewModel
                fragment.apply {
                    getList()
                }
            }
            18 -> {
                val first = target as ReferralUserDetailViewModel
                // username changes only when both userDetail and its userId are present.
                first.userDetail.value?.userId?.let {
                    first.username.value = it
                }
            }
            19 -> {
                val viewModel = target as RegisterViewModel
                viewModel.showLoadingEvent.accept(LoadingState.SUCCESS)
            }
            20 -> {
                val fragment = target as SettingActivity
                // Asks for logout confirmation with an empty title, the logout message and logout
                // and cancel buttons. LogoutConfirmListener receives the answer.
                ViewDialogUtils.showDialogFragment(
                    fragment.supportFragmentManager,
                    CommonDialogModel("", fragment.getString(R.string.confirm_to_logout), fragment.getString(R.string.logout), fragment.getString(R.string.cancel)),
                    LogoutConfirmListener(fragment)
                )
            }
            22 -> {
                val viewModel = target as SocialRegisterViewModel
                viewModel.showLoadingEvent.accept(LoadingState.DISPLAY_LOADING)
                // All four fields come from model, so they are all null when model has no value.
                // The device token hashes id and email joined into one string.
                val param = RegisterSocialParams().apply {
                    this.id = viewModel.model.value?.id
                    this.email = viewModel.model.value?.email
                    this.name = viewModel.model.value?.name
                    this.platform = viewModel.model.value?.platform
                    this.deviceToken = viewModel.doubleHash.hash(this.id + this.email)
                }

                val requestId = BaseViewModel.newRequestId()
                // A successful response is forwarded to onRegistered, and failures go to
                // FailureHandler with kind 3.
                viewModel.request(
                    ServiceFactory.create(GeneralApi::class.java, requestId, 60L).registerSocial(param),
                    { response -> viewModel.onRegistered(response) },
                    FailureHandler(3, viewModel),
                    false,
                    requestId
                )
            }
            23 -> {
                val viewModel = target as SpinnerProviderPickerViewModel
                val object0 = t as Int
                val manager = viewModel.actionManager
                val intent = Intent()
                // The event carries the provider's type and the chosen index t under OBJECT. After
                // it is published through actionManager, Unit is emitted on language.
                intent.putExtra(
                    "OBJECT",
                    SpinnerOutputModel(viewModel.spinnerProvider.value?.type, object0)
                )
                val event = ActionEvent()
                event.type = ActionType.SPINNER_SELECTION
                event.intent = intent
                manager.actionEvent.accept(event)
                viewModel.language.value = Unit
            }
            25 -> {
                val fragment = target as WalletFragment
                // t is not used; every emission opens the deposit screen.
                fragment.startActivity(Intent(fragment.requireContext(), DepositActivity::class.java))
            }

            else -> {
                val viewModel = target as WithdrawViewModel

                // Passes inputAmount checked against the AMOUNT rule to observe with
                // AmountErrorHandler, before the validity check below.
                viewModel.observe(
                    viewModel.inputAmount.applyRule(ValidationRules.AMOUNT),
                    AmountErrorHandler(viewModel)
                )

                // The withdrawal is built and sent only when inputsValid passes validRequirement.
                // Otherwise nothing is requested.
                if (listOf(viewModel.inputsValid).validRequirement()) {
                    viewModel.showLoadingEvent.accept(LoadingState.DISPLAY_LOADING)
                    var bankId: Num? = null
                    // selectedSpinner holds a position in masterData's banks, so a selection of 2
                    // takes the id of banks[2]. With no selection, no master data or no banks,
                    // bankId stays null.
                    viewModel.selectedSpinner.value?.let { num ->
                        val bankIndex = num.toInt()
                        val data = viewModel.masterData.value
                        val bank = data?.banks?.get(bankIndex)

                        bankId = bank?.id
                    }

                    val param = SubmitWithdrawalParams(null, null, null).apply {
                        this.bankId = bankId.toString()
                        this.amount = viewModel.inputAmount.value
                        // amountHash covers the bank id's text followed directly by the amount's
                        // text, with no separator between them.
                        this.amountHash = viewModel.doubleHash.hash(("$bankId" + "${viewModel.inputAmount.value}"))
                    }

                    val requestId = BaseViewModel.newRequestId()
                    // Unlike the other requests here, this one passes true as the fourth argument.
                    // WithdrawalResponseHandler receives the same param object that was sent.
                    viewModel.request(
                        ServiceFactory.create(WalletService::class.java, requestId, 60L).submitWithdrawalRequest(param),
                        WithdrawalResponseHandler(viewModel, param),
                        ErrorHandler(4, viewModel),
                        true,
                        requestId
                    )
                }
            }
        }
    }
}
