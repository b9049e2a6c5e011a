/*
 * Shows one banner picture from a URL. onCreate reads the address from the "STRING" argument,
 * createBinding inflates the layout and wraps its image view, and onViewCreated passes the address
 * to that view, so onCreate has to run before the view is created.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evneren.hope4d.R
import com.facebook.drawee.view.SimpleDraweeView

class BannerImageFragment : BaseFragment() {
    /**
     * Stays null when the fragment has no arguments or no "STRING" entry.
     */
    var imageUrl:String? = null

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ScreenBinding? {
        val view = inflater.inflate(R.layout.fragment_banner_image, group, false)
        // If the layout lacks the image view, ThrowHelper.fail reports that view's resource name
        // and no binding is returned.
        val simpleView = ViewFinder.findChild(view, R.id.imageView) as SimpleDraweeView?
        if (simpleView != null) {
            return FragmentBannerImageBinding(view as ConstraintLayout, simpleView)
        }
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.imageView))
        return null
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        getArguments()?.also { args ->
            imageUrl = args.getString("STRING")
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (binding as FragmentBannerImageBinding).imageView.setImageURI(imageUrl)
    }
}
