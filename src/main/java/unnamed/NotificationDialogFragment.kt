/*
 * Shows a titled message dialog with a single OK button. onCreate copies the title, message and
 * colour resource id from the arguments, createBinding inflates the layout and requires its three
 * views, and onViewCreated fills them in and makes the button close the dialog. The dialog must be
 * given arguments before it is shown, because onViewCreated reads the lateinit fields.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.evneren.hope4d.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class NotificationDialogFragment : BaseDialogFragment() {
    /**
     * These are assigned only when arguments exist. Without arguments, reading them in
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var message: String
    /**
     * This is a colour resource id, not a colour value. When "INT" is absent it stays 0, which
     * names no resource.
     */
    var themeColor: Int = 0

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ScreenBinding? {
        val view = inflater.inflate(R.layout.dialog_fragment_notification, group, false)
        // missingId tracks the view currently being looked up, so the failure message names the
        // first of the three views that is absent.
        var missingId = R.id.messageTextView
        val messageView = ViewFinder.findChild(view, R.id.messageTextView) as MaterialTextView?
        if (messageView != null) {
            missingId = R.id.positiveButton
            val buttonView = ViewFinder.findChild(view, R.id.positiveButton) as MaterialButton?
            if (buttonView != null) {
                missingId = R.id.titleTextView
                val titleView = ViewFinder.findChild(view, R.id.titleTextView) as MaterialTextView?
                if (titleView != null) {
                    return DialogFragmentNotificationBinding(view as LinearLayout, messageView, buttonView, titleView)
                }
            }
        }
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        getArguments()?.also { args ->
            title = args.getString("STRING") ?: ""
            message = args.getString("STRING2") ?: ""
            themeColor = args.getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val notificationBinding = binding as DialogFragmentNotificationBinding
        val titleView = notificationBinding.titleTextView
        titleView.text = title
        notificationBinding.messageTextView.text = message
        val holder = resourceHolderLazy.value as ResourceHolder
        // getColor turns the resource id into the colour applied to the title. Only the title is
        // coloured; the message keeps its layout colour.
        titleView.setTextColor(holder.context.getColor(themeColor))
        // OK closes the dialog (DispatchingCallback's BaseDialogFragment branch).
        LiveDataFactory.bindClick(notificationBinding.positiveButton, disposeBag()) {
            DispatchingCallback(6, this).invoke(notificationBinding.positiveButton)
        }
    }

    /** Shows this dialog on [manager] (SwitchingCallback kind 0, a push message in the foreground). */
    fun showFragment(manager: FragmentManager) {
        show(manager, NotificationDialogFragment::class.java.simpleName)
    }
}
