package unnamed

/**
 * The referral screens' view model under the name MyReferralActivity and ReferralFragment declare:
 * one class, ReferralViewModel2, holds the tabs and the referral link; each screen resolves its own
 * instance.
 */
typealias ReferralViewModel = ReferralViewModel2
