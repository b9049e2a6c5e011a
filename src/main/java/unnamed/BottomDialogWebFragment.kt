/*
 * Shows a web page inside a bottom sheet. The model in the arguments gives the URL and says
 * whether the sheet opens fully expanded. JavaScript and DOM storage are turned on, and a plain
 * WebViewClient keeps link navigation inside this WebView instead of handing it to a browser.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BottomDialogWebViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom web sheet: the page of the "OBJECT" BottomDialogWebViewModel in a WebView. */
class BottomDialogWebFragment : BaseFragment2() {

    class Binding(val rootView: WebView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        Binding(inflater.inflate(R.layout.bottom_fragment_web, container, false) as WebView)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the untyped, deprecated lookup. With no arguments or no "OBJECT", model is null.
        @Suppress("DEPRECATION")
        val model = arguments?.getParcelable<BottomDialogWebViewModel>("OBJECT")
        // Only a fullHeight of true expands the sheet. A null model, or a dialog that is not a
        // BottomSheetDialog, leaves the sheet in its default state.
        if (model?.fullHeight == true) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        (binding as Binding).rootView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            loadUrl(model?.url.orEmpty())
        }
    }
}
