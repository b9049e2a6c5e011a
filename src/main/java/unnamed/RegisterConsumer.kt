/*
 * Updates RegisterViewModel on each Rx emission, with the constructor's type choosing the work.
 * Type 0 ignores the emitted value and derives the selected currency, flags, loading state and OTP
 * timer action from userSession data. Any other type posts the emitted value as the country code.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

class RegisterConsumer(
    private val viewModel: RegisterViewModel,
    private val type: Int
) : Consumer<Any> {

    override fun accept(data: Any) {
        when (type) {
            0 -> {
                with(viewModel) {
                    val userCurrencyCode = userSession.currencyCode()

                    //have not setting any currency
                    if (userCurrencyCode.isEmpty()) {
                        //select the first currency in the list by default
                        userSession.masterData()?.currencyList?.firstOrNull()?.let {
                            selectedCurrency.post(it)
                        }

                    } else {
                        userSession.masterData()?.currencyList.orEmpty()
                            .forEach {
                                // Every entry whose currency equals the stored code is posted, so
                                // a duplicate is posted more than once and no match posts nothing.
                                if (userCurrencyCode == it?.currency && it != null) {
                                    selectedCurrency.post(it)
                                }
                            }
                    }

                    // flag whether a WhatsApp bot contact is available
                    val whatsappBot =
                        userSession.cmsData()?.contactUs
                            .orEmpty()
                            .firstOrNull { it?.key == "whatsapp_bot" }
                    isResendEnabled.post(!whatsappBot?.value.isNullOrEmpty())

                    isTermsAccepted.post(userSession.masterData()?.allowGoogleRegister ?: false)

                    val verifyOtp = userSession.masterData()?.verifyOtp
                    // Reads the relay's current value; this local name shadows the relay for the
                    // lookup below.
                    val selectedCurrency = selectedCurrency.value

                    isLoading.post(
                        verifyOtp
                            .orEmpty()
                            .firstOrNull {
                                // Matches only when verifyOtp is exactly true. With no selected
                                // currency, an entry with a null countryId also matches, because
                                // null equals null.
                                selectedCurrency?.id == it?.countryId && it?.verifyOtp == true
                            } != null
                    )

                    otpTimer.post(RegisterAction(viewModel))
                }
            }

            else -> {
                (data as CharSequence).let {
                    // Any type other than 0 expects a CharSequence and throws ClassCastException
                    // otherwise.
                    viewModel.countryCodeValue.post(it.toString())
                }
            }
        }
    }
}
