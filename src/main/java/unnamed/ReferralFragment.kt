/*
 * Shows a referral screen with a link, a QR code, and copy and share buttons. createBinding builds
 * the binding by hand and fails with a message naming the first required view it cannot find.
 * onViewCreated sends refresh and throttled click events into the view model. It also observes the
 * copy, share and referral-info outputs. A refresh is fired when the page becomes visible through
 * setMenuVisibility, and again in onViewCreated if the page is already visible.
 * ReferralInfoConsumer renders the link text and draws its QR code pixel by pixel.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.evneren.hope4d.R
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class ReferralFragment : BaseFragment() {

    // Resolved from Koin against this fragment's own ViewModelStore.
    val viewModel: ReferralViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val fragment: Fragment = this
        resolveViewModel(
            ReferralViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = fragment.getKoinScope(),
            parameters = null
        )
    }

    /**
     * Views are looked up in a fixed order, and id always holds the one being searched. If
     * copyButton exists but qrCodeImageView is missing, the message names qrCodeImageView.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        val view = inflater.inflate(R.layout.fragment_my_referral, container, false)
        var id = R.id.copyButton
        val copyButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.copyButton)
        if (copyButton != null) {
            id = R.id.qrCodeImageView
            val qrCodeImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.qrCodeImageView)
            if (qrCodeImageView != null) {
                id = R.id.referralLinkTextView
                val referralLinkTextView = ViewBindings.findChildViewById<TextView>(view, R.id.referralLinkTextView)
                if (referralLinkTextView != null) {
                    id = R.id.shareImageView
                    val shareImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.shareImageView)
                    if (shareImageView != null) {
                        // The layout's root must be a RelativeLayout, or this cast throws.
                        return ReferralBinding(
                            view as RelativeLayout,
                            copyButton,
                            qrCodeImageView,
                            referralLinkTextView,
                            shareImageView
                        )
                    }
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        val inputBinding = binding as ReferralBinding
        // The lifecycle is handed to the view model before any subscriptions are made.
        viewModel.lifecycleRelay.accept(getFragmentLifecycle())
        // Each refreshEvents emission is routed into the view model through RefreshConsumer.
        viewModel.subscribeTo(refreshEvents, RefreshConsumer(19, viewModel))
        // The copy and share clicks pass through throttleClicks with 500L before they reach the
        // view model.
        viewModel.subscribeTo(
            ViewClickUtils.throttleClicks(inputBinding.copyButton, 500L),
            CopyClickConsumer(19, viewModel)
        )
        viewModel.subscribeTo(
            ViewClickUtils.throttleClicks(inputBinding.shareImageView, 500L),
            ShareClickConsumer(19, viewModel)
        )

        // The copy and share events come back from the view model to this fragment, which carries
        // out the clipboard and share actions.
        observe(viewModel.copyLinkEvent, CopyLinkConsumer(24, this))
        observe(viewModel.shareLinkEvent, ShareLinkConsumer(17, this))

        val outputBinding = binding as ReferralBinding
        // Each referral emission rewrites the link text and the QR image.
        observe(viewModel.referralInfo, ReferralInfoConsumer(4, outputBinding, this))

        // The page may have turned visible before these subscriptions existed.
        if (isMenuVisible) {
            refreshEvents.accept(Unit)
        }
    }

    /**
     * A public wrapper around the base class's copyToClipBoard.
     */
    fun copyToClipboard(label: String, text: String) = copyToClipBoard(label, text)

    /**
     * This can run before onViewCreated, when refreshEvents has no subscribers and the event is
     * lost. That is why onViewCreated checks isMenuVisible. Turning the page invisible does
     * nothing.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible){
            refreshEvents.accept(Unit)
        }


    }

}

/** The link tab's inputs and outputs, each one kind of a callback class. */
typealias RefreshConsumer = ActionRouter

typealias CopyClickConsumer = TaskDispatcher

typealias ShareClickConsumer = CallbackRouter

typealias CopyLinkConsumer = ActionDispatcher2

typealias ShareLinkConsumer = ResultConsumer

/**
 * Shows the referral: its link as text and as a QR code (ZXing), or nothing for a missing link.
 */
class ReferralInfoConsumer(
    private val kind: Int,
    private val binding: ReferralBinding,
    private val fragment: ReferralFragment,
) : io.reactivex.rxjava3.functions.Consumer<com.evneren.hope4d.server.response.ReferralCover> {

    override fun accept(referral: com.evneren.hope4d.server.response.ReferralCover) {
        // A null link is treated as an empty one.
        val link = referral.referralLink.orEmpty()
        binding.referralLinkTextView.text = link
        // An empty link clears the image instead of being encoded, because QRCodeWriter rejects
        // empty contents.
        if (link.isEmpty()) {
            binding.qrCodeImageView.setImageDrawable(null)
            return
        }
        // The same QR_SIZE is used for the matrix and the bitmap, so each matrix cell maps to one
        // pixel. At 400 that is 160,000 setPixel calls on the calling thread and a 640,000-byte
        // ARGB_8888 bitmap.
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(link, com.google.zxing.BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        val bitmap = android.graphics.Bitmap.createBitmap(QR_SIZE, QR_SIZE, android.graphics.Bitmap.Config.ARGB_8888)
        for (x in 0 until QR_SIZE) {
            for (y in 0 until QR_SIZE) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
            }
        }
        binding.qrCodeImageView.setImageBitmap(bitmap)
    }

    companion object {
        /**
         * The side length in pixels of both the encoded matrix and the bitmap.
         */
        const val QR_SIZE = 400
    }
}
