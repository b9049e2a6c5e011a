package unnamed

/** The OTP field's binding under the name SelectionAction kind 24 casts it to. */
typealias OtpBinding = ValidateBinding
