package unnamed

import android.content.DialogInterface
import com.evneren.hope4d.module.account.ui.activity.EditProfileActivity

/** The OK of the edit-profile message dialog (ActionConsumer 11): the form is done and closes. */
class EditProfileCallback(val kind: Int, val activity: EditProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = activity.finish()
}

/** The push token's listener (ActionHandler2 17, kind 15): ActionHandler's onComplete keeps it and goes on. */
typealias FcmTokenListener = ActionHandler

/** The bet-two text input's view model (ActionConsumer's last branch) is the transfer screen's. */
typealias BetTwoViewModel = TextInputViewModel
