package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.hope4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.hope4d.module.main.ui.activity.BlogActivity
import com.evneren.hope4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.hope4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.hope4d.server.body.ReferralCustomNameParam
import com.evneren.hope4d.server.response.BlogCover
import com.evneren.hope4d.server.response.Category
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.Executor
import com.google.firebase.FirebaseApp as AppInstance
import com.google.firebase.components.Qualified as QualifiedType
import com.google.firebase.heartbeatinfo.HeartBeatConsumer as ConsumerComponent
import com.google.firebase.platforminfo.UserAgentPublisher as PublisherComponent

/**
 * One object serves many unrelated callbacks. `kind` selects the behaviour, and `target` must be
 * the type that kind casts to, or the cast throws ClassCastException.
 */
class ActionDispatcher(
  val kind: Int,
  val target: Any
) : Consumer<Any>, ComponentFactory<Any?>, AFd1xSDK.AFa1tSDK {

  // The kind chosen at construction selects which callback this instance runs.
  override fun accept(t: Any) {
    // Any kind without its own branch here, including 8 and 9, falls to the final branch and casts
    // `target` to WithdrawActivity.
    when (this.kind) {
      0 -> {
        val fragment = this.target as ProfileFragment2
        val text = t as CharSequence
        fragment.inputText.emit(text.toString())
      }
      1 -> {
        val viewModel = this.target as ToggleViewModel
        val value = t as Boolean
        viewModel.toggleState.emit(value)
      }
      2 -> {
        val activity = this.target as BaseActivity
        // Each state posts its own runnable through runOnUiThread, so the emitter need not be on
        // the UI thread. A null or unlisted state does nothing.
        when (t as LoadingState?) {
          LoadingState.DISPLAY_LOADING -> try {
            activity.runOnUiThread(LoadingRunnable(0, activity))
          } catch (e: Exception) {
            e.message
          }
          LoadingState.FINISH_LOADING -> try {
            activity.runOnUiThread(FinishLoadingRunnable(activity))
          } catch (e: Exception) {
            e.message
          }
          LoadingState.DISPLAY_REFRESHING -> try {
            activity.runOnUiThread(RefreshingRunnable(0, activity))
          } catch (e: Exception) {
            e.message
          }
          LoadingState.FINISH_REFRESHING -> try {
            activity.runOnUiThread(FinishRefreshingRunnable(0, activity))
          } catch (e: Exception) {
            e.message
          }
          LoadingState.DISPLAY_DIALOG_LOADING -> try {
            activity.runOnUiThread(ActivityRunnable(1, activity))
          } catch (e: Exception) {
            e.message
          }
          LoadingState.FINISH_DIALOG_LOADING -> try {
            activity.runOnUiThread(DialogLoadingRunnable(0, activity))
          } catch (e: Exception) {
            e.message
          }
          else -> {
          }
        }
      }
      3 -> {
        val activity = this.target as BetOneActivity
        val withoutAnimation = t as Boolean
        activity.startActivity(Intent(activity.getActivityContext(), HowToBetActivity::class.java))
        // Zero for both animations suppresses the transition of the activity just started, so this
        // must come after startActivity.
        if (withoutAnimation) {
          activity.overridePendingTransition(0, 0)
        }
      }
      4 -> {
        val viewModel = this.target as BetSelectionViewModel
        t as Unit
        viewModel.loadData(true)
      }
      5 -> {
        val activity = this.target as BlogActivity
        val cover = t as BlogCover
        val categories = cover.categories
        if (categories != null) {
          val articles = cover.articles
          val callbackSubject = activity.pageChangeCallback
          val binding = activity.binding
          val viewPager = binding.viewPager as ViewPager2
          // Inserting at index 0 changes the response's own list, making "all" the first tab and
          // page. The pages, callback and tab labels all read this same list, so their positions
          // line up only if the insert happens first.
          categories.add(0, Category("", activity.getString(R.string.all)))
          val adapter = BlogPagerAdapter(activity.supportFragmentManager, activity.lifecycle)
          for (category in categories) {
            adapter.fragmentList.add(BlogCategoryPage(0, category, articles))
          }
          viewPager.adapter = adapter
          // Registration reads the callback back from the subject, so it must be emitted before
          // the next line.
          callbackSubject.emit(BlogPageChangeCallback(activity, categories, binding))
          viewPager.registerOnPageChangeCallback(callbackSubject.value!!)
          val tabLayout = binding.tabLayout as TabLayout
          // TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet, so the adapter
          // is set earlier.
          TabLayoutMediator(tabLayout, viewPager, BlogTabConfigurationStrategy(activity, binding, categories)).attach()
          // Keeps one page on each side of the current one alive.
          viewPager.offscreenPageLimit = 1
        }
      }
      6 -> {
        val viewModel = this.target as BetOneViewModel2
        val value = t as Boolean
        // If no adapter has been published yet, the editable flag is dropped.
        val adapter: BaseBetAdapter? = viewModel.betAdapter.value as BetNumberAdapter?
        if (adapter != null) {
          adapter.editable = value
        }
      }
      7 -> {
        val activity = this.target as ChangeLanguageActivity
        t as Unit
        val intent = Intent(activity.getActivityContext(), CustomSplashScreenActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so the app restarts from
        // the splash screen in the new language.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
      }
      10 -> {
        val activity = this.target as DepositActivity
        t as Unit
        DepositDialogFragment().show(activity.supportFragmentManager, DepositDialogFragment::class.java.simpleName)
      }
      // When an amount is present it must parse to more than zero. For example, "0", "-5" or a
      // lone "." sets the "greater than zero" error and returns early, skipping the required
      // check. When no amount is present, the required error is set.
      11 -> {
        val viewModel = this.target as DepositViewModel2
        val validation = viewModel.amountValidation
        val hasAmount = t as Boolean
        if (hasAmount) {
          val amount = viewModel.amount.value
          val value = amount?.toDoubleOrNull()
          if ((value ?: 0.0) <= 0.0) {
            ValidationHelper.setValidation(R.string.amount_must_greater_than_zero, false, null, 2, validation)
            return
          }
        }
        ValidationHelper.setValidation(R.string.amount_is_required, hasAmount, null, 2, validation)
      }
      12 -> {
        val fragment = this.target as EmailFragment
        val value = t as Boolean
        ValidationHelper.setValidation(R.string.gender_is_required, value, null, 2, fragment.genderValidation)
      }
      13 -> {
        val fragment = this.target as HomeFragment
        t as Unit
        fragment.startActivity(Intent(fragment.context, BetThreeActivity::class.java))
      }
      14 -> {
        val fragment = this.target as PartnershipDialogFragment
        val link = t as String
        fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link)))
      }
      15 -> {
        val viewModel = this.target as HomeViewModel2
        t as Unit
        val token = viewModel.token.value
        // A null or empty token counts as logged out, and the event routes to login instead of the
        // promotion.
        if (!token.isNullOrEmpty()) {
          viewModel.promotionClick.emit(Unit)
        } else {
          val eventManager = viewModel.eventManager
          val event = ActionEvent()
          event.type = ActionType.NAVIGATE_LOGIN
          eventManager.eventSubject.emit(event)
        }
      }
      16 -> {
        val viewModel = this.target as ProfileViewModel2
        val text = t as CharSequence
        viewModel.inputText.emit(text.toString())
      }
      17 -> {
        val viewModel = this.target as NavigationViewModel
        t as Unit
        viewModel.navigate(NavigationType.LOGIN)
      }
      18 -> {
        val viewModel = this.target as PromotionViewModel2
        val index = t as Int
        val list = viewModel.promotionList.value
        if (list != null) {
          // `index` must be inside the list. A null entry or null content emits nothing.
          val cover = list[index]
          if (cover != null) {
            val content = cover.content
            if (content != null) {
              viewModel.promotionContent.emit(content)
            }
          }
        }
      }
      19 -> {
        val fragment = this.target as BlogFragment
        t as Unit
        fragment.startActivity(Intent(fragment.requireContext(), BlogActivity::class.java))
        // The dialog is dismissed after the activity starts, so it is gone when the user returns.
        fragment.dismiss()
      }
      20 -> {
        val viewModel = this.target as ReferralViewModel
        t as Unit
        viewModel.loadData()
      }
      21 -> {
        val viewModel = this.target as RegisterViewModel2
        t as Unit
        viewModel.termsToggle.emit(Unit)
        viewModel.loadingState.emit(LoadingState.DISPLAY_LOADING)
      }
      22 -> {
        val viewModel = this.target as RenameUsernameViewModel
        t as Unit
        val username = viewModel.username
        viewModel.observe(username.map(InputValidators.USERNAME), ClickActionHandler(23, viewModel))
        // The request is sent only when every listed validation passes. Otherwise nothing is sent
        // and loading is never shown.
        if (ValidationUtils.isAllValid(listOf(viewModel.usernameValidation))) {
          viewModel.loadingState.emit(LoadingState.DISPLAY_LOADING)
          val param = ReferralCustomNameParam(null, null, null)
          param.memberId = viewModel.memberId.value
          param.customName = username.value
          // The hash input is the member id followed directly by the custom name. For example,
          // "12" and "ann" are signed as "12ann".
          param.signature = viewModel.hashGenerator.generate(param.memberId + param.customName)
          val url = ApiConfig.getBaseUrl()
          viewModel.callApi(
            (viewModel.retrofitClient.create(ReferralApi::class.java, url, 60L) as ReferralApi).updateCustomName(param),
            ViewModelCallback(viewModel, 6),
            ErrorCallback(5, viewModel),
            true,
            url
          )
        }
      }
      23 -> {
        val viewModel = this.target as ResetPasswordViewModel2
        t as Unit
        val masterData = viewModel.sessionManager.getMasterData()
        if (masterData != null) {
          val currencyList = masterData.currencyList
          if (currencyList != null) {
            // Only the first currency is preselected. Missing master data or an empty list leaves
            // the selection unchanged.
            val currency = currencyList.firstOrNull()
            if (currency != null) {
              viewModel.selectedCurrency.emit(currency)
            }
          }
        }
      }
      24 -> {
        val fragment = this.target as AboutUsFragment
        t as Unit
        fragment.clickEvent.emit(Unit)
      }
      25 -> {
        val viewModel = this.target as ChangeLanguageViewModel2
        t as Unit
        // The refresh indicator is raised before loading starts, so it shows for the whole load.
        viewModel.isRefreshing.emit(true)
        viewModel.loadData()
      }
      else -> {
        val activity = this.target as WithdrawActivity
        t as Unit
        val intent = Intent(activity.getActivityContext(), HistoryActivity::class.java)
        val openType = TransactionType.PROFILE
        intent.putExtra("OPEN_TYPE", "WITHDRAW_ORDER")
        activity.startActivity(intent)
        activity.finish()
      }
    }
  }

  // Kind 8 hands back the stored instance; any other kind builds the controller.
  override fun create(container: ComponentContainer): Any? {
    // Kind 8 returns `target` unchanged. Every other kind requires a QualifiedType naming the
    // Executor.
    return when (this.kind) {
      8 -> this.target
      else -> {
        val qualified = this.target as QualifiedType<*>
        ComponentController(
          container.get(Context::class.java),
          container.get(AppInstance::class.java).persistenceKey,
          container.setOf(QualifiedType.unqualified(ConsumerComponent::class.java)),
          container.getProvider(PublisherComponent::class.java),
          container.get(qualified) as Executor
        )
      }
    }
  }

  override fun onConfigurationChanged(changed: Boolean) {
    AFa1tSDK.h(this.target as AFa1tSDK, changed)
  }
}
