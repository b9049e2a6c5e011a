package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomSpinnerEditText
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel
import com.facebook.login.LoginStandIn
import com.google.android.gms.auth.api.signin.GoogleSignInStandIn
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Login tab. Username and password go to LoginViewModel; login is checked and sent by
 * ActionHandler2 kind 17, and a stored session reopens the main screen (ClickActionHandler kind
 * 15). Forgot password opens the WhatsApp contact when the CMS has one, else the reset-password
 * screen. Facebook sign-in answers through the Graph callback (CallbackRouter.onCompleted), Google
 * sign-in through LoginBindCoroutine; either account goes to the social sign-up dialog.
 */
class LoginFragment : BaseFragment() {

    val viewModel: LoginViewModel by viewModel()

    /** The account a Facebook or Google sign-in gave, and the end of a sign-in that gave none. */
    val facebookCallBackData = EventEmitter<SocialRegisterModel>()
    val facebookLoginLoading = EventEmitter<Unit>()

    /** Whether the social sign-in card is offered (ActionConsumer2 kind 3). */
    val socialLoginVisible = ValueSubject(true)

    val listAdapter = ValueSubject(HomeListAdapter())

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBindingBase? {
        val view = inflater.inflate(R.layout.fragment_login, parent, false)
        var id = R.id.usernameEditText
        val usernameEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
        if (usernameEditText != null) {
            id = R.id.passwordEditText
            val passwordEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
            if (passwordEditText != null) {
                id = R.id.forgotPasswordTextView
                val forgotPasswordTextView = ViewFinder.findChildViewById(view, id) as TextView?
                if (forgotPasswordTextView != null) {
                    id = R.id.loginButton
                    val loginButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                    if (loginButton != null) {
                        id = R.id.cardView
                        val cardView = ViewFinder.findChildViewById(view, id) as MaterialCardView?
                        if (cardView != null) {
                            id = R.id.facebookLoginButton
                            val facebookLoginButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                            if (facebookLoginButton != null) {
                                id = R.id.googleLoginButton
                                val googleLoginButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                                if (googleLoginButton != null) {
                                    return FragmentLoginBinding(
                                        view as LinearLayout, usernameEditText, passwordEditText, forgotPasswordTextView, loginButton,
                                        LoginSocialBinding(cardView, facebookLoginButton, googleLoginButton),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        val binding = binding as FragmentLoginBinding
        viewModel.disposeBagRelay.accept(disposeBag)

        // Inputs
        viewModel.subscribe(binding.usernameEditText.editTextHolder) { viewModel.username.accept(it.toString()) }
        viewModel.subscribe(binding.passwordEditText.editTextHolder) { viewModel.password.accept(it.toString()) }
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.loginButton, 500L), ActionHandler2(17, viewModel))
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.forgotPasswordTextView, 500L), ClickActionHandler(16, viewModel))
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.cardLayout.facebookLoginButton, 500L)) {
            LoginStandIn.logIn(CallbackRouter(0, this))
        }
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.cardLayout.googleLoginButton, 500L)) {
            val idToken = GoogleSignInStandIn.signIn()
            if (idToken == null) facebookLoginLoading.emit(Unit) else DispatchConsumer(15, this).accept(idToken)
        }
        viewModel.subscribe(facebookCallBackData, CallbackDispatcher(16, viewModel))
        viewModel.subscribe(facebookLoginLoading, DispatchConsumer(16, viewModel))

        // Outputs
        observe(viewModel.usernameValidation) { binding.usernameEditText.setValidateError(requireContext(), it) }
        observe(viewModel.passwordValidation) { binding.passwordEditText.setValidateError(requireContext(), it) }
        observe(viewModel.loginSuccess, ClickActionHandler(15, this))
        observe(viewModel.openWhatsAppEvent, ActionRouter(17, this))
        observe(viewModel.noWhatsAppEvent, ResultConsumer(16, this))
        observe(viewModel.socialRegisterModelRelay) { showSocialRegister(it) }
        observe(socialLoginVisible, ActionConsumer2(3, this, binding))
    }

    /** The social sign-up dialog for the signed-in account. */
    private fun showSocialRegister(model: SocialRegisterModel) {
        val dialog = SocialRegisterDialog()
        dialog.arguments = Bundle().apply { putParcelable("OBJECT", model) }
        dialog.show(childFragmentManager, SocialRegisterDialog::class.java.simpleName)
    }

    /**
     * Google sign-in's second step: the ID token is authenticated and the account handed on, or
     * the sign-in ends with none.
     */
    suspend fun bindLogin(idToken: String) {
        val account = GoogleSignInStandIn.authenticate(idToken)
        if (account == null) {
            facebookLoginLoading.emit(Unit)
        } else {
            facebookCallBackData.emit(SocialRegisterModel(account.id, account.email, account.name, "google"))
        }
    }

    /** The card's visibility changed; the form keeps its place. */
    fun updateLayout() {
        (binding as FragmentLoginBinding).rootView.requestLayout()
    }

    /** A country code picked for the username, shown as its prefix (CallbackDispatcher3 kind 20). */
    val selectionListener = MobileCodeListener { mobileCode, flag ->
        (binding as FragmentLoginBinding?)?.usernameEditText?.setMobilePrefix(mobileCode.orEmpty(), flag.orEmpty())
    }

    fun show(message: String) = showMessage(message)

    fun getSafeContext(): Context = requireContext()

    fun hostContext(): Context = requireContext()

    fun getFragmentContext(): Context = requireContext()
}

fun interface MobileCodeListener {
    fun onSelected(mobileCode: String?, flag: String?)
}

/** The Play services version the social sign-in card needs (ActionConsumer2 3). */
object PlayServicesInfo {
    @JvmField
    val MIN_VERSION: Int = com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
}
