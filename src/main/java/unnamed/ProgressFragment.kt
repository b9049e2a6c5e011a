package unnamed

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

/**
 * The bottom-sheet side of BaseFragment2 (DispatchConsumer casts to this name): its DisposeBag and
 * the state layouts (loading, empty, fail, no internet) its view model's loading state shows.
 */
abstract class ProgressFragment : BottomSheetDialogFragment() {

    lateinit var disposeBag: DisposeBag

    @JvmField
    var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null

    @JvmField
    var connectionRootLayout: RelativeLayout? = null

    @JvmField
    var loadingLayout: LinearLayout? = null

    @JvmField
    var emptyLayout: LinearLayout? = null

    @JvmField
    var failLayout: LinearLayout? = null

    @JvmField
    var retryButton: MaterialButton? = null

    @JvmField
    var noInternetLayout: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposeBag = DisposeBag(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every state view is optional; a layout without one leaves its field null.
        connectionRootLayout = view.findViewById(R.id.connectionRootLayout)
        loadingLayout = view.findViewById(R.id.loadingLayout)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        failLayout = view.findViewById(R.id.failLayout)
        retryButton = view.findViewById(R.id.retryButton)
        noInternetLayout = view.findViewById(R.id.noInternetLayout)
        swipeRefreshLayout = view.findViewById(R.id.lottieSwipeRefreshLayout)
    }

    /** Shows only [activeLayout] of the state layouts (none for null). */
    fun showLoadingState(activeLayout: LinearLayout?) {
        connectionRootLayout?.visibility = View.VISIBLE
        listOf(loadingLayout, emptyLayout, failLayout, noInternetLayout).forEach {
            ViewDialogUtils.setInvisibleOrGone(it, false)
        }
        activeLayout?.visibility = View.VISIBLE
    }

    /** Blocks touch input on the window while [isKeepOn] is false. */
    fun setKeepScreenOn(isKeepOn: Boolean) {
        val window = requireActivity().window
        if (isKeepOn) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /** The DisposeBag that click subscriptions of this sheet go into. */
    fun getLifecycleOwner(): DisposeBag = disposeBag
}
