package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import com.evneren.hope4d.common.view.CustomSpinnerEditText

// Owners of branches of the merged classes (CallbackDispatcher, SelectionAction, SwitchingCallback,
// CallbackDispatcher6; also ActionDispatcher2 2) that no screen or view model of this tree turns out
// to be: each is declared with just what its branch uses, for the screen that holds it to implement.

/** CallbackDispatcher 0: a text field's binding. */
interface TextFieldBinding {
    val editTextView: CustomSpinnerEditText
}

/** CallbackDispatcher's last branch: a picked position. */
interface PositionViewModel {
    val positionRelay: EventEmitter<Int>
}

/** SelectionAction 1: a screen that opens a terms link. */
abstract class WebLinkFragment : BaseFragment()

/** SelectionAction 10 and 16: an information dialog that is shown and closed. */
open class InfoDialogFragment : DialogFragment()

/** SelectionAction 16 and CallbackDispatcher6 2: a screen that shows dialogs. */
abstract class DialogHostFragment : BaseFragment() {
    fun requireHostContext(): Context = requireContext()
}

/** SelectionAction 18: a submit request. */
interface SubmitViewModel {
    val submitEvent: EventEmitter<Unit>
}

/** SelectionAction 20: a list that refreshes on request. */
interface ReportListViewModel {
    val isRefreshing: ValueSubject<Boolean>

    fun refresh()
}

/** SwitchingCallback 14: a list of bets. */
interface BetListViewModel {
    val listAdapter: ValueSubject<HomeListAdapter>
}

/** SelectionAction 14: the OK of a screen's message dialog closes it. */
class MessageCallback(val fragment: BaseFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** CallbackDispatcher6 2: what the alert's OK tells its screen. */
interface BetOneCallback {
    fun onAlertConfirmed()
}

/** CallbackDispatcher6 2: the alert's OK (kind 0) goes to the screen's callback. */
class AlertActionDispatcher(val kind: Int, val callback: BetOneCallback, val fragment: DialogHostFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = callback.onAlertConfirmed()
}

/**
 * ActionDispatcher2 2: a sheet with a paged history list that shows its load state (state layout,
 * load-more row, floating button).
 */
abstract class HistoryListFragment : ProgressFragment() {
    abstract val historyList: PagedList
    abstract val binding: ButtonBinding

    abstract fun settingHistory()

    interface PagedList {
        val binding: ListBinding
        val progressAdapter: LoadMoreAdapter
    }

    interface ListBinding {
        val progressLayout: StateLayout
        val recyclerView: RecyclerView
    }

    interface StateLayout {
        fun showNotFilled()
        fun showProgress()
        fun showEmpty()
        fun showError()
    }

    interface LoadMoreAdapter {
        val itemCount: Int

        fun hideProgressBar()
    }

    interface ButtonBinding {
        val floatingTextButton: View
    }
}
