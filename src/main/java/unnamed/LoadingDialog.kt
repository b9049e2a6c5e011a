/*
 * Shows a loading dialog that the user cannot cancel. onCreateView clears the window background
 * and title and inflates the loading layout, and onViewCreated turns off cancelling. onResume
 * resizes the dialog to 70 percent width each time it resumes.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.evneren.hope4d.R

class LoadingDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window.requestFeature only works before the dialog's content is set, which is why it
        // runs here in onCreateView.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_fragment_lottie_loading_progress, container, false)

        if (view != null) {
            val rootView: ConstraintLayout = view as ConstraintLayout
            return rootView
        }
        throwNullPointer("rootView")
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
    }

    override fun onResume() {
        super.onResume()
        DialogSizer.setWidthPercent(this, 70)
    }
}
