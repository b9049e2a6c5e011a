package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

/**
 * Kind 0 (BaseActivity.bindLayout): with the window drawn edge to edge, pads the screen's root by
 * the system bars so no content lies under them.
 */
class BindingInsetsListener(val kind: Int, val binding: ViewBinding) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
