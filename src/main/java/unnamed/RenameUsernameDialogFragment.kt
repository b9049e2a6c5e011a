/*
 * Shows a dialog for renaming a username, backed by a view model that Koin resolves. onCreate
 * emits the "STRING" argument into usernameSubject. onCreateView sets up the dialog window and
 * then hands off to the base class. onViewCreated binds the view model's inputs: session, member
 * id, text changes and throttled button clicks. It also observes usernameError and isClose.
 * onResume passes 90 to DialogSizer.setWidthPercent each time the dialog resumes.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel

class RenameUsernameDialogFragment : BaseDialogFragment() {

    /**
     * The lazy value has no synchronization. On first access it is resolved through Koin against
     * this fragment's view-model store, creation extras and scope.
     */
    val viewModel: RenameUsernameViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            RenameUsernameViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }
    /**
     * Receives the "STRING" argument in onCreate; onViewCreated forwards its values to memberId.
     */
    val usernameSubject: ValueSubject<String> = RxViewUtils.createSubject()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        val view = inflater.inflate(R.layout.dialog_fragment_rename_username, container, false)
        // id tracks the view being checked so the error names the first missing child; for
        // example, if confirmButton is absent, the message reports R.id.confirmButton.
        var id = R.id.cancelButton
        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancelButton)
        if (cancelButton != null) {
            id = R.id.confirmButton
            val confirmButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.confirmButton)
            if (confirmButton != null) {
                id = R.id.usernameEditText
                val usernameEditText =
                    ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.usernameEditText)
                if (usernameEditText != null) {
                    return DialogFragmentRenameUsernameBinding(
                        view as LinearLayout, cancelButton, confirmButton, usernameEditText
                    )
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onResume() {
        super.onResume()
        DialogSizer.setWidthPercent(this, 90)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Window changes come before super.onCreateView, because Android requires requestFeature
        // to be called before the window's content is set.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        val inputBinding = binding as DialogFragmentRenameUsernameBinding

        viewModel.apply {

            // Input
            session.emit(createSession())
            // onCreate runs before this and already emits the "STRING" argument (the user's id)
            // into usernameSubject.
            bind(usernameSubject) { memberId.emit(it) }
            // The handler ignores fragmentEvent values, so binding it has no effect in this
            // fragment.
            bind(fragmentEvent) { }

            bind(inputBinding.usernameEditText.textChanges()) { usernameTextObserver.emit(it) }

            // Both buttons pass through RxViewUtils.throttleClicks with 500L before their clicks
            // reach the view model's observers.
            bind(RxViewUtils.throttleClicks(inputBinding.cancelButton, 500L)) { cancelButtonObserver.emit(it) }
            bind(RxViewUtils.throttleClicks(inputBinding.confirmButton, 500L)) { confirmButtonObserver.emit(it) }
        }

        // Output
        val outputBinding = binding as DialogFragmentRenameUsernameBinding
        // Each usernameError value is shown on the edit text, and any isClose value dismisses the
        // dialog.
        observe(viewModel.usernameError) {
            outputBinding.usernameEditText.setValidateError(requireContext(), it)
        }

        observe(viewModel.isClose) { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setup()
        // requireArguments would throw when there are no arguments, so the null check comes first;
        // a missing "STRING" value emits nothing.
        if (arguments != null) {
            requireArguments().getString("STRING")?.let {
                usernameSubject.emit(it)
            }
        }
    }
}
