/*
 * Routes callbacks to one of many handlers picked by caseIndex, casting target, and usually the
 * incoming value t, to the types that case expects. As an RxJava Consumer, accept switches on
 * caseIndex and updates a view model, view binding, fragment or activity. As a Play services
 * Continuation, then ignores the finished task and runs target as a Runnable. Each instance is
 * fixed to one case when it is built, so the caller must pair caseIndex with a target, and a t, of
 * the matching types or a ClassCastException is thrown. Index 11, negative indexes and indexes
 * above 28 all reach the final else branch.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.evneren.hope4d.R
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.base.SpinnerOutputModel
import com.evneren.hope4d.common.activity.SpinnerPickerActivity
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.hope4d.module.bet.model.BetTwoModel
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.main.ui.activity.ContactUsActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.body.PlaceBetTwoParam
import com.evneren.hope4d.server.response.AData
import com.evneren.hope4d.server.response.Currency
import com.evneren.hope4d.server.response.GetPackageInfoCover
import com.evneren.hope4d.server.response.Partnership
import com.evneren.hope4d.server.response.ReBetCover
import com.evneren.hope4d.server.response.User
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import androidx.core.app.ActivityCompat
import io.reactivex.rxjava3.functions.Consumer
import unnamed.ViewDialogUtils.setVisibleOrHidden
import unnamed.ViewDialogUtils.showFragment
import kotlin.reflect.KClass

/**
 * Both properties are read-only, so one instance always dispatches to the same case and target; t
 * is the only input that changes between calls.
 */
class ActionDispatcher2(val caseIndex: Int, val target: Any) : Consumer<Any>, Continuation<Any?, Any?> {
    /**
     * Runs target on the thread that runs the continuation, then returns an already completed Task
     * holding null, so a chained task finishes with null whatever the earlier task produced.
     */
    override fun then(
        task: Task<Any?>
    ): Any? {
        val runnable = target as Runnable
        runnable.run()
        return Tasks.forResult<Any?>(null)
    }


    /**
     * Some cases read t and others ignore it entirely (for example 1, 5, 8, 9, 12, 13 and 17), so
     * the value's type only matters for the cases that cast it.
     */
    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                val viewModel = target as AddBankViewModel
                val event = t as ActionEvent
                // Only SPINNER_SELECTION events are handled; any other event type is ignored.
                when (event.type) {
                    ActionType.SPINNER_SELECTION -> {
                        val data = event.intent
                        // Reads the picker result passed back under the "OBJECT" extra
                        val spinnerOutputModel: SpinnerOutputModel? = if (data != null) {
                            // With modelClass set to SpinnerOutputModel, the primitive branches do
                            // not match and the extra is read through the Parcelable branch, or is
                            // null when the model is not Parcelable.
                            val modelClass: KClass<*> = SpinnerOutputModel::class
                            val extra: Any? = when (modelClass) {
                                String::class -> data.getStringExtra("OBJECT")
                                Int::class -> data.getIntExtra("OBJECT", 0)
                                Double::class -> data.getDoubleExtra("OBJECT", 0.0)
                                Boolean::class -> data.getBooleanExtra("OBJECT", false)
                                else -> if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                                    // API 33 added the typed getParcelableExtra; older versions
                                    // use the untyped call plus a safe cast, so an extra of
                                    // another type yields null instead of throwing.
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        data.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                                    } else {
                                        data.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                                    }
                                } else {
                                    null
                                }
                            }
                            extra as? SpinnerOutputModel
                        } else {
                            null
                        }
                        // A missing intent or a missing or mismatched extra leaves the view model
                        // unchanged.
                        if (spinnerOutputModel != null) {
                            when (spinnerOutputModel.type) {
                                // Only EDIT_BANK_NAME results are acted on here.
                                FieldType.EDIT_BANK_NAME -> {
                                    // getOrNull keeps an out-of-range position from throwing, and
                                    // bankName is only emitted when the option and its name both
                                    // exist, while selectedBankIndex is emitted regardless; with a
                                    // 3-item list, position 5 sets the index to 5 and leaves
                                    // bankName unchanged.
                                    viewModel.bankOptionList.getValue()?.getOrNull(
                                        spinnerOutputModel.position
                                    )
                                        ?.let {
                                            it.name?.let {
                                                viewModel.bankName.onNext(it)
                                            }
                                        }
                                    viewModel.selectedBankIndex.onNext(spinnerOutputModel.position)
                                }
                                else -> {}

                            }
                        }
                    }
                    else -> {}

                }

            }
            1 -> {
                val viewModel = target as AppUpdateViewModel
                // Both true and null pass this check, so only an explicit false skips hiding the
                // progress and resetting it to 0.
                if (viewModel.updateStatus.getValue() != false) {
                    viewModel.isProgressVisible.onNext(false)
                    viewModel.downloadProgress.onNext(0.0f)
                }
            }
            2 -> {
                // Every UI change is posted with runOnUiThread so views are touched on the main
                // thread; the activity null check comes first because requireActivity throws when
                // the fragment is detached, and any exception thrown while posting is caught and
                // dropped.
                val fragment = target as HistoryListFragment
                fragment.apply {
                    val loadState = t as LoadState
                    when (loadState) {
                        // NOT_FILL re-enables the floating button but, unlike the later states,
                        // leaves the swipe refresh indicator running.
                        LoadState.NOT_FILL -> {
                            try {
                                if (activity != null) {
                                    requireActivity().runOnUiThread {
                                        historyList.binding.progressLayout.showNotFilled()
                                        binding.floatingTextButton.isEnabled = true

                                    }
                                }
                            } catch (ex: Exception) {
                                ex.message
                            }
                        }
                        LoadState.DISPLAY_LOADING -> {
                            try {
                                if (activity != null) {
                                    requireActivity().runOnUiThread {
                                        historyList.binding.progressLayout.showProgress()
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.message
                            }
                        }
                        LoadState.UNDEFINED -> {
                            // UNDEFINED, OVER, EMPTY and ERROR each stop the swipe refresh
                            // indicator first; only NOT_FILL and DISPLAY_LOADING leave it as it
                            // is.
                            swipeRefreshLayout?.setRefreshing(false)
                            try {
                                if (activity != null) {
                                    requireActivity().runOnUiThread {
                                        settingHistory()

                                    }
                                }
                            } catch (ex: Exception) {
                                ex.message
                            }

                        }
                        LoadState.OVER -> {
                            swipeRefreshLayout?.setRefreshing(false)
                            try {
                                if (activity != null) {
                                    requireActivity().runOnUiThread {
                                        // The last adapter position is refreshed and the progress
                                        // bar hidden only when there is more than one item; with 6
                                        // items notifyItemChanged(5) is called, and with 1 item
                                        // only the button is re-enabled.
                                        if (historyList.progressAdapter.itemCount > 1) {
                                            historyList.binding.recyclerView.adapter?.notifyItemChanged(
                                                historyList.progressAdapter.itemCount - 1
                                            )
                                            historyList.progressAdapter.hideProgressBar()
                                        }
                                        binding.floatingTextButton.isEnabled = true
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.message
                            }
                        }
                        LoadState.EMPTY -> {
                            swipeRefreshLayout?.setRefreshing(false)
                            try {
                                if (activity != null) {
                                    requireActivity().runOnUiThread {
                                        historyList.binding.progressLayout.showEmpty()
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.message
                            }
                        }
                        LoadState.ERROR -> {
                            swipeRefreshLayout?.setRefreshing(false)
                            try {
                                if (activity != null) {
                                    requireActivity().runOnUiThread {
                                        historyList.binding.progressLayout.showError()
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.message
                            }
                        }

                        else -> {}

                    }
                }
            }
            3 -> {
                val activity = target as BetOneActivity
                val data = t as AData
                // The AData value travels to the dialog as a Parcelable argument under the
                // "OBJECT" key.
                val dialog = ADataDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable("OBJECT", data)
                dialog.arguments = bundle
                showFragment(dialog, activity.supportFragmentManager)
            }
            4 -> {
                val activity = target as ActivityBetOneConfirmationBinding
                val amount = t as Double
                // The Double is turned into a String before formatting, so 12.5 is passed in as
                // "12.5".
                activity.binding.tvRemainBalance.setText(
                    NumberFormatter.format(amount.toString())
                )

            }

            5->{
                val viewModel = target as BetThreeViewModel
                val numberInput = viewModel.numberInput
                // A null or empty number input shows the fill-in message and sends no request.
                when (numberInput.getValue().isNullOrEmpty()) {
                    false -> {
                        val number = numberInput.getValue() ?: ""
                        // Loading is shown and submit disabled before the request is sent; the
                        // view model's success and error handlers receive the response.
                        viewModel.loadingState.onNext(LoadState.DISPLAY_LOADING)
                        viewModel.isSubmitEnabled.onNext(false)
                        // The parameter object starts with nulls and is filled through its setters
                        // with the typed numbers, the default type and the currently selected
                        // pools.
                        val bodyParam = PlaceBetTwoParam(null, null, null)
                        bodyParam.setNumbers(number)
                        bodyParam.setDefaultType()
                        bodyParam.setPools(viewModel.selectedPools.getValue())
                        val dp = BaseViewModel.getBaseUrl()
                        // The same base URL is used to create the UserBetApi service, along with
                        // 180L, and is also passed on to apiCall.
                        viewModel.apiCall(
                            ServiceFactory.create(
                                UserBetApi::class.java,
                                dp,
                                180L
                            ).placeBetTwo(bodyParam),
                            { viewModel.onPlaceBetSuccess(it) },
                            { viewModel.onPlaceBetError(it) },
                            true,
                            dp
                        )

                    }
                    true -> {
                        viewModel.messageRes.onNext(R.string.please_fill_in_all_input)
                    }
                }
            }
            6 -> {
                val activity = target as BetTwoBinding
                val data = t as BetTwoModel
                val index = data.index
                val string = data.input
                // A null index gives no view, and getChildAt returns null for an out-of-range
                // index, so in either case nothing is written.
                val itemCountry: View? =
                    index?.let { activity.container.getChildAt(it) }
                val inputTextView = itemCountry?.findViewById<EditText>(R.id.inputTextView)
                if (inputTextView != null) {
                    inputTextView.setText(string)
                    // The cursor moves to the end only for non-empty text, so "1234" puts the
                    // selection at 4.
                    string?.takeIf { string.isNotEmpty() }?.let { inputTextView.setSelection(it.length) }
                }
            }
            7 -> {
                val activity = target as BetSelectionViewModel
                // t is the position to select, and the selection control is enabled once it is
                // set.
                val index = t as Int
                activity.setSelection(index)
                activity.setEnabled(true)
            }
            8 -> {
                val activity = target as BlogViewModel
                activity.reset()
            }
            9 -> {

                val activity = target as LanguageViewModel
                // The language is fixed to "cn", both for the change handler and for the emitted
                // selection.
                activity.handleLanguageChange("cn")
                activity.selectedLanguage.onNext("cn")
            }

            10 -> {
                val activity = target as ContactUsActivity
                val pair = t as String
                // The same string is passed as both arguments of copyToClipboard.
                activity.copyToClipboard(pair, pair)
            }
            12->{
                val activity = target as CustomSplashScreenActivity
                // On API 33 and later without POST_NOTIFICATIONS, the permission is requested with
                // request code 1; on older versions, or when it is already granted, the relay
                // emits straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        1
                    )
                } else {
                    activity.permissionCheckedRelay.onNext(Unit)
                }
            }
            13->{
                val activity = target as DailyCheckInViewModel
                activity.reset()
            }

            14 -> {
                val activity = target as DepositBinding
                val pair = t as String

                // tvBonus is shown only when the bonus text is non-empty.
                setVisibleOrHidden(activity.tvBonus, pair.isNotEmpty(), false)
            }

            15 -> {
                val activity = target as DepositViewModel
                // t must be Unit here, otherwise the cast throws.
                activity.uploadResult.onNext(t as Unit)
            }

            16 -> {
                val viewModel = target as EditProfileViewModel
                val data = t as User
                // dob and gender are emitted only when they are non-null, so earlier values stay
                // when the user has none.
                viewModel.userData.onNext(data)
                data.dob?.let {
                    viewModel.dob.onNext(it)
                }
                data.gender?.let {
                    viewModel.gender.onNext(it)
                }
                // Currency codes are compared case-sensitively, so "abc" does not match "ABC".
                // When several entries match, each one is emitted in list order and the last one
                // emitted stands. When none match, selectedCurrency is not changed.
                if (!viewModel.userData.getValue()?.currency.isNullOrEmpty()) {
                    val currencyList =
                        viewModel.sessionManager.getMasterData()?.currencyList ?: ArrayList<Currency>()
                    for (it1 in currencyList) {
                        if (viewModel.userData.getValue()?.currency.equals(
                                it1?.currency,
                                ignoreCase = false
                            ) && it1 != null
                        ) {
                            viewModel.selectedCurrency.onNext(it1)
                        }
                    }
                } else {
                    // A user with no currency gets the first master-data currency, or nothing when
                    // the list is missing or empty.
                    viewModel.sessionManager.getMasterData()?.currencyList?.firstOrNull()?.let {
                        viewModel.selectedCurrency.onNext(it)
                    }
                }
            }
            17 -> {
                val activity = target as HistoryTabsViewModel
                activity.logout()
            }
            18 -> {
                val activity = target as PartnershipDialogFragment
                // The list is cast without an element check and handed to the adapter only if the
                // adapter has been set.
                val data = t as ArrayList<Any>
                activity.menuAdapter.getValue()?.replaceItems(data)
            }
            19 -> {
                val activity = target as PartnershipViewModel
                activity.menuListData.onNext(t as ArrayList<Partnership>)

            }
            20 -> {
                val activity = target as BaseFragment
                val model = t as SpinnerModel
                val context: Context = activity.packageContext
                // The picker receives the model under the same "OBJECT" key that case 0 reads its
                // SpinnerOutputModel from; it is started with startActivity, not for a result.
                val intent = Intent(context, SpinnerPickerActivity::class.java).putExtra("OBJECT", model)
                context.startActivity(intent)
            }
            21 -> {
                val activity = target as ProfileViewModel
                // Looks for the first CMS contact with key "whatsapp_bot" and emits its value only
                // when both the entry and its value exist.
                activity.sessionManager.getCmsData()?.contactUs?.firstOrNull { it?.key == "whatsapp_bot" }?.let { it.value?.let { contact -> activity.contactUs.onNext(contact) } }

            }
            22 -> {
                val activity = target as MainActivity
                val intent = Intent(activity.getContext(), SettingActivity::class.java)
                activity.startActivity(intent)
            }
            23 -> {
                val activity = target as NavigationViewModel
                activity.wheelArrCallBack.onNext(Unit)

            }
            24 -> {
                val activity = target as ReferralFragment
                val s = t as String
                // An empty link shows the empty-link message; otherwise the link is copied with an
                // empty first argument.
                when (s.isEmpty()) {
                    true -> {
                        activity.showMessage(activity.getString(R.string.referral_link_is_empty))

                    }
                    false -> {
                        activity.copyToClipboard("", s)

                    }
                }
            }

            25 -> {
                val activity = target as OrderDetailActivity
                val cover = t as ReBetCover
                val intent = Intent(activity.getContext(), BetOneActivity::class.java)
                // The ReBetCover is passed to BetOneActivity under "OBJECT", and the order detail
                // screen then finishes.
                intent.putExtra("OBJECT", cover)
                activity.startActivity(intent)
                activity.finish()
            }
            26 -> {
                val activity = target as CancelBetViewModel
                val betTwoInput = activity.betTwoInput
                // A non-null input is both saved under "COPY_BET_TWO_INPUT" and emitted to
                // copiedInput; a null input does neither.
                betTwoInput.getValue()?.let {
                    activity.sessionManager.preference.save(it, "COPY_BET_TWO_INPUT")
                }
                betTwoInput.getValue()?.let {
                    activity.copiedInput.onNext(it)
                }
            }
            27 ->{
                val activity = target as PackageRankViewModel
                activity.resultList.onNext(t as GetPackageInfoCover)
            }
            28->{
                val activity = target as ChangePasswordViewModel
                activity.reset()
            }

            else -> {
                // Reached for index 11 and for any index not listed above; opens MainActivity and
                // then finishes the fragment's host activity.
                val activity = target as RegisterFragment
                activity.startActivity(Intent(activity.packageContext, MainActivity::class.java))
                activity.requireActivity().finish()

            }
        }
    }
}
