package unnamed

/** Shows a string resource as a toast on [activity] (posted to its UI thread). */
class ToastRunnable(private val activity: BaseActivity, private val messageId: Int) : Runnable {
    override fun run() = activity.showToast(activity.getString(messageId))
}
