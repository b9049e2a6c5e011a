/*
 * Shows a referred user's username, last login and yesterday's turnover, and offers rename and
 * commission transfer actions. onCreate reads a UserList from the arguments under "OBJECT" into
 * userListLiveData. onViewCreated connects that subject, the two buttons and the event manager to
 * the view model. It then observes the view model's outputs to fill the text views, open the
 * rename dialog or start the transfer action.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.UserList
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel

class ReferralUserDetailFragment : BaseFragment2() {

    /**
     * Resolved through Koin on first access, which is in onViewCreated, using this fragment's
     * viewModelStore and scope. Mode NONE adds no locking around that first access.
     */
    private val viewModel: ReferralUserDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val fragment: Fragment = this
        val extras = fragment.defaultViewModelCreationExtras
        val koinScope: Scope = fragment.getKoinScope()
        resolveViewModel(
            ReferralUserDetailViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = null,
            scope = koinScope,
            parameters = null
        )
    }

    val userListLiveData: ValueSubject<UserList> = createSubject()

    /**
     * id tracks the view being looked up, so the exception names the first missing one. The three
     * LinearLayouts are looked up only to check that they exist; the binding does not keep them.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(R.layout.fragment_referral_user_detail, container, false)
        var id = R.id.lastLoginLinearLayout
        if ((ViewFinder.findChildViewById(view, R.id.lastLoginLinearLayout) as LinearLayout?) != null) {
            id = R.id.lastLoginTextView
            val lastLoginTextView = ViewFinder.findChildViewById(view, R.id.lastLoginTextView) as MaterialTextView?
            if (lastLoginTextView != null) {
                id = R.id.renameButton
                val renameButton = ViewFinder.findChildViewById(view, R.id.renameButton) as MaterialButton?
                if (renameButton != null) {
                    id = R.id.totalTurnoverYesterdayLinearLayout
                    if ((ViewFinder.findChildViewById(view, R.id.totalTurnoverYesterdayLinearLayout) as LinearLayout?) != null) {
                        id = R.id.totalTurnoverYesterdayTextView
                        val totalTurnoverYesterdayTextView =
                            ViewFinder.findChildViewById(view, R.id.totalTurnoverYesterdayTextView) as MaterialTextView?
                        if (totalTurnoverYesterdayTextView != null) {
                            id = R.id.transferButton
                            val transferButton = ViewFinder.findChildViewById(view, R.id.transferButton) as MaterialButton?
                            if (transferButton != null) {
                                id = R.id.usernameLinearLayout
                                if ((ViewFinder.findChildViewById(view, R.id.usernameLinearLayout) as LinearLayout?) != null) {
                                    id = R.id.usernameTextView
                                    val usernameTextView =
                                        ViewFinder.findChildViewById(view, R.id.usernameTextView) as MaterialTextView?
                                    if (usernameTextView != null) {
                                        return FragmentReferralUserDetailBinding(
                                            view as LinearLayout,
                                            lastLoginTextView,
                                            renameButton,
                                            totalTurnoverYesterdayTextView,
                                            transferButton,
                                            usernameTextView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // One of the views the binding needs is missing from the layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is set up before the arguments are read.
        setupToolbar()
        val arguments = arguments
        if (arguments != null) {
            // type is fixed to UserList, so only the Parcelable branch can produce a value; the
            // others cannot match.
            val type: KClass<*> = UserList::class
            val value: Any? = if (type == String::class) {
                arguments.getString("OBJECT")
            } else if (type == Int::class) {
                arguments.getInt("OBJECT", 0)
            } else if (type == Double::class) {
                arguments.getDouble("OBJECT", 0.0)
            } else if (type == Boolean::class) {
                arguments.getBoolean("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(UserList::class.java)) {
                // On API 33 and later the typed getParcelable is used. Older versions use the
                // untyped call, where as? turns a wrong type into null.
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("OBJECT", UserList::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("OBJECT") as? UserList
                }
            } else {
                null
            }
            (value as? UserList)?.let {
                userListLiveData.emit(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel(viewModel)
        val binding = (binding as FragmentReferralUserDetailBinding)

        // The view model gets the screen context before any of the subscriptions below are made.
        viewModel.screenContext.emit(screenContext())
        // Each UserList taken from the arguments reaches the view model through onUserList.
        viewModel.subscribe(userListLiveData) { viewModel.onUserList(it) }
        viewModel.subscribe(noInternetEvents) { }
        // Both buttons pass through clickThrottle with 500L before reaching their view model
        // handlers.
        viewModel.subscribe(binding.renameButton.clickThrottle(500L)) { viewModel.onRenameClick() }
        viewModel.subscribe(binding.transferButton.clickThrottle(500L)) { viewModel.onTransferClick() }
        // Events from the view model's own eventManager are fed back into its onEvent.
        viewModel.subscribe(viewModel.eventManager.events) { viewModel.onEvent(it) }

        val detailBinding = (this.binding as FragmentReferralUserDetailBinding)
        // Each fragmentOnFocusEvents value carries the username, last login and total turnover,
        // which go straight into the three text views.
        observe(viewModel.fragmentOnFocusEvents) {
            detailBinding.usernameTextView.text = it.username
            detailBinding.lastLoginTextView.text = it.lastLogin
            detailBinding.totalTurnoverYesterdayTextView.text = it.totalTurnover
        }

        observe(viewModel.startReferralUserRenameFragment) { startReferralUserRenameFragment(it) }

        observe(viewModel.openCommissionTransferDialog) { openCommissionTransferDialog(it) }
    }

    /** The rename dialog for the user with [userId]. */
    fun startReferralUserRenameFragment(userId: String) {
        // The user id travels under the key "STRING". The dialog is shown in childFragmentManager,
        // tagged with its class's simple name, so it belongs to this fragment.
        val dialog = RenameUsernameDialogFragment()
        dialog.arguments = Bundle().apply { putString("STRING", userId) }
        dialog.show(childFragmentManager, RenameUsernameDialogFragment::class.java.simpleName)
    }

    /** A transfer to [username] (ActionRouter kind 23). */
    fun openCommissionTransferDialog(username: String) = ActionRouter(23, this).accept(username)
}
