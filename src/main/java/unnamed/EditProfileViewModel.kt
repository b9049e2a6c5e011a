package unnamed

import android.app.Application
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.Currency
import com.evneren.hope4d.server.response.RootResponse
import com.evneren.hope4d.server.response.User
import com.evneren.hope4d.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * EditProfileActivity's view model. The user passed to the screen fills the form
 * (ActionDispatcher2 kind 16); saving checks name, email, nickname and mobile and sends
 * update-profile (DispatchCallback kind 12), with the selected currency's mobile code before the
 * number. A saved profile shows the server's message (ActionConsumer kind 11) and announces
 * PROFILE_UPDATED on the app event bus, so the profile reloads.
 */
class EditProfileViewModel(
    application: Application,
    @JvmField val sessionManager: CmsRepository,
    @JvmField val appDatabase: AppDatabase,
) : BaseViewModel(application) {

    override fun getScreenName(): String = "edit_profile"

    val userData = ValueSubject<User>()
    val selectedCurrency = ValueSubject<Currency>()
    val dob = ValueSubject<String>()
    val gender = ValueSubject<String>()

    /** The form's inputs; empty until typed. */
    val nameInput = ValueSubject("")
    val emailInput = ValueSubject("")
    val nicknameInput = ValueSubject("")
    val mobileInput = ValueSubject("")
    val addressInput = ValueSubject("")

    val nameValidation = ValueSubject<ValidateModel>()
    val emailValidation = ValueSubject<ValidateModel>()
    val nicknameValidation = ValueSubject<ValidateModel>()
    val mobileValidation = ValueSubject<ValidateModel>()
    val addressValidation = ValueSubject<ValidateModel>()
    val genderValidation = ValueSubject<ValidateModel>()

    /** The typed email once checked (SwitchingCallback kind 11). */
    val emailInputCheckedEvent = EventEmitter<String>()

    /** The saved profile's message (ActionConsumer kind 11 shows it). */
    val updateMessage = EventEmitter<String>()

    /** The inputs and validations under the names the callback branches read. */
    val emailText: ValueSubject<String> get() = emailInput
    val inputEmail: ValueSubject<String> get() = emailInput
    val emailCheck: ValueSubject<String> get() = emailInput
    val selectedGender: ValueSubject<String> get() = gender
    val genderLiveData: ValueSubject<String> get() = gender
    val fullNameValidation: ValueSubject<ValidateModel> get() = nameValidation
    val emailError: ValueSubject<ValidateModel> get() = emailValidation
    val phoneNumberValidation: ValueSubject<ValidateModel> get() = mobileValidation

    /** Checks the form and sends it. */
    fun updateProfile() = DispatchCallback(12, this).accept(Unit)

    /** The server saved the profile. */
    fun onProfileUpdated(response: RootResponse) {
        loadingState.accept(LoadingState.FINISH_LOADING)
        appDatabase.events.emit(com.evneren.hope4d.manager.ActionEvent().apply { type = ActionType.PROFILE_UPDATED })
        updateMessage.emit(response.message ?: "")
    }
}

/** The name field: required (CallbackDispatcher5 kind 12). */
class InputCallback(private val kind: Int, private val viewModel: EditProfileViewModel) : Consumer<Boolean> {
    override fun accept(hasValue: Boolean) = CallbackDispatcher5(12, viewModel).accept(hasValue)
}

/** The nickname field: required. */
class FieldCallback(private val kind: Int, private val viewModel: EditProfileViewModel) : Consumer<Boolean> {
    override fun accept(hasValue: Boolean) {
        ValidationHelper.post(R.string.nickname_is_required, hasValue, null, 2, viewModel.nicknameValidation)
    }
}

/** The address field: shown as required while empty; it does not hold the form back. */
class StateCallback(private val kind: Int, private val viewModel: EditProfileViewModel) : Consumer<Boolean> {
    override fun accept(hasValue: Boolean) {
        ValidationHelper.post(R.string.address_is_required, hasValue, null, 2, viewModel.addressValidation)
    }
}
