/*
 * Runs UI updates and fetch bookkeeping for whichever target pair it was built with, chosen by
 * callType. first and second are fixed at construction. accept casts them and the incoming value
 * to the types its callType branch expects, then sets text, colors, visibility or navigation on
 * them. If the pairing is wrong, that cast throws ClassCastException. then ignores callType: it
 * treats first as the fetch handler and second as the fetch time, writes a status for the task's
 * outcome under the handler's lock, and returns the same task unchanged.
 */
package unnamed

import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomTextView
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.main.model.MainMenuModel
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.hope4d.server.response.User
import com.evneren.hope4d.util.ValidateModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.card.MaterialCardView
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date
import java.util.Locale

/** Shared consumer and task continuation; [callType] selects what is done with the two targets. */
class CallbackDispatcher6(
    val callType: Int,
    val first: Any?,
    val second: Any?,
) : Consumer<Any>, Continuation<Any?, Any?> {

    /**
     * Each branch reads first as a view binding, fragment or dialog host and second as its owner,
     * and it reads value only as that branch's type.
     */
    override fun accept(value: Any) {
        when (callType) {
            0 -> {
                val fragment = first as AppUpdateDialogFragment
                val binding = second as AppUpdateBinding
                // The received string is placed into the update alert's format string, and the
                // message view shows the result.
                val message = fragment.getString(R.string.app_update_alert_message, value as String)
                binding.messageTextView.text = message
            }
            1 -> {
                val binding = first as BetOneBinding
                val activity = second as BetOneActivity
                val state = value as BetType
                val cardView: MaterialCardView = binding.betCardView
                val textView: TextView = binding.betTextView
                val resourceManager = activity.getResourceManager()
                // The stroke color depends only on whether the state is DISABLE, so SELECTED and
                // any other enabled state share one stroke.
                cardView.setStrokeColor(
                    resourceManager.pickColor(
                        R.color.color_disable_text_background,
                        state == BetType.DISABLE,
                        R.color.color_primary
                    )
                )
                // A disabled card gets fixed resource colors straight from the context, while the
                // other states pass the SELECTED test to pickColor for background and text.
                if (state == BetType.DISABLE) {
                    cardView.setCardBackgroundColor(
                        activity.getResourceManager().context.getColor(R.color.color_disable_text_background)
                    )
                    textView.setTextColor(activity.getResourceManager().context.getColor(R.color.color_secondary_text))
                } else {
                    cardView.setCardBackgroundColor(
                        activity.getResourceManager().pickColor(
                            R.color.color_primary,
                            state == BetType.SELECTED,
                            R.color.color_transparent
                        )
                    )
                    textView.setTextColor(
                        activity.getResourceManager().pickColor(
                            R.color.color_white,
                            state == BetType.SELECTED,
                            R.color.color_primary
                        )
                    )
                }
            }
            2 -> {
                val fragment = first as DialogHostFragment
                val callback = second as BetOneCallback
                val message = value as String
                ViewUtils.showAlert(fragment.requireHostContext(), message, AlertActionDispatcher(0, callback, fragment), false)
            }
            4 -> {
                val binding = first as MainMenuItemBinding
                val activity = second as MainActivity
                val model = value as MainMenuModel
                // SRC_IN tints the icon with model.iconColor while keeping the icon's own shape.
                binding.iconImageView.setColorFilter(model.iconColor, PorterDuff.Mode.SRC_IN)
                binding.titleTextView.setTextColor(model.textColor)
                ViewUtils.setVisible(binding.selectedIndicatorView, model.isSelected, true)
                // The item is styled before its fragment is shown, so the menu reflects the
                // selection by the time showFragment runs.
                activity.showFragment(model)
            }
            5 -> {
                val binding = first as UserRankBinding
                val fragment = second as ProfileFragment
                val user = value as User
                binding.rankLayout.visibility = View.VISIBLE
                val packageName = user.packageName
                // A null package name emits nothing, so packageNameData keeps whatever value it
                // already held.
                if (packageName != null) {
                    fragment.packageNameData.emit(packageName)
                }
                binding.usernameTextView.text = user.username
                val rankTextView: TextView = binding.rankTextView
                val currentPackageName = user.packageName
                @Suppress("DEPRECATION")
                val rankName = if (currentPackageName != null) {
                    val locale = Locale.getDefault()
                    // The first letter is capitalized using the default locale, so "gold" becomes
                    // "Gold"; a null package name passes null as the format argument.
                    currentPackageName.capitalize(locale)
                } else {
                    null
                }
                rankTextView.text = fragment.getString(R.string.rank_member, rankName)
                binding.nameTextView.setTextValue(user.name)
                binding.emailTextView.setTextValue(user.email)
                val dobView: CustomTextView = binding.dobTextView
                val dob = user.dob
                // A missing date of birth shows "-", and gender also shows "-" unless it is
                // non-empty.
                var genderText = "-"
                dobView.setTextValue(dob ?: "-")
                val genderView: CustomTextView = binding.genderTextView
                val gender = user.gender
                if (gender != null && gender.length != 0) {
                    // Only the exact string "m" maps to male; any other non-empty value, such as
                    // "f" or "M", maps to female.
                    genderText = fragment.getString(if (user.gender == "m") R.string.male else R.string.female)
                }
                genderView.setTextValue(genderText)
            }
            6 -> {
                val binding = first as ValidateBinding
                val fragment = second as RegisterFragment
                val model = value as ValidateModel
                // The validation model is turned into a state using the host context, and the
                // input view shows it.
                binding.inputView.showValidation(ValidationUtils.toValidationState(fragment.requireHostContext(), model))
            }
            else -> {
                // Every callType other than 0, 1, 2, 4, 5 and 6 comes here and is read as the
                // withdraw password toggle.
                val binding = first as WithdrawBinding
                val activity = second as WithdrawActivity
                val visible = value as Boolean
                binding.passwordVisibilityImageView.setImageDrawable(
                    activity.getResourceManager().pickDrawable(
                        R.drawable.ic_eye_invisible_24dp,
                        visible,
                        R.drawable.ic_eye_visible_24dp
                    )
                )
            }
        }
    }

    /**
     * The task is always returned as it is, so later steps in the chain see the original result or
     * failure; only the stored status depends on the outcome.
     */
    override fun then(task: Task<Any?>): Any? {
        val handler = first as com.google.firebase.remoteconfig.internal.c
        val fetchTime = second as Date
        if (task.isSuccessful) {
            val metadata = handler.g
            // On success the status is set to -1 and the fetch time in milliseconds is stored,
            // inside the same lock the failure branches use.
            synchronized(metadata.b) {
                metadata.a.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time)
                    .apply()
                return task
            }
        }
        // An unsuccessful task with no exception returns without writing any status.
        val exception = task.exception ?: return task
        val throttled = exception is FirebaseRemoteConfigFetchThrottledException
        val metadata = handler.g
        val lock = metadata.b
        // A throttled fetch stores status 2, and any other exception stores status 1.
        if (throttled) {
            synchronized(lock) {
                metadata.a.edit().putInt("last_fetch_status", 2).apply()
                return task
            }
        }
        synchronized(lock) {
            metadata.a.edit().putInt("last_fetch_status", 1).apply()
            return task
        }
    }
}
