/*
 * Turns one callback interface into many: each EventDispatcher holds a numeric callbackId and a
 * target object, and accept casts the target and the incoming value to the types that id expects
 * before running that case's handler. Ids 1 to 25 each select one screen, view model or binding,
 * and any other id falls to the RefreshViewModel branch. The same instance can also act as a
 * BreadcrumbSource that forwards handlers to a CrashlyticsController target, or as a critical
 * section that resets client metrics. Which role is valid depends on the target passed in, so a
 * wrong pairing of id and target fails at the cast with a ClassCastException.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewActivity
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.module.account.ui.activity.EditProfileActivity
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel
import com.evneren.hope4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.hope4d.module.main.model.FontDisplaySizeModel
import com.evneren.hope4d.module.main.ui.activity.BlogActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.body.PlaceBetParam
import com.evneren.hope4d.server.response.Announcements
import com.evneren.hope4d.server.response.JsonGetVersion
import com.evneren.hope4d.server.response.User
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import io.reactivex.rxjava3.functions.Consumer

// Routes a callback to the handler selected by callbackId.
class EventDispatcher(
    val callbackId: Int,
    val target: Any,
) : BreadcrumbSource, Consumer<Any>, SynchronizationGuard.CriticalSection<Any?> {
    /**
     * Locking on the CrashlyticsController makes the DisabledBreadcrumbSource check, the add to
     * pendingBreadcrumbs and the call to breadcrumbs.register one step for any other code that
     * locks the same object. The handler always goes to breadcrumbs, and is also kept in
     * pendingBreadcrumbs only while breadcrumbs is a DisabledBreadcrumbSource.
     */
    override fun register(handler: BreadcrumbHandler) {
        // Only valid when the target is a CrashlyticsController; any other target throws here
        // before the lock is taken.
        val proxy: CrashlyticsController = target as CrashlyticsController
        synchronized(proxy) {
            if (proxy.breadcrumbs is DisabledBreadcrumbSource) {
                proxy.pendingBreadcrumbs.add(handler)
            }
            proxy.breadcrumbs.register(handler)
        }
    }

    /**
     * The casts in every branch assume the caller paired callbackId with the matching target and
     * value types; nothing is checked beforehand.
     */
    override fun accept(value: Any) {
        when (callbackId) {
            1 -> {
                this.target as AppUpdateDialogFragment
                val file: File = value as File
                (this.target).apply {
                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException for this file.
                    val contentUri: Uri =
                        FileProvider.getUriForFile(
                            requireHostContext(),
                            "com.evneren.hope4d" + ".fileprovider",
                            file
                        )
                    val installIntent = Intent(Intent.ACTION_VIEW)
                    installIntent.setDataAndType(
                        contentUri,
                        "application/vnd.android.package-archive"
                    )
                    // Without the read grant, the package installer started by the intent could
                    // not open the content URI to read the archive.
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    this.startActivity(installIntent)
                }
            }

            2 -> {
                this.target as BaseDialogFragment
                // A null state matches none of the cases below and falls to the empty else, so
                // nothing happens.
                val state: LoadingState? = value as LoadingState?
                when (state) {
                    LoadingState.DISPLAY_LOADING -> {
                        try {
                            // Each branch posts its runnable only while the fragment is attached;
                            // any exception thrown while posting is caught and dropped, so a late
                            // state change is ignored.
                            if (this.target.activity != null) {
                                this.target.requireActivity()
                                    .runOnUiThread(DialogRunnable(1, this.target))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    LoadingState.HIDE_LOADING -> {
                        try {
                            if (this.target.activity != null) {
                                this.target.requireActivity()
                                    .runOnUiThread(ActionRunnable2(0, this.target))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    LoadingState.DISPLAY_ERROR -> {
                        // All states other than DISPLAY_LOADING and HIDE_LOADING stop the swipe
                        // refresh indicator before posting their runnable, so a pull-to-refresh
                        // spinner never stays up behind an error, empty or swipe view.
                        this.target.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (this.target.activity != null) {
                                this.target.requireActivity()
                                    .runOnUiThread(DialogFailRunnable(0, this.target))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    LoadingState.DISPLAY_LOADING_WITH_SWIPE -> {
                        this.target.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (this.target.activity != null) {
                                this.target.requireActivity()
                                    .runOnUiThread(HistoryRunnable(1, this.target))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    LoadingState.DISPLAY_SWIPE_REFRESHING -> {
                        this.target.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (this.target.activity != null) {
                                this.target.requireActivity()
                                    .runOnUiThread(TaskRunner(1, this.target))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    LoadingState.DISPLAY_NO_RECORD -> {
                        this.target.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (this.target.activity != null) {
                                this.target.requireActivity()
                                    .runOnUiThread(HistoryEmptyRunnable(1, this.target))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                    else -> {
                    }
                }
            }

            3 -> {
                this.target as BetOneActivity
                val position: Int = value as Int
                // The same position is refreshed on both adapters; an adapter whose relay is still
                // empty is skipped.
                this.target.poolAdapterRelay.value?.notifyItemChanged(position)
                this.target.providerTabAdapterRelay.value?.notifyItemChanged(position)
            }

            4 -> {
                this.target as BetOneViewModel
                val customBetParamRelay = this.target.customBetParamRelay
                // With no custom bet params the list is empty, expiredCount stays 0, and the later
                // null check on the same relay means no request is sent.
                val pools = customBetParamRelay.value?.pools ?: ArrayList()
                // Count pools whose draw date has already passed
                var expiredCount = 0
                for (pool in pools) {
                    // A pool with no draw date counts as 0, so it always counts as expired.
                    val drawDate: Long = pool?.drawDate?.toLong() ?: 0L
                    // Draw dates are compared in seconds; a draw date of 1000 against a current
                    // time of 2000 seconds counts as expired, and an equal value does not.
                    if (drawDate < System.currentTimeMillis() / 1000L) {
                        expiredCount++
                    }
                }
                // A single expired pool is enough to show the alert and skip the bet entirely.
                if (expiredCount > 0) {
                    this.target.alertRelay.accept(R.string.pool_date_of_bet_exceed_alert_message)
                } else {
                    val customParam = customBetParamRelay.value
                    if (customParam != null) {
                        this.target.loadingRelay.accept(LoadingState.DISPLAY_LOADING)
                        val param: PlaceBetParam = PlaceBetParam(0)
                        param.setAmount(customParam.amount)
                        param.setMultiplier(customParam.multiplier)
                        param.setNumberCount(customParam.numberCount)
                        // Null pools become an empty list, and a pool with no game code adds a
                        // null entry rather than being dropped.
                        param.setGameCodes(ValueFormatter.instance().serialize((customParam.pools ?: ArrayList()).map {
                            it?.gameCode
                        }))
                        param.setLotteryType(customParam.lotteryType)
                        param.setNumbers(ValueFormatter.instance().serialize(customParam.numbers))
                        // The draw date the bet is for (the bet screen's selected date) and its format.
                        param.setBetDate(customParam.round)
                        param.setBetDateFormat("yyyy-MM-dd")
                        // One new tag is made per bet and goes to both ServiceFactory.create and
                        // request.
                        val tag = newTag()
                        // Loading is shown before the call; hiding it is left to the two handlers
                        // passed here.
                        this.target.request(
                            ServiceFactory.create(UserBetApi::class.java, tag, 180L).placeBet(param),
                            BetPlacedHandler(this.target, param),
                            ResponseHandler(this.target, 0),
                            false,
                            tag
                        )
                    }
                }
            }

            5 -> {
                this.target as BetThreeActivity
                val title: String = value as String
                this.target.binding.titleTextView.text = title
            }

            6 -> {
                this.target as BetTwoBinding
                val visible: Boolean = value as Boolean
                this.target.visibilityView.visibility = ViewDialogUtils.toVisibility(visible)
            }

            7 -> {
                this.target as BonusCommissionViewModel
                val index: Int = value as Int
                val commissions = this.target.bonusCommissionsRelay.value
                if (commissions != null) {
                    // The list is read by index; a null entry at that position leaves the
                    // selection unchanged.
                    val commission = commissions[index]
                    if (commission != null) {
                        this.target.selectedCommissionRelay.accept(commission)
                    }
                }
            }

            8 -> {
                this.target as FontSizeViewModel
                this.target.fontDisplaySizeRelay.accept(
                    FontDisplaySizeModel(
                        0.9f,
                        1.1f,
                        0.9f,
                        1.1f,
                        0.05f,
                        0.05f
                    )
                )
                val cmsRepository = this.target.cmsRepository
                this.target.fontSizeRelay.accept(cmsRepository.fontSize())
                this.target.fontSizeLabelRelay.accept(cmsRepository.fontSize())
                this.target.displaySizeLabelRelay.accept(cmsRepository.displaySize())
                this.target.displaySizeRelay.accept(cmsRepository.displaySize())
            }

            9 -> {
                this.target as ChangePasswordViewModel
                val passwordRelay = this.target.passwordRelay
                val passwordValidateRelay = this.target.passwordValidateRelay
                val checked: Boolean = value as Boolean
                // There are three outcomes: an entered password that fails NumberFormatter.isValid
                // while checked gives the invalid message; an unchecked state or matching
                // passwords goes to the confirm-required call and returns; otherwise the mismatch
                // message is used.
                val messageId: Int =
                    if (checked
                        && passwordRelay.value.let { it != null && !NumberFormatter.isValid(it) }
                    ) {
                        R.string.password_invalid_error_message
                    } else {
                        // Matching here compares the relay values, so two null values also count
                        // as a match.
                        if (!checked
                            || passwordRelay.value == this.target.confirmPasswordRelay.value
                        ) {
                            ValidationHelper.show(
                                R.string.confirm_password_is_required,
                                checked,
                                null,
                                2,
                                passwordValidateRelay
                            )
                            // The return leaves accept at once, so the final show call below runs
                            // only for the invalid and mismatch messages.
                            return
                        }
                        R.string.password_is_not_matched
                    }
                // Unlike the confirm-required path, both error messages are always passed with
                // false as the second argument.
                ValidationHelper.show(messageId, false, null, 2, passwordValidateRelay)
            }

            10 -> {
                this.target as DepositBinding
                val view: View = this.target.rootView
                // The second argument is true exactly when the root view is currently GONE, so
                // each call acts on the view's present visibility.
                ViewDialogUtils.setVisibleOrHidden(
                    view, view.visibility == View.GONE, false
                )
            }

            11 -> {
                this.target as DepositViewModel
                val bank = this.target.bankRelay.value
                if (bank != null) {
                    val bankAccNo = bank.bankAccNo
                    if (bankAccNo != null) {
                        this.target.bankAccNoRelay.accept(bankAccNo)
                    }
                }
            }

            12 -> {
                this.target as HistoryFragment
                val date: String = value as String
                // The incoming date string is passed on as-is; the picked result goes to
                // DatePickedHandler with id 5 bound to this fragment.
                ViewDialogUtils.showDatePicker(
                    this.target.packageContext,
                    date,
                    DatePickedHandler(5, this.target),
                    false
                )
            }

            13 -> {
                this.target as HistoryViewModel
                // Both date sources are subscribed before validity is checked; the check itself
                // reads only the two state fields.
                this.target.observe(
                    this.target.startDateSource.map(StartDateMapper.INSTANCE),
                    DispatchCallback(16, this.target)
                )
                this.target.observe(
                    this.target.endDateSource.map(EndDateMapper.INSTANCE),
                    ForwardingConsumer(13, this.target)
                )
                val states = listOf(
                    this.target.startDateState,
                    this.target.endDateState
                )
                // Only when both states are valid is validRelay set to true and a reload started;
                // otherwise nothing is emitted.
                if (ValidateMapper.allValid(states)) {
                    this.target.validRelay.accept(true)
                    this.target.reload()
                }
            }

            14 -> {
                this.target as AnnouncementDialogFragment
                @Suppress("UNCHECKED_CAST")
                val announcementList: ArrayList<Announcements> = value as ArrayList<Announcements>
                // The list adapter is updated only if its relay holds one, but the pager below is
                // always rebuilt from the same list.
                this.target.adapter.value?.replaceItems(announcementList)
                val pageChangeCallback = this.target.pageChangeCallback
                val binding = this.target.binding as AnnouncementDialogBinding
                val viewPager: ViewPager2 = binding.viewPager
                // A new pager adapter is made on each call, with one BlogPageImpl page per
                // announcement in list order.
                val pagerAdapter = BlogPagerAdapter(
                    this.target.childFragmentManager,
                    this.target.lifecycle
                )
                for (announcements in announcementList) {
                    pagerAdapter.pages.add(BlogPageImpl(announcements))
                }
                viewPager.adapter = pagerAdapter
                // The listener must be stored in the relay first, because the next line reads it
                // back with !! and would throw on an empty relay.
                pageChangeCallback.accept(PageChangeListener(this.target))
                viewPager.registerOnPageChangeCallback(pageChangeCallback.value!!)
                // Swiping is turned off, so pages change only through the tab layout or through
                // code.
                viewPager.isUserInputEnabled = false
                TabLayoutMediator(binding.tabLayout, viewPager, AnnouncementTabStrategy()).attach()
            }

            15 -> {
                this.target as HomeFragment
                this.target.startActivity(
                    Intent(
                        this.target.packageContext,
                        BlogActivity::class.java
                    )
                )
            }

            16 -> {
                this.target as LoginViewModel
                ValidationHelper.show(
                    R.string.phone_number_is_required,
                    value as Boolean,
                    null, 2, this.target.phoneValidateRelay
                )
            }

            17 -> {
                this.target as MyReferralUserViewModel
                val users = this.target.userListRelay.value
                if (users != null) {
                    // The incoming value is used as an index into the user list; a null user at
                    // that index is ignored.
                    val user = users[value as Int]
                    if (user != null) {
                        this.target.selectedUserRelay.accept(user)
                    }
                }
            }

            18 -> {
                this.target as OrderDetailActivity
                // The runtime check applies only on API 31 and above; on older versions the
                // permission is not requested and the back-press event fires at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ContextCompat.checkSelfPermission(
                        this.target,
                        "android.permission.BLUETOOTH_CONNECT"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Request code 1 identifies this request in the activity's permission result
                    // callback; no back-press event is emitted on this path.
                    ActivityCompat.requestPermissions(
                        this.target,
                        arrayOf("android.permission.BLUETOOTH_CONNECT"),
                        1
                    )
                } else {
                    this.target.backPressEvents.accept(Unit)
                }
            }

            19 -> {
                this.target as PackageSelectionViewModel
                this.target.reload()
            }

            20 -> {
                this.target as ProfileFragment
                val user: User = value as User
                this.target.startActivity(
                    Intent(
                        this.target.packageContext,
                        EditProfileActivity::class.java
                    )
                        .putExtra("OBJECT", user))
            }

            21 -> {
                this.target as ProfileViewModel
                this.target.loadingRelay.accept(LoadingState.DISPLAY_LOADING)
                // As in branch 4, a fresh tag goes to both the service and the request call; here
                // the service gets 60L instead of 180L.
                val tag = newTag()
                this.target.request(
                    ServiceFactory.create(CurrencyApi::class.java, tag, 60L).fetch(),
                    CurrencyHandler(3, this.target),
                    CurrencyErrorHandler(1, this.target),
                    false,
                    tag
                )
            }

            22 -> {
                this.target as RegisterFragment
                val model: SocialRegisterModel = value as SocialRegisterModel
                val dialog: SocialRegisterDialog = SocialRegisterDialog().apply {
                    // The dialog reads the social register model from its arguments under the key
                    // "OBJECT".
                    this.arguments = Bundle().apply {
                        this.putParcelable("OBJECT", model)
                    }
                }
                val childFragmentManager: FragmentManager = this.target.childFragmentManager
                // Using the child fragment manager ties the dialog to this fragment rather than to
                // the activity.
                ViewDialogUtils.showFragment(dialog, childFragmentManager)
            }

            23 -> {
                this.target as SettingActivity
                val link: BaseWebViewModel = value as BaseWebViewModel
                (this.target).apply {
                    // The web view activity receives the link's URL and title resource id as
                    // extras under "URL" and "TITLE_ID".
                    this.startActivity(
                        Intent(this.packageContext, BaseWebViewActivity::class.java)
                            .putExtra("URL", link.url)
                            .putExtra(
                                "TITLE_ID",
                                link.titleId
                            )
                    )
                }
            }

            24 -> {
                this.target as SettingViewModel
                this.target.clickRelay.accept(Unit)
            }

            25 -> {
                this.target as SplashScreenActivity
                val version: JsonGetVersion = value as JsonGetVersion
                val data = version.data
                if (data != null) {
                    // A version response without data is ignored, so no version check runs.
                    this.target.checkAppVersion(data)
                }
            }

            else -> {
                // Any callbackId outside 1 to 25, including 0 or negative values, ends up here and
                // requires a RefreshViewModel target.
                this.target as RefreshViewModel
                // Validity is cleared before reloading, which mirrors branch 13, where it is set
                // to true before reloading.
                this.target.validRelay.accept(false)
                this.target.reload()
            }
        }
    }

    /**
     * Resets the stored client metrics inside the critical section and returns null, since the
     * section yields no value.
     */
    override fun execute(): Any? {
        (this.target as ClientMetricsUploader).clientHealthMetricsStore.resetClientMetrics()
        return null
    }
}
