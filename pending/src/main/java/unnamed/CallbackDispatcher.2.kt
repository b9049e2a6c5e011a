package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.evneren.hope4d.R
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.base.SpinnerModelListData
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.main.ui.activity.ContactUsActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.hope4d.server.body.RemoveBankParam
import com.evneren.hope4d.server.response.Package
import com.google.android.gms.tasks.Task
import com.google.android.material.textview.MaterialTextView

import org.json.JSONArray
import org.json.JSONException

/** Shared callback whose behaviour is selected by [kind]; [target] is the object it acts on. */
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : r6, v60, v70, yx1.d {
    override fun accept(t: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as WebLinkFragment
                val value = t as String
                val openTermLink = Intent(Intent.ACTION_VIEW, Uri.parse(value))
                fragment.startActivity(openTermLink)
            }

            2 -> {
                val fragment = target as BaseFragment
                val it = t as Int
                // requireActivity throws if the fragment is detached. Updates are dropped while
                // the activity is finishing.
                if (!fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(UiUpdateRunnable(2, fragment, it))
                }
            }

            3 -> {
                val activity = target as BetOneActivity
                val list = t as ArrayList<*>
                // When no adapter has been published yet, the list is dropped.
                val adapter = activity.adapterSubject.n() as BetNumberAdapter?
                adapter?.replaceItems(list)
            }

            4 -> {
                val fragment = target as BetOneNumberViewModel
                val it = t as Int
                val data = fragment.roundDataList.n()
                if (data != null) {
                    // removeAt throws when the index is out of range. The removed index is sent in
                    // the event under "INT".
                    data.removeAt(it)
                    val event = ActionEvent()
                    event.type = ActionType.BET_ONE_REMOVE_NUMBER
                    event.intent = Intent().putExtra("INT", it)
                    fragment.eventManager.subject.d(event)
                    // An emptied list is reported through allNumbersRemoved and is never
                    // republished, so roundDataList observers do not see an empty list.
                    if (data.isEmpty()) {
                        fragment.allNumbersRemoved.d(Unit)
                    } else {
                        fragment.roundDataList.d(data)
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
                fragment.inputText.d(it)
            }

            8 -> {
                val fragment = target as RecordListViewModel
                fragment.isRefreshing.d(true)
                fragment.refresh()
            }

            9 -> {
                val fragment = target as FontSizeViewModel
                val value = fragment.currentFontSize.n()?.toFloat()

                if (value != null) {
                    // Step the size down only while it stays above the minimum.
                    if (value > (fragment.displaySize.n()?.minSize ?: 0.0f)) {
                        // A missing step subtracts nothing. For example, with size 16, minimum 12
                        // and step 2 the new size is 14, and at 12 nothing is emitted.
                        fragment.newFontSize.d(value - (fragment.displaySize.n()?.stepSize ?: 0.0f))
                    }
                }
            }

            10 -> {
                val fragment = target as InfoDialogFragment
                fragment.c(false, false)
            }

            11 -> {
                val activity = target as DepositActivity
                val value = t as String
                activity.copyToClipboard(value, value)
            }

            12 -> {
                val fragment = target as ConfirmViewModel
                fragment.confirmed.d(true)
            }

            14 -> {
                val fragment = target as MessageFragment
                val it = t as String
                ViewUtils.showMessage(
                    fragment.safeContext(),
                    it,
                    MessageCallback(fragment),
                    false
                )
            }

            15 -> {
                val fragment = target as TransactionHistoryViewModel
                val source = fragment.transactionType
                val it = t as ActionEvent

                when (it.type) {
                    ActionType.UPDATE_BALANCE -> {
                        // Only balance updates on a withdraw or deposit history trigger a reload.
                        // All other events are ignored.
                        if (source.n() == "withdraw" || source.n() == "deposit") {
                            fragment.isRefreshing.d(true)
                            fragment.refresh()
                        }
                    }

                    else -> {}
                }
            }

            16 -> {
                val fragment = target as DialogHostFragment
                val nd = InfoDialogFragment()
                ViewUtils.showDialog(nd, fragment.childFragmentManager)
            }

            17 -> {
                val fragment = target as PasswordViewModel
                val it = t as Boolean
                ValidationHelper.updateValidation(R.string.password_is_required, it, null, 2, fragment.passwordValidation)
            }

            18 -> {
                val fragment = target as SubmitViewModel
                fragment.submitEvent.d(Unit)
            }

            20 -> {
                val fragment = target as ReportListViewModel
                fragment.isRefreshing.d(true)
                fragment.refresh()
            }

            21 -> {
                val fragment = target as PackageViewModel
                val it = t as Int

                fragment.selectedRankIndex.d(it)

                fragment.packageInfo.n()?.rankList?.getOrNull(it)?.rankId?.let { formatRank ->
                    fragment.selectedRankId.d(formatRank.toString())
                }

                // This throws NullPointerException when packageInfo, the rank list or packageData
                // is missing, or when the index is out of range. The selected index has already
                // been published by then.
                val list =
                    fragment.packageInfo.n()?.rankList?.getOrNull(it)?.packageData!!

                val finalPackages = ArrayList<Package?>().apply {
                    for (index in list) {
                        // Ids not listed here keep their existing drawable list. Null entries are
                        // still added, so the output has the same size and order as packageData.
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
                fragment.packageList.d(finalPackages)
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
                val fragment = target as BankAccountViewModel
                val it = t as Int
                // get throws when the index is outside userBanks. A bank without an id does
                // nothing and shows no loading state.
                fragment.profileCover.n()?.userBanks?.get(it)?.id?.let { id ->
                    fragment.loadingState.d(LoadingType.DISPLAY_LOADING)
                    val param = RemoveBankParam(null, null)
                    // The signature is made over the same id string that is sent as userBankId.
                    val signature = fragment.signatureHelper.sign(id.toString())
                    param.userBankId = id.toString()
                    param.signature = signature

                    // The base URL is read once so the service and the request use the same value.
                    val baseUrl = ApiConfig.getBaseUrl()
                    fragment.request(
                        (ApiServiceFactory.create(BankApi::class.java, baseUrl, 60L) as BankApi).removeBank(param),
                        ResponseConsumer(2, fragment),
                        ErrorConsumer(3, fragment),
                        false,
                        baseUrl
                    )
                }
            }

            24 -> {
                val fragment = target as OtpBinding
                val value = t as String
                fragment.otpView.setOtpPrefixLabel(value)
            }

            25 -> {
                val fragment = target as CountryCodeViewModel
                val data = fragment.sessionManager.getMasterData()
                // Missing master data gives an empty country list. Null currencies still become
                // items with null code and flag.
                val currencyList = data?.currencyList ?: arrayListOf()
                val arrayList = ArrayList<SpinnerModelListData>().apply {
                    for (index in currencyList) {
                        add(
                            SpinnerModelListData(
                                4,
                                index?.mobileCode,
                                index?.flag
                            )
                        )
                    }
                }
                fragment.spinnerEvent.d(SpinnerModel(R.string.country_list, SpinnerType.COUNTRY_CODE,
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
                val fragment = target as NotificationSettingViewModel
                val preferenceManager = fragment.preferenceManager
                // This flips the stored flag and publishes the same value, so the screen matches
                // what was written.
                val value = !preferenceManager.isReceivePushNotification()

                preferenceManager.storage.putBoolean(value, "IS_RECEIVE_PUSH_NOTIFICATION")
                fragment.receivePushNotification.d(value)
            }

            else -> {
                // Any kind without its own branch ends up here, including 13 and 19, and the cast
                // fails unless target is a SplashBinding.
                val fragment = target as SplashBinding
                val res = t as String
                val it = fragment.labelView
                (it as MaterialTextView).text = res
            }
        }
    }

    override fun b(bundle: Bundle?) {
        (target as q6).a.b(bundle)
    }

    /** Clears the cached activated configs, then publishes the activated experiments and rollouts. */
    override fun e(task: Task<*>): Any {
        val consumer = target as hz0
        // A failed task returns false straight away, so the cached configs and the stored file are
        // left untouched.
        val evaluateTaskAsync = task.isSuccessful
        if (!evaluateTaskAsync) {
            return evaluateTaskAsync
        }

        val configContainer = consumer.c

        // The in-memory copy and the stored file are cleared before the result is read, so a null
        // result still leaves both cleared.
        synchronized(configContainer) {
            configContainer.c = i53.e(null)
        }
        val storage = configContainer.b
        synchronized(storage) {
            storage.a.deleteFile(storage.b)
        }
        val configs = task.result as com.google.firebase.remoteconfig.internal.b?

        if (configs == null) {
            Log.e(
                "FirebaseRemoteConfig",
                "Activated configs written to disk are null."
            )

            // evaluateTaskAsync is true here, so a null result still reports success after the
            // clear.
            return evaluateTaskAsync
        }

        val experimentsFromMetadata: JSONArray = configs.d

        val abtHandle = consumer.a

        if (abtHandle != null) {
            // Parse and update failures are only logged, so the rollouts below are still published
            // even when the experiments cannot be updated.
            try {
                abtHandle.b(
                    hz0.b(
                        experimentsFromMetadata
                    )
                )
            } catch (jSONException: JSONException) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not parse ABT experiments from the JSON response.",
                    jSONException
                )
            } catch (e2: y0) {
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
            // jz0 stops delivery to any remaining subscribers, but it is only logged and the
            // method still returns true.
            val rolloutsState = publisher.b.a(configs)
            for (subscriber in publisher.d) {
                publisher.c.execute(
                    em(
                        3,
                        subscriber,
                        rolloutsState
                    )
                )
            }
        } catch (e: jz0) {
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                e
            )
        }

        return true
    }
}
