package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * A bottom sheet showing the text of its "STRING" argument (TaskDispatcher 23, the referral link
 * tab's detail), selectable so it can be copied.
 */
class DetailBottomSheet : BaseFragment2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val textView = TextView(inflater.context)
        val padding = (16 * inflater.context.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextIsSelectable(true)
        textView.text = arguments?.getString("STRING").orEmpty()
        return object : ViewBinding {
            override fun getRoot(): View = textView
        }
    }

    fun display(manager: FragmentManager, tag: String?) = show(manager, tag)
}
