/*
 * Drives the register form. createBinding finds each of the nine form views in turn and fails on
 * the first one missing. onViewCreated pushes each input into a RegisterViewModel stream, sends
 * each button's throttled clicks to a dispatcher, and routes each validation stream back to its
 * field through a ValidateBinding wrapper. Social sign-in results arrive on socialRegister and
 * socialLoginFailed, and a failure ends the loading state. Google sign-in runs in two steps: the
 * token is requested on the click, then authenticated in a coroutine tied to the view's lifecycle.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomSpinnerEditText
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel
import com.facebook.login.LoginStandIn
import com.google.android.gms.auth.api.signin.GoogleSignInStandIn
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Join-now tab: the register form of RegisterViewModel. The mobile number takes its country
 * code from the picker (ActionHandler2 kind 26 builds it, kind 24 opens it) and gets its OTP from
 * the SMS-verify button (DispatchCallback kind 25), which then counts down; register checks the
 * form and sends it (CallbackDispatcher3 kind 27); the terms open in a web page. Facebook and
 * Google accounts go to the social sign-up dialog (EventDispatcher kind 22).
 */
class RegisterFragment : BaseFragment() {

    /**
     * Created lazily by Koin on first access, which here is onViewCreated.
     */
    val viewModel: RegisterViewModel by viewModel()

    /** The account a Facebook or Google sign-in gave, and a sign-in that gave none. */
    val socialRegister = EventEmitter<SocialRegisterModel>()
    /**
     * Its observer only ends the loading state; no error is shown to the user.
     */
    val socialLoginFailed = EventEmitter<Unit>()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBindingBase? {
        val view = inflater.inflate(R.layout.fragment_register, parent, false)
        // id always holds the view being looked up, so the exception below names the first one
        // missing.
        var id = R.id.fullNameEditText
        // The lookups are nested, so each runs only if the previous view was found.
        val fullNameEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
        if (fullNameEditText != null) {
            id = R.id.mobileEditText
            val mobileEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
            if (mobileEditText != null) {
                id = R.id.otpEditText
                val otpEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
                if (otpEditText != null) {
                    id = R.id.passwordEditText
                    val passwordEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
                    if (passwordEditText != null) {
                        id = R.id.confirmPasswordEditText
                        val confirmPasswordEditText = ViewFinder.findChildViewById(view, id) as CustomSpinnerEditText?
                        if (confirmPasswordEditText != null) {
                            id = R.id.termsTextView
                            val termsTextView = ViewFinder.findChildViewById(view, id) as TextView?
                            if (termsTextView != null) {
                                id = R.id.registerButton
                                val registerButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                                if (registerButton != null) {
                                    id = R.id.facebookRegisterButton
                                    val facebookRegisterButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                                    if (facebookRegisterButton != null) {
                                        id = R.id.googleRegisterButton
                                        val googleRegisterButton = ViewFinder.findChildViewById(view, id) as MaterialButton?
                                        if (googleRegisterButton != null) {
                                            return RegisterBinding(
                                                view as NestedScrollView, fullNameEditText, mobileEditText, otpEditText,
                                                passwordEditText, confirmPasswordEditText, termsTextView, registerButton,
                                                facebookRegisterButton, googleRegisterButton,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        val binding = binding as RegisterBinding
        // Hands this fragment's DisposeBag to the view model before any subscribe call below.
        viewModel.disposeBagRelay.accept(disposeBag)
        // Wrappers that let the validation observers below mark the matching field; mobile serves
        // two validation streams.
        val fullName = ValidateBinding(binding.fullNameEditText)
        val mobile = ValidateBinding(binding.mobileEditText)
        val otp = ValidateBinding(binding.otpEditText)
        val password = ValidateBinding(binding.passwordEditText)
        val confirmPassword = ValidateBinding(binding.confirmPasswordEditText)

        // Inputs
        viewModel.subscribe(binding.fullNameEditText.editTextHolder) { viewModel.fullName.accept(it.toString()) }
        viewModel.subscribe(binding.mobileEditText.editTextHolder) { viewModel.phoneNumber.accept(it.toString()) }
        viewModel.subscribe(binding.otpEditText.editTextHolder) { viewModel.otpCode.accept(it.toString()) }
        // Each OTP change is mapped through RequiredRule and the result goes to ActionHandler2
        // kind 25, so the OTP's required check reruns on every edit.
        viewModel.subscribe(viewModel.otpCode.map(RequiredRule), ActionHandler2(25, viewModel))
        viewModel.subscribe(binding.passwordEditText.editTextHolder) { viewModel.password.accept(it.toString()) }
        viewModel.subscribe(binding.confirmPasswordEditText.editTextHolder) { viewModel.confirmPassword.accept(it.toString()) }
        viewModel.subscribe(binding.mobileEditText.mobilePrefixThrottleClick, ActionHandler2(26, viewModel))
        viewModel.subscribe(binding.mobileEditText.extraButtonThrottle, DispatchCallback(25, viewModel))
        // Each button goes through throttleClicks with 500, so a burst of taps gives one action.
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.termsTextView, 500L), CallbackDispatcher2(27, viewModel))
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.registerButton, 500L), CallbackDispatcher3(27, viewModel))
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.facebookRegisterButton, 500L)) {
            // The sign-in result comes back through DispatchCallback kind 0, which holds this
            // fragment.
            LoginStandIn.logIn(DispatchCallback(0, this))
        }
        viewModel.subscribe(LiveDataFactory.throttleClicks(binding.googleRegisterButton, 500L)) {
            // A null token counts as a failed sign-in and stops here; otherwise authentication
            // runs in viewLifecycleOwner's scope, so it is cancelled when the view is destroyed.
            val idToken = GoogleSignInStandIn.signIn()
            if (idToken == null) socialLoginFailed.emit(Unit)
            else viewLifecycleOwner.lifecycleScope.launch { googleFirebaseAuthentication(this@RegisterFragment, idToken) }
        }

        // Outputs
        observe(viewModel.selectedCurrency, TaskDispatcher(24, this))
        observe(viewModel.countrySpinner, ActionHandler2(24, this))
        observe(viewModel.fullNameValidation, CallbackDispatcher6(6, fullName, this))
        // phoneNumberValidation and phoneValidation both write to the same mobile wrapper, so
        // either can set its error.
        observe(viewModel.phoneNumberValidation, CallbackDispatcher6(6, mobile, this))
        observe(viewModel.phoneValidation, CallbackDispatcher6(6, mobile, this))
        observe(viewModel.otpValidation, CallbackDispatcher6(6, otp, this))
        // Password and confirm-password use ActionConsumer2 kind 0, unlike the CallbackDispatcher6
        // used by the other fields.
        observe(viewModel.passwordValidation, ActionConsumer2(0, password, this))
        observe(viewModel.confirmPasswordValidation, ActionConsumer2(0, confirmPassword, this))
        // otpLabel updates the mobile field, whose extra button sends the OTP.
        observe(viewModel.otpLabel, UiUpdateConsumer(2, mobile, this))
        observe(viewModel.whatsappOtpUrl, ResultConsumer(22, this))
        observe(viewModel.webViewEvent, ClickActionHandler(22, this))
        observe(socialRegister, EventDispatcher(22, this))
        observe(socialLoginFailed) { viewModel.loadingState.accept(LoadingState.FINISH_LOADING) }

        // The form's defaults (currency, OTP rules, resend timer) come from the stored session.
        RegisterConsumer(viewModel, 0).accept(Unit)
    }

    /** The mobile field, under the name its country-code branch sets it by. */
    val countryCodeView: CustomSpinnerEditText get() = (binding as RegisterBinding).mobileEditText

    fun showError(message: String) = showMessage(message)

    /**
     * These four methods all return requireContext(), so each throws IllegalStateException when
     * the fragment is not attached.
     */
    fun getSafeContext(): Context = requireContext()

    fun requireHostContext(): Context = requireContext()

    fun getFragmentContext(): Context = requireContext()

    fun resourceHolder(): Context = requireContext()

    /** Opens a web link of the form. */
    fun resumeWebView(link: String) = ResultConsumer(22, this).accept(link)

    /**
     * Static, so the coroutine can call it with the fragment passed in; a null fragment means the
     * result is dropped.
     */
    companion object {
        /**
         * Google sign-in's second step: the ID token is authenticated and the account goes to the
         * social sign-up dialog, or the sign-in fails.
         */
        @JvmStatic
        suspend fun googleFirebaseAuthentication(fragment: RegisterFragment?, idToken: String?): Any? {
            // A null account means failure and emits socialLoginFailed; otherwise the account's
            // id, email and name go out tagged "google".
            val account = GoogleSignInStandIn.authenticate(idToken)
            if (account == null) {
                fragment?.socialLoginFailed?.emit(Unit)
            } else {
                fragment?.socialRegister?.emit(SocialRegisterModel(account.id, account.email, account.name, "google"))
            }
            // Always Unit; callers get the outcome through the fragment's streams, not through the
            // return value.
            return Unit
        }
    }
}
