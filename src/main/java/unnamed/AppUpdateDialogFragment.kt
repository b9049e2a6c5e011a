/*
 * Shows the app update dialog, feeds its arguments, lifecycle and button clicks into
 * AppUpdateViewModel, and renders the view model's outputs. onCreate reads the force-update flag
 * and the AppVersionCover from the arguments and pushes them into their event streams, and
 * onResume pushes a resume event. onViewCreated binds the view model and connects those streams,
 * plus throttled clicks on the download button, cancel button and download layout, to its actions.
 * It then observes the outputs to set texts, switch between the update and download layouts, open
 * URLs, show toasts and dismiss. viewReadyEvent fires only after every observer is registered.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.AppVersionCover
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppUpdateDialogFragment : BaseDialogFragment() {

    private val viewModel: AppUpdateViewModel by viewModel()

    /**
     * These are filled in onCreate, which runs before onViewCreated connects them to the view
     * model.
     */
    private val forceUpdateEvent = LiveDataFactory.create<Boolean>()
    private val coverEvent = LiveDataFactory.create<AppVersionCover>()
    /**
     * Pushed on every onResume. Because onResume follows onViewCreated, the view model's observer
     * is already attached for the first push.
     */
    private val resumeEvent = LiveDataFactory.create<Unit>()

    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): ViewBinding? {
        val view = inflater.inflate(R.layout.dialog_fragment_app_update, group, false)
        // id always holds the view about to be looked up, so when a lookup returns null the
        // message below names that view. For example, a missing downloadTextView leaves id at
        // R.id.downloadTextView.
        var id = R.id.cancelButton
        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancelButton)
        if (cancelButton != null) {
            id = R.id.downloadButton
            val downloadButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.downloadButton)
            if (downloadButton != null) {
                id = R.id.downloadLayout
                val downloadLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.downloadLayout)
                if (downloadLayout != null) {
                    id = R.id.downloadLottieView
                    val downloadLottieView =
                        ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.downloadLottieView)
                    if (downloadLottieView != null) {
                        id = R.id.downloadTextView
                        val downloadTextView =
                            ViewBindings.findChildViewById<MaterialTextView>(view, R.id.downloadTextView)
                        if (downloadTextView != null) {
                            id = R.id.guideline1
                            // Both guidelines must be present, but neither is kept in the binding.
                            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline1) != null) {
                                id = R.id.guideline2
                                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2) != null) {
                                    id = R.id.messageTextView
                                    val messageTextView =
                                        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.messageTextView)
                                    if (messageTextView != null) {
                                        id = R.id.titleTextView
                                        val titleTextView =
                                            ViewBindings.findChildViewById<MaterialTextView>(view, R.id.titleTextView)
                                        if (titleTextView != null) {
                                            id = R.id.updateLayout
                                            val updateLayout =
                                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.updateLayout)
                                            if (updateLayout != null) {
                                                // The root is cast to LinearLayout, so the layout's
                                                // root view must be one.
                                                return AppUpdateBinding(
                                                    view as LinearLayout,
                                                    cancelButton,
                                                    downloadButton,
                                                    downloadLayout,
                                                    downloadLottieView,
                                                    downloadTextView,
                                                    messageTextView,
                                                    titleTextView,
                                                    updateLayout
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
        }
        // Reached only when a required view is missing, and null is returned after the call.
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { it ->
            val forceUpdate = it.getBoolean("BOOLEAN")
            forceUpdateEvent.onNext(forceUpdate)

            // Reads the "OBJECT" argument according to the requested type
            val type = AppVersionCover::class
            // type is fixed to AppVersionCover, so no primitive branch matches and the else branch
            // decides. The cover is read as a Parcelable only when AppVersionCover implements
            // Parcelable. Otherwise value is null and no cover is pushed.
            val value: Any? = when (type) {
                String::class -> it.getString("OBJECT")
                Int::class -> it.getInt("OBJECT", 0)
                Double::class -> it.getDouble("OBJECT", 0.0)
                Boolean::class -> it.getBoolean("OBJECT", false)
                else -> if (Parcelable::class.java.isAssignableFrom(AppVersionCover::class.java)) {
                    // API 33 added the typed getParcelable. Older versions use the deprecated form
                    // with a safe cast, which gives null for a value of another type.
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelable("OBJECT", AppVersionCover::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable<Parcelable>("OBJECT") as? AppVersionCover
                    }
                } else {
                    null
                }
            }
            val cover = value as? AppVersionCover
            // Nothing is pushed when the argument is absent or of the wrong type.
            cover?.let {
                coverEvent.onNext(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeEvent.onNext(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the dialog. In this code it closes only
        // through the view model's two dismiss events below.
        isCancelable = false
        bindViewModel(viewModel)

        with(binding as AppUpdateBinding) {
            with(viewModel) {
                // Passes the fragment's dispose bag to the view model's input before any stream is
                // connected.
                input.accept(disposeBag())
                observe(forceUpdateEvent) { forceUpdateAction(it) }
                observe(coverEvent) { coverAction(it) }
                // Each of the three click sources is throttled with a 500 ms window.
                observe(LiveDataFactory.throttleClick(downloadButton, 500L)) { downloadButtonAction(it) }
                observe(LiveDataFactory.throttleClick(cancelButton, 500L)) { cancelButtonAction(it) }
                observe(resumeEvent) { resumeEventAction(it) }
                observe(LiveDataFactory.throttleClick(downloadLayout, 500L)) { downloadLayoutAction(it) }
            }
        }

        with(binding as AppUpdateBinding) {
            observe(viewModel.mainIsLoading) { downloadLottieView.isVisible = it }
            observe(viewModel.messageTitleLabel) { titleTextView.text = it }
            observe(viewModel.upgradeMessageTitleLabel) { messageTextView.text = it }
            observe(viewModel.downloadMessageTitleLabel) { downloadTextView.text = it }
            // Exactly one of the two layouts is visible: the download layout while downloading,
            // and the update layout otherwise.
            observe(viewModel.isDownloading) {
                updateLayout.isVisible = !it
                downloadLayout.isVisible = it
            }
        }

        with(binding as AppUpdateBinding) {
            // A forced update cannot be put off.
            observe(viewModel.forceUpdate) { cancelButton.isVisible = !it }
            observe(viewModel.updateVersion, CallbackDispatcher6(0, this@AppUpdateDialogFragment, this))
        }
        observe(viewModel.apkFile, EventDispatcher(1, this))
        observe(viewModel.downloadUrl) { openUrl(it) }
        observe(viewModel.successMessage) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }

        // The two dismiss events differ as the platform calls do. dismissAllowingStateLoss may run
        // after the fragment's state is saved, whereas dismiss would throw there.
        observe(viewModel.dismissEvent) { dismiss() }
        observe(viewModel.dismissAllowingStateLossEvent) { dismissAllowingStateLoss() }
        observe(viewModel.errorEvent) { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }

        // Fires last, after every observer above is registered.
        viewReadyEvent.onNext(Unit)
    }

    /** The context the installer intent is built with (EventDispatcher kind 1). */
    fun requireHostContext(): Context = requireContext()
}
