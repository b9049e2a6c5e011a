/*
 * Hosts a tab bar and a fragment container, driven by a NavigationViewModel. onCreate first parses
 * an optional OPEN_TYPE extra into openType. It then looks up every tab view by id and builds
 * MainBinding and tabItems from them. After that it sends throttled tab clicks and app events into
 * the view model and observes the view model's LiveData for tab visibility, selection and fragment
 * changes. updateTabView recolours all tabs for each new selected position, and showFragment swaps
 * the container's fragment. Both lateinit fields are set in onCreate before any observer that
 * reads them is registered. If a required view is missing, ThrowHelper.fail reports that view's
 * resource name.
 */
package com.evneren.hope4d.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evneren.hope4d.R
import com.evneren.hope4d.module.main.model.MainMenuModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.ActionConsumer2
import unnamed.ActionDispatcher2
import unnamed.BaseActivity
import unnamed.CallbackDispatcher3
import unnamed.CallbackDispatcher6
import unnamed.ClickActionHandler
import unnamed.LoginDestination
import unnamed.MainBinding
import unnamed.MainMenuItemBinding
import unnamed.NavigationViewModel
import unnamed.RxUtils
import unnamed.ThrowHelper
import unnamed.ToolbarLayoutBinding
import unnamed.ViewFinder

class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate only after every view lookup succeeds. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding
    /**
     * Resolved lazily through Koin against this activity's viewModelStore. The first access is in
     * onCreate.
     */
    val viewModel: NavigationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            NavigationViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Receives the LoginDestination parsed from the launch intent. The view model's subscription
     * passes each value to movePage.
     */
    val openType = RxUtils.createSubject<LoginDestination>()

    companion object {
        const val INITIAL_INDEX = 0
        const val DEFAULT_INDEX = 0
    }

    override val toolbarTitle: String
        get() = ""

    /** The tab bar's items with their positions (LoginDestination ordinals); Live chat has no styling. */
    private lateinit var tabItems: List<Pair<LoginDestination, MainMenuItemBinding>>

    /**
     * Does nothing unless the model is selected and carries a fragment. Otherwise it replaces
     * whatever is in fragmentContainerLayout with that fragment.
     */
    fun showFragment(model: MainMenuModel) {
        if (model.isSelected) {
            val fragment = model.fragment
            if (fragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                // replace removes the fragments already added to this container, so one tab's
                // fragment is shown at a time. No tag is given, so the fragment can't be looked up
                // by tag later.
                transaction.replace(R.id.fragmentContainerLayout, fragment, null)
                // commitAllowingStateLoss lets the swap run even after the state has been saved,
                // but the change can be lost if the activity is then restored.
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val launchIntent: Intent? = intent
        if (launchIntent != null) {
            // OPEN_TYPE must be the exact name of a LoginDestination constant. For example, "HOME"
            // becomes LoginDestination.HOME, but "home" makes valueOf throw
            // IllegalArgumentException. That exception is caught and only printed, so openType
            // gets no value.
            val type = launchIntent.getStringExtra("OPEN_TYPE")
            if (type != null) {
                try {
                    openType.accept(LoginDestination.valueOf(type))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }

        // Inflated without a parent. The root must be a LinearLayout for the MainBinding cast
        // below.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // id of the view reported as missing when a lookup fails
        var missingId = R.id.fragmentContainerLayout
        // Each `?: return@run` leaves this block at the first missing view, with missingId already
        // naming it, and control falls through to ThrowHelper.fail at the end. The path where
        // every lookup succeeds ends in an explicit return, so it never reaches that call.
        run {
            // The container is only checked for presence here. showFragment later finds it by id.
            ViewFinder.findChildViewById(view, R.id.fragmentContainerLayout) as FrameLayout? ?: return@run
            missingId = R.id.homeBackgroundView
            val homeBackgroundView = ViewFinder.findChildViewById(view, R.id.homeBackgroundView) ?: return@run
            missingId = R.id.homeImageView
            val homeImageView = ViewFinder.findChildViewById(view, R.id.homeImageView) as ImageView? ?: return@run
            missingId = R.id.homeLayout
            val homeLayout = ViewFinder.findChildViewById(view, R.id.homeLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.homeTextView
            val homeTextView = ViewFinder.findChildViewById(view, R.id.homeTextView) as TextView? ?: return@run
            missingId = R.id.joinNowBackgroundView
            val joinNowBackgroundView = ViewFinder.findChildViewById(view, R.id.joinNowBackgroundView) ?: return@run
            missingId = R.id.joinNowImageView
            val joinNowImageView = ViewFinder.findChildViewById(view, R.id.joinNowImageView) as ImageView? ?: return@run
            missingId = R.id.joinNowLayout
            val joinNowLayout = ViewFinder.findChildViewById(view, R.id.joinNowLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.joinNowTextView
            val joinNowTextView = ViewFinder.findChildViewById(view, R.id.joinNowTextView) as TextView? ?: return@run
            missingId = R.id.liveChatBackgroundView
            // The live chat background, image and text views are checked but not kept. Only
            // liveChatLayout goes into MainBinding, so live chat gets no MainMenuItemBinding in
            // tabItems.
            ViewFinder.findChildViewById(view, R.id.liveChatBackgroundView) ?: return@run
            missingId = R.id.liveChatImageView
            ViewFinder.findChildViewById(view, R.id.liveChatImageView) as ImageView? ?: return@run
            missingId = R.id.liveChatLayout
            val liveChatLayout = ViewFinder.findChildViewById(view, R.id.liveChatLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.livechatTextView
            ViewFinder.findChildViewById(view, R.id.livechatTextView) as TextView? ?: return@run
            missingId = R.id.loginBackgroundView
            val loginBackgroundView = ViewFinder.findChildViewById(view, R.id.loginBackgroundView) ?: return@run
            missingId = R.id.loginImageView
            val loginImageView = ViewFinder.findChildViewById(view, R.id.loginImageView) as ImageView? ?: return@run
            missingId = R.id.loginLayout
            val loginLayout = ViewFinder.findChildViewById(view, R.id.loginLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.loginTextView
            val loginTextView = ViewFinder.findChildViewById(view, R.id.loginTextView) as TextView? ?: return@run
            missingId = R.id.profileBackgroundView
            val profileBackgroundView = ViewFinder.findChildViewById(view, R.id.profileBackgroundView) ?: return@run
            missingId = R.id.profileImageView
            val profileImageView = ViewFinder.findChildViewById(view, R.id.profileImageView) as ImageView? ?: return@run
            missingId = R.id.profileLayout
            val profileLayout = ViewFinder.findChildViewById(view, R.id.profileLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.profileTextView
            val profileTextView = ViewFinder.findChildViewById(view, R.id.profileTextView) as TextView? ?: return@run
            missingId = R.id.toolbarLayout
            val toolbarLayout = ViewFinder.findChildViewById(view, R.id.toolbarLayout) ?: return@run
            // drawerLayout is looked up inside toolbarLayout, not in the root. A failure here is
            // reported directly with toolbarLayout's resources instead of through missingId, and
            // the return leaves onCreate entirely.
            val drawerLayout = ViewFinder.findChildViewById(toolbarLayout, R.id.drawerLayout) as RelativeLayout?
            if (drawerLayout == null) {
                ThrowHelper.fail(
                    "Missing required view with ID: " + toolbarLayout.resources.getResourceName(R.id.drawerLayout)
                )
                return
            }
            // toolbarLayout must be a RelativeLayout, or this cast throws.
            val toolbarBinding = ToolbarLayoutBinding(1, toolbarLayout as RelativeLayout, drawerLayout)
            missingId = R.id.walletBackgroundView
            val walletBackgroundView = ViewFinder.findChildViewById(view, R.id.walletBackgroundView) ?: return@run
            missingId = R.id.walletImageView
            val walletImageView = ViewFinder.findChildViewById(view, R.id.walletImageView) as ImageView? ?: return@run
            missingId = R.id.walletLayout
            val walletLayout = ViewFinder.findChildViewById(view, R.id.walletLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.walletTextView
            val walletTextView = ViewFinder.findChildViewById(view, R.id.walletTextView) as TextView? ?: return@run

            // Arguments are positional, so their order must match MainBinding's constructor.
            binding = MainBinding(
                view as LinearLayout, homeBackgroundView, homeImageView,
                homeLayout, homeTextView, joinNowBackgroundView, joinNowImageView, joinNowLayout,
                joinNowTextView, liveChatLayout, loginBackgroundView, loginImageView, loginLayout,
                loginTextView, profileBackgroundView, profileImageView, profileLayout, profileTextView,
                toolbarBinding, walletBackgroundView, walletImageView, walletLayout, walletTextView
            )
            bindLayout(binding)
            observeViewModel(viewModel)
            // The list order is the order updateTabView visits the tabs. Selection is matched by
            // enum ordinal, not list index, so reordering these entries does not change which tab
            // is selected.
            tabItems = listOf(
                LoginDestination.HOME to MainMenuItemBinding(homeLayout, homeImageView, homeTextView, homeBackgroundView),
                LoginDestination.JOIN_NOW to MainMenuItemBinding(joinNowLayout, joinNowImageView, joinNowTextView, joinNowBackgroundView),
                LoginDestination.WALLET to MainMenuItemBinding(walletLayout, walletImageView, walletTextView, walletBackgroundView),
                LoginDestination.PROFILE to MainMenuItemBinding(profileLayout, profileImageView, profileTextView, profileBackgroundView),
                LoginDestination.LOGIN to MainMenuItemBinding(loginLayout, loginImageView, loginTextView, loginBackgroundView)
            )

            val mainBinding = binding
            with(viewModel) {
                input.accept(disposeBag)
                // A destination from the launch intent reaches the view model's movePage through
                // this subscription.
                subscribe(openType) { movePage(it) }
                subscribe(onCreateEvent) { refresh() }
                subscribe(retryEvent) { onRetry() }
                subscribe(refreshEvent) { onRefresh() }
                // Every tab and the toolbar's drawerLayout go through RxUtils.throttledClicks with
                // the same 500L. Each click then only pushes Unit into its view model relay.
                subscribe(RxUtils.throttledClicks(mainBinding.homeLayout, 500L)) {
                    openHomeLayoutClickEvent.accept(Unit)
                }
                subscribe(RxUtils.throttledClicks(mainBinding.joinNowLayout, 500L)) {
                    joinNowClicked.accept(Unit)
                }
                subscribe(RxUtils.throttledClicks(mainBinding.liveChatLayout, 500L)) {
                    liveChatClicked.accept(Unit)
                }
                subscribe(RxUtils.throttledClicks(mainBinding.loginLayout, 500L)) {
                    loginLayoutClickEvent.accept(Unit)
                }
                subscribe(RxUtils.throttledClicks(mainBinding.profileLayout, 500L)) {
                    profileClicked.accept(Unit)
                }
                subscribe(RxUtils.throttledClicks(mainBinding.walletLayout, 500L)) {
                    walletClicked.accept(Unit)
                }
                // The drawerLayout click is pushed into menuButton, which is also observed below
                // with an ActionDispatcher2.
                subscribe(RxUtils.throttledClicks(mainBinding.toolbarLayout.drawerLayout as RelativeLayout, 500L)) {
                    menuButton.accept(Unit)
                }
                // App-wide events from eventManager are passed to onAppEvent one by one.
                subscribe(eventManager.events) { onAppEvent(it) }
            }

            // A local copy of the lateinit binding, captured by the observer lambdas below.
            val toggleBinding = binding
            with(viewModel) {
                // The flag is inverted: true hides the login tab with GONE, so it takes no space,
                // and false shows it.
                observeLiveData(loginMenuVisibility) { visibility ->
                    toggleBinding.loginLayout.visibility = if (!visibility) View.VISIBLE else View.GONE
                }
                // Each toggle LiveData sets only its layout's selected flag. Colours come
                // separately from updateTabView.
                observeLiveData(isJoinNewToggledLiveData) { toggleBinding.joinNowLayout.isSelected = it }
                observeLiveData(isHomeToggledLiveData) { toggleBinding.homeLayout.isSelected = it }
                observeLiveData(isWalletToggledLiveData) { toggleBinding.walletLayout.isSelected = it }
                observeLiveData(isProfileToggledLiveData) { toggleBinding.profileLayout.isSelected = it }
                observeLiveData(isLiveChatToggledLiveData) { toggleBinding.liveChatLayout.isSelected = it }
                observeLiveData(isLoginToggledLiveData) { toggleBinding.loginLayout.isSelected = it }
                observeLiveData(isHaveNewRegister) { visibility ->
                }
            }

            with(viewModel) {
                // Positions from selectedTabData are compared with LoginDestination ordinals in
                // updateTabView.
                observeLiveData(selectedTabData, ::updateTabView)
                observeLiveData(showFragmentLiveData, ::showFragment)
                observeLiveData(navigationEvent) { event ->
                }
                observeLiveData(openLinkEvent, CallbackDispatcher3(21, this@MainActivity))
                observeLiveData(menuButton, ActionDispatcher2(22, this@MainActivity))
                observeLiveData(showPackageSelection, ClickActionHandler(17, this@MainActivity))
            }
            // Fired last, so refresh() runs with every subscription and observer already attached.
            onCreateEvent.accept(Unit)
            return
        }
        // missingId holds the id of the lookup that failed. For example, if homeImageView is
        // absent, missingId was set to R.id.homeImageView just before that lookup, so the message
        // names it.
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Colours each tab for the selected position: the member tabs through CallbackDispatcher6 kind 4,
     * the guest tabs (Join now, Login) through ActionConsumer2 kind 4. Their models carry no
     * fragment; the fragment comes with showFragmentLiveData.
     */
    private fun updateTabView(position: Int) {
        // Every listed tab is rebuilt on each call, so the old selection is cleared without being
        // stored. For example, a position equal to LoginDestination.WALLET.ordinal colours the
        // wallet tab color_primary and the other four color_secondary_text. A position that
        // matches no listed ordinal leaves all five tabs unselected.
        for ((destination, item) in tabItems) {
            val selected = destination.ordinal == position
            val color = getColor(if (selected) R.color.color_primary else R.color.color_secondary_text)
            val model = MainMenuModel(color, color, selected, null)
            if (destination == LoginDestination.JOIN_NOW || destination == LoginDestination.LOGIN) {
                ActionConsumer2(4, item, this).accept(model)
            } else {
                CallbackDispatcher6(4, item, this).accept(model)
            }
        }
    }

    override val isHomeEnabled: Boolean
        get() = false
}
