/*
 * Two multi-purpose callback classes that each switch on an integer kind to choose what to do with
 * a received value and what type to cast their single target to. CallbackDispatcher's accept
 * drives UI and view-model updates across many screens. Its then() chains Remote Config activate()
 * as a success continuation, and its subscribe() turns a Slider's changes into an Observable.
 * SelectionAction dispatches the same way for other screens and forwards analytics bundles. Its
 * then() follows activation: it clears cached configs, replaces A/B experiments and publishes
 * rollout state. A kind needs a matching target and value type, or its cast throws.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.evneren.hope4d.R
import com.evneren.hope4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel
import com.evneren.hope4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.hope4d.module.main.ui.activity.PromotionActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.response.Article
import com.evneren.hope4d.server.response.Bank
import com.evneren.hope4d.server.response.BetTwoData
import com.evneren.hope4d.server.response.Pool
import com.evneren.hope4d.server.response.RoundData
import com.evneren.hope4d.server.response.UserList
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.android.material.slider.Slider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import android.net.Uri
import android.util.Log
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.base.SpinnerModelListData
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.main.ui.activity.ContactUsActivity
import com.evneren.hope4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.hope4d.server.body.RemoveBankParam
import com.evneren.hope4d.server.response.Package
import org.json.JSONArray
import org.json.JSONException

/**
 * Any kind not matched in accept, such as 12 or 23, falls to the else branch: the target is cast
 * to PositionViewModel and the value to Int. An unexpected kind therefore fails at a cast instead
 * of being ignored.
 */
class CallbackDispatcher(val kind: Int, val `object`: Any?) : Consumer<Any>, SuccessContinuation<Any?, Any?>, ObservableOnSubscribe<Any> {

    // The kind selects which callback runs against the target object.
    override fun accept(th: Any) {
        when (kind) {
            0 -> {
                (`object` as TextFieldBinding).editTextView.setEditTextText(th as String)
            }
            1 -> {
                val fragment = `object` as BaseFragment
                val message = th as String
                // Empty messages are dropped, and nothing is posted once the host activity is
                // finishing; requireActivity throws if the fragment is not attached.
                if (message.isNotEmpty() && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(ShowMessageRunnable(2, fragment, message))
                }
            }

            2 -> {
                val activity = `object` as BetOneActivity
                (th as ArrayList<Pool?>).let { poolList ->
                    activity.poolAdapterRelay.value?.replaceItems(poolList)

                    // Collects each non-null pool's non-null imgUrl, in list order.
                    val imageUrlList = arrayListOf<String>().also { list ->
                        poolList.forEach { pool ->
                            pool?.let { pool1 -> pool1.imgUrl?.let { list.add(it) } }
                        }
                    }

                    // LinkedHashSet drops repeated URLs but keeps first-seen order; for example,
                    // [a, b, a] gives provider tabs [a, b].
                    activity.providerTabAdapterRelay.value
                        ?.replaceItems(ArrayList(LinkedHashSet(imageUrlList).toList()))

                }
            }

            3 -> {
                val viewModel = `object` as BetOneViewModel
                val position = th as Int
                // A null step ends the branch without pushing anything; for a position beyond the
                // list, getOrNull returns null.
                viewModel.roundDataListRelay.value?.let { roundDataList ->
                    roundDataList.getOrNull(position)?.let { roundData ->
                        roundData.betType?.let { betType ->
                            betType.a?.let { smartPeelObj ->
                                viewModel.aDataRelay.accept(smartPeelObj)
                            }
                        }
                    }
                }
            }

            4 -> {
                val activity = `object` as BetThreeActivity
                (th as BetTwoData).let { roundData ->
                    val intent = Intent(activity.activityContext(), OrderDetailActivity::class.java)
                    intent.putExtra("OBJECT", roundData)
                    activity.startActivity(intent)
                    // The activity finishes right after starting OrderDetailActivity, so going
                    // back from the detail screen does not return here.
                    activity.finish()
                }
            }

            5 -> {
                (`object` as BetTwoBinding).actionView.setActive(true)
            }

            6 -> {
                val fragment = `object` as ArticleFragment
                (th as Article).let { article ->
                    val dialog = ArticleDialogFragment().apply {
                        arguments = Bundle().apply { putParcelable("OBJECT", article) }
                    }
                    // Hosted by the fragment's child fragment manager, so the dialog is tied to
                    // that fragment; the article is passed as a Parcelable under "OBJECT".
                    ViewDialogUtils.showFragment(dialog, fragment.childFragmentManager)
                }
            }

            7 -> {
                val viewModel = `object` as FormViewModel
                th as Unit
                viewModel.clearEvent.accept(Unit)
                viewModel.firstFieldRelay.accept("")
                viewModel.secondFieldRelay.accept("")
                viewModel.isValidRelay.accept(true)
                viewModel.validate()
            }

            8 -> {
                // Width and height may be any Number; going through Float and then Int truncates,
                // so 120.7 becomes 120.
                val (width, height) = th as Pair<*, *>
                (`object` as ChangeDisplayFontSizeBinding).previewView.apply {
                    // Assigning layoutParams back, instead of only mutating them, makes the view
                    // request a new layout.
                    layoutParams = layoutParams.apply {
                        this.width = (width as Number).toFloat().toInt()
                        this.height = (height as Number).toFloat().toInt()
                    }
                }
            }

            9 -> {
                val viewModel = `object` as ChangePasswordViewModel
                // Updates passwordValidateRelay with the password_is_required message according to
                // the boolean; SelectionAction kind 17 makes a similar call through
                // ValidationHelper.
                ValidateHelper.updateValidateModel(
                    R.string.password_is_required,
                    th as Boolean,
                    null,
                    2,
                    viewModel.passwordValidateRelay
                )
            }

            10 -> {
                val activity = `object` as DepositActivity
                val bank = th as Bank?
                activity.binding.apply {
                    // A null bank leaves every view unchanged; the bank detail layout is made
                    // visible only when a bank arrives.
                    bank?.apply {
                        bankNameText.setTextValue(name)
                        bankHolderNameText.setTextValue(bankHolderName)
                        bankAccNoText.setTextValue(bankAccNo)
                        qrCodeImageView.setImageURI(qrCode)
                        bankDetailLayout.visibility = View.VISIBLE
                        minimumAmountTextView.text =
                            activity.getString(
                                R.string.minimum_amount_with_value,
                                minAmount,
                                maxAmount
                            )

                        // The card shows only for a non-empty bankInfo; when bankInfo is null, the
                        // visibility argument is null as well.
                        ViewDialogUtils.setVisibleOrHidden(bankInfoCardView, bankInfo?.isNotEmpty(), false)
                        bankInfoTextView.text = bankInfo?.toFormattedMarqueeText()
                        minAmountText.setTextValue(minAmount.toString())
                        maxAmountText.setTextValue(maxAmount.toString())
                    }
                }
            }

            11 -> {
                val viewModel = `object` as DepositViewModel
                val position = th as Int
                // The index is stored before the lookup; it.get(position) is not bounds-checked,
                // so the position must lie within the bank list.
                viewModel.selectedBankIndexRelay.accept(position)
                viewModel.bankListRelay.value?.let {
                    it.get(position)?.let { item -> viewModel.selectedBankRelay.accept(item) }
                }
                // The bank is reported by its list index as a string, not by a bank id.
                viewModel.onBankSelected(position.toString())
            }

            13 -> {
                (`object` as InputViewModel).inputTextRelay.accept(th as String)
            }

            14 -> {
                (`object` as AnnouncementDialogFragment).dismiss()
            }

            15 -> {
                val fragment = `object` as HomeFragment
                fragment.startActivity(Intent(fragment.fragmentContext(), PromotionActivity::class.java))
            }

            16 -> {
                val viewModel = `object` as LoginViewModel
                val model = th as SocialRegisterModel
                // Marks loading as finished before the social register model is published.
                viewModel.loadingStateRelay.accept(LoadingState.SUCCESS)
                viewModel.socialRegisterModelRelay.accept(model)
            }

            17 -> {
                val fragment = `object` as ReferralUserFragment
                (th as UserList).let { data ->
                    val dialog = ReferralUserDetailFragment().apply {
                        arguments = Bundle().apply { putParcelable("OBJECT", data) }
                    }
                    ViewDialogUtils.showFragment(dialog, fragment.childFragmentManager)
                }
            }

            18 -> {
                val orderBinding = `object` as OrderDetailBinding
                (th as String).let { status ->
                    ViewDialogUtils.setVisibleOrHidden(orderBinding.remarkLayout, status.isNotEmpty(), false)
                    orderBinding.remarkTextView.text = status.toFormattedMarqueeText()
                }
            }

            19 -> {
                val viewModel = `object` as ProfileViewModel
                th as Unit
                // Re-publishes the currently held user to userUpdateRelay; nothing happens while
                // no user is held.
                viewModel.userRelay.value?.let { item -> viewModel.userUpdateRelay.accept(item) }
            }

            20 -> {
                val activity = `object` as SettingActivity
                activity.startActivity(Intent(activity.activityContext(), ChangePasswordActivity::class.java))
            }

            21 -> {
                (`object` as SettingViewModel).actionRelay.accept(Unit)
            }

            22 -> {
                val activity = `object` as SplashScreenActivity
                // From Android 13 (TIRAMISU), posting notifications needs a runtime grant. When
                // the grant is missing, the launcher requests it; otherwise the check is reported
                // done at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

                } else {
                    activity.permissionCheckedRelay.accept(Unit)
                }
            }
            24 -> {
                val fragment = `object` as WalletFragment
                // Opens the history screen from the wallet fragment using requireContext, which
                // throws if the fragment is detached.
                fragment.startActivity(Intent(fragment.requireContext(), HistoryActivity::class.java))
            }

            else -> {
                (`object` as PositionViewModel).positionRelay.accept(th as Int)
            }
        }
    }

    /** FirebaseRemoteConfig's activate step: the fetched configs become the active ones. */
    override fun then(p1: Any?): Task<Any?> {
        // The incoming task result is ignored; the task returned by activate() becomes the result
        // of the chained continuation.
        val configManager = `object` as FirebaseRemoteConfig
        @Suppress("UNCHECKED_CAST")
        return configManager.activate() as Task<Any?>
    }

    /** The slider's value changes, until the subscription is disposed. */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val first = `object` as Slider
        val listener = SliderChangeListener(emitter)
        // Each subscription adds its own listener, so every subscriber has a separate listener on
        // the slider.
        first.addOnChangeListener(listener)

        // Disposing the subscription runs SliderListenerRemover with this slider and this
        // listener, detaching exactly the one added above.
        val disposable = Disposable.fromAction(SliderListenerRemover(first, listener))

        // Puts the disposable on the emitter, or disposes it if the emitter is already disposed.
        emitter.setDisposable(disposable)
    }
}

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object it acts on. Its
 * kind 21 is the package selection (PackageSelectionFragment's SelectionAction(21, vm)).
 */
class SelectionAction(@JvmField val kind: Int, @JvmField val target: Any?) : Consumer<Any>, AnalyticsEventLogger, Continuation<Any?, Any> {
    /**
     * Any kind not matched, such as 0, 13 or 19, falls to the else branch, which casts the target
     * to SplashBinding and sets its label text.
     */
    override fun accept(t: Any) {
        when (kind) {
            1 -> {
                val fragment = target as WebLinkFragment
                val value = t as String
                // The string is parsed into a URI and opened with ACTION_VIEW; startActivity
                // throws ActivityNotFoundException if no app can handle it.
                val openTermLink = Intent(Intent.ACTION_VIEW, Uri.parse(value))
                fragment.startActivity(openTermLink)
            }

            2 -> {
                val fragment = target as BaseFragment
                val it = t as Int
                if (!fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(UiUpdateRunnable(2, fragment, it))
                }
            }

            3 -> {
                val activity = target as BetOneActivity
                val list = t as ArrayList<*>
                val adapter = activity.numberSetAdapterRelay.value as BetNumberAdapter?
                @Suppress("UNCHECKED_CAST")
                adapter?.replaceItems(list as ArrayList<RoundData?>)
            }

            4 -> {
                val fragment = target as BetOneViewModel
                val it = t as Int
                // Removes the round at the index and announces the removal with that index under
                // "INT". An empty list then fires allNumbersRemoved and skips refresh; for
                // example, removing index 0 from a one-item list does this. Otherwise the
                // shortened list is republished and refreshed.
                val data = fragment.roundDataList.value
                if (data != null) {
                    // The list is changed in place, and the same instance is then accepted back
                    // into roundDataList; removeAt throws for an index outside the list.
                    data.removeAt(it)
                    val event = ActionEvent()
                    event.type = ActionType.BET_ONE_REMOVE_NUMBER
                    event.intent = Intent().putExtra("INT", it)
                    fragment.eventManager.subject.accept(event)
                    if (data.isEmpty()) {
                        fragment.allNumbersRemoved.accept(Unit)
                    } else {
                        fragment.roundDataList.accept(data)
                        fragment.refresh()
                    }
                }
            }

            5 -> {
                val fragment = target as BetThreeBinding
                val it = t as Boolean
                fragment.optionLayout.checkButton.isChecked = it
            }

            6 -> {
                val fragment = target as BetTwoBinding
                val it = t as Boolean
                fragment.contentLayout.visibility = ViewUtils.visibleOrGone(it)
            }

            7 -> {
                val fragment = target as TextInputViewModel
                val it = t as String
                fragment.inputText.accept(it)
            }

            8 -> {
                val fragment = target as BonusCommissionViewModel
                fragment.isRefreshing.accept(true)
                fragment.refresh()
            }

            9 -> {
                val fragment = target as FontSizeViewModel
                val value = fragment.currentFontSize.value?.toFloat()

                if (value != null) {
                    // Step the size down only while it stays above the minimum.
                    if (value > (fragment.displaySize.value?.minSize ?: 0.0f)) {
                        fragment.newFontSize.accept(value - (fragment.displaySize.value?.stepSize ?: 0.0f))
                    }
                }
            }

            10 -> {
                val fragment = target as InfoDialogFragment
                fragment.dismiss()
            }

            11 -> {
                val activity = target as DepositActivity
                val value = t as String
                activity.copyToClipboard(value, value)
            }

            12 -> {
                val fragment = target as ConfirmViewModel
                fragment.confirmed.accept(true)
            }

            14 -> {
                val fragment = target as BaseFragment
                val it = t as String
                ViewUtils.showMessage(
                    fragment.requireContext(),
                    it,
                    MessageCallback(fragment),
                    false
                )
            }

            15 -> {
                val fragment = target as HistoryViewModel
                val source = fragment.transactionType
                val it = t as ActionEvent

                // Only UPDATE_BALANCE events trigger a refresh, and only while the transaction
                // type is "withdraw" or "deposit"; every other event type is ignored.
                when (it.type) {
                    ActionType.UPDATE_BALANCE -> {
                        if (source.value == "withdraw" || source.value == "deposit") {
                            fragment.isRefreshing.accept(true)
                            fragment.refresh()
                        }
                    }

                    else -> {}
                }
            }

            16 -> {
                val fragment = target as DialogHostFragment
                // Creates a fresh InfoDialogFragment each time and shows it through the fragment's
                // child fragment manager.
                val nd = InfoDialogFragment()
                ViewUtils.showDialog(nd, fragment.childFragmentManager)
            }

            17 -> {
                val fragment = target as ChangePasswordViewModel
                val it = t as Boolean
                ValidationHelper.updateValidation(R.string.password_is_required, it, null, 2, fragment.passwordValidation)
            }

            18 -> {
                val fragment = target as SubmitViewModel
                fragment.submitEvent.accept(Unit)
            }

            20 -> {
                val fragment = target as ReportListViewModel
                fragment.isRefreshing.accept(true)
                fragment.refresh()
            }

            21 -> {
                val fragment = target as PackageViewModel
                val it = t as Int

                // The rank index is stored first; the rank id is published as a string only when
                // the rank and its id exist.
                fragment.selectedRankIndex.accept(it)

                fragment.packageInfo.value?.rankList?.getOrNull(it)?.rankId?.let { formatRank ->
                    fragment.selectedRankId.accept(formatRank.toString())
                }

                // Forced non-null: a missing packageInfo or rankList, an index outside rankList,
                // or a rank without packageData throws NullPointerException here.
                val list =
                    fragment.packageInfo.value?.rankList?.getOrNull(it)?.packageData!!

                val finalPackages = ArrayList<Package?>().apply {
                    for (index in list) {
                        // Packages whose id matches one of the four listed ids get a fixed list of
                        // provider logo drawables; for example, the first id gets seven and the
                        // last two get one each. Every entry, whether matched, unmatched or null,
                        // is added in its original order.
                        when (index?.id) {
                            "MPTSBKW" -> {
                                index?.providerImageDrawableIdList = ArrayList<Int>().apply {
                                    add(R.drawable.ic_magnum)
                                    add(R.drawable.ic_pmp)
                                    add(R.drawable.ic_toto)
                                    add(R.drawable.ic_sabah)
                                    add(R.drawable.ic_sarawak)
                                    add(R.drawable.ic_sandakan)
                                    add(R.drawable.ic_singapore)
                                }
                            }

                            "GNL" -> {
                                index?.providerImageDrawableIdList = ArrayList<Int>().apply {
                                    add(R.drawable.ic_good_4d)
                                    add(R.drawable.ic_lucky_hari_hari)
                                    add(R.drawable.ic_perdana)
                                    add(R.drawable.ic_yes4d)
                                }
                            }

                            "H" -> {
                                index?.providerImageDrawableIdList = ArrayList<Int>().apply {
                                    add(R.drawable.ic_gd_lottery)
                                }
                            }

                            "E" -> {
                                index?.providerImageDrawableIdList = ArrayList<Int>().apply {
                                    add(R.drawable.ic_app_logo)
                                }
                            }
                        }

                        add(index)
                    }
                }
                fragment.packageList.accept(finalPackages)
            }

            22 -> {
                val fragment = target as ProfileFragment
                val requireContext = fragment.safeContext()
                val intent = Intent(requireContext, WithdrawActivity::class.java).apply {
                    putExtra("OPEN_TYPE", "PROFILE")
                }
                fragment.startActivity(intent)
            }

            23 -> {
                val fragment = target as ProfileViewModel
                val it = t as Int
                // get(it) on userBanks is not bounds-checked. A null profile, bank list, bank or
                // id skips the request and the loading display entirely.
                fragment.profileCover.value?.userBanks?.get(it)?.id?.let { id ->
                    fragment.loadingState.accept(LoadingType.DISPLAY_LOADING)
                    val param = RemoveBankParam(null, null)
                    // The signature is computed over the same id string that is then sent as
                    // userBankId.
                    val signature = fragment.signatureHelper.sign(id.toString())
                    param.userBankId = id.toString()
                    param.signature = signature

                    // The base URL is read once and given both to the service factory and to
                    // request().
                    val baseUrl = ApiConfig.getBaseUrl()
                    // On success the response goes to onBankRemoved; failures go to ErrorConsumer
                    // kind 3.
                    fragment.request(
                        ServiceFactory.create(UserApiService::class.java, baseUrl, 60L).removeBank(param),
                        { fragment.onBankRemoved(it) },
                        ErrorConsumer(3, fragment),
                        false,
                        baseUrl
                    )
                }
            }

            24 -> {
                val fragment = target as ValidateBinding
                val value = t as String
                fragment.otpView.setOtpPrefixLabel(value)
            }

            25 -> {
                val fragment = target as ResetPasswordViewModel
                val data = fragment.sessionManager.getMasterData()
                // Missing master data or a missing currency list gives a spinner with no rows.
                val currencyList = data?.currencyList ?: arrayListOf()
                val arrayList = ArrayList<SpinnerModelListData>().apply {
                    for (index in currencyList) {
                        // Each currency becomes one spinner row of mobile code and flag; a null
                        // entry still adds a row, with null fields.
                        add(
                            SpinnerModelListData(
                                4,
                                index?.mobileCode,
                                index?.flag
                            )
                        )
                    }
                }
                fragment.spinnerEvent.accept(SpinnerModel(R.string.country_list, SpinnerType.COUNTRY_CODE,
                    arrayList, 8))
            }

            26 -> {
                val activity = target as SettingActivity
                activity.startActivity(
                    Intent(
                        activity.activityContext(),
                        ContactUsActivity::class.java
                    )
                )
            }

            27 -> {
                val fragment = target as SettingViewModel
                val preferenceManager = fragment.preferenceManager
                // Toggles the stored setting: the current value is negated, stored under
                // IS_RECEIVE_PUSH_NOTIFICATION, and the new value is then published.
                val value = !preferenceManager.isReceivePushNotification()

                preferenceManager.storage.putBoolean(value, "IS_RECEIVE_PUSH_NOTIFICATION")
                fragment.receivePushNotification.accept(value)
            }

            else -> {
                val fragment = target as SplashBinding
                val res = t as String
                val it = fragment.labelView
                it.text = res
            }
        }
    }

    /**
     * Forwards the bundle unchanged, including null, to the logger held by the target.
     */
    override fun logEvent(bundle: Bundle?) {
        (target as AnalyticsLoggerProxy).logger.logEvent(bundle)
    }

    /** Clears the cached activated configs, then publishes the activated experiments and rollouts. */
    override fun then(task: Task<Any?>): Any {
        // Returns the Boolean false when the activate task failed. Otherwise the later steps run
        // and true is returned, even when some of those steps only log.
        val consumer = target as RemoteConfigInternals
        val evaluateTaskAsync = task.isSuccessful
        if (!evaluateTaskAsync) {
            return evaluateTaskAsync
        }

        val configContainer = consumer.c

        // Each reset holds the lock of the object it changes: the cached activated task is
        // replaced, then the stored file is deleted.
        synchronized(configContainer) {
            configContainer.c = Tasks.forResult(null)
        }
        val storage = configContainer.b
        synchronized(storage) {
            storage.a.deleteFile(storage.b)
        }
        val configs = task.result as ConfigContainer?

        if (configs == null) {
            Log.e(
                "FirebaseRemoteConfig",
                "Activated configs written to disk are null."
            )

            // The value returned here is true, since a failed task already returned above.
            return evaluateTaskAsync
        }

        val experimentsFromMetadata: JSONArray = configs.abtExperiments

        val abtHandle = consumer.a

        // Without an ABT handle, experiments are skipped. A JSON parse failure is logged as an
        // error and an ABT failure as a warning, and neither stops rollout publishing.
        if (abtHandle != null) {
            try {
                abtHandle.replaceAllExperiments(
                    RemoteConfigInternals.toExperimentInfoMaps(
                        experimentsFromMetadata
                    )
                )
            } catch (jSONException: JSONException) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not parse ABT experiments from the JSON response.",
                    jSONException
                )
            } catch (e2: AbtException) {
                Log.w(
                    "FirebaseRemoteConfig",
                    "Could not update ABT experiments.",
                    e2
                )
            }
        }

        val publisher = consumer.j

        try {
            // The state is built once and every subscriber gets the same object on publisher.c. A
            // FirebaseRemoteConfigException stops delivery to any remaining subscribers, but it is only logged and the
            // method still returns true.
            val rolloutsState = publisher.b.a(configs)
            for (subscriber in publisher.d) {
                publisher.c.execute {
                    subscriber.onRolloutsStateChanged(rolloutsState)
                }
            }
        } catch (e: FirebaseRemoteConfigException) {
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                e
            )
        }

        return true
    }
}
