/*
 * Shows a history list with a date range picker and pull-to-refresh, feeds their events into
 * HistoryViewModel, and renders its outputs. onCreate reads an optional "STRING" argument into
 * argumentEvent. onViewCreated uses that argument to build the HistoryAdapter held in
 * adapterState, then attaches the adapter and a scroll listener to the list. It connects clicks,
 * date picks, refreshes, scroll state and list selections to view model actions. The view model's
 * outputs set the date texts, replace or append list items, drive the refresh spinner, mark
 * invalid dates and open the date picker, whose result comes back through onDatePicked. Each time
 * the page becomes visible, a refresh event is pushed.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.evneren.hope4d.R
import com.evneren.hope4d.common.view.LottieAnimatorSwipeRefreshLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryFragment : BaseFragment() {

    private val viewModel: HistoryViewModel by viewModel()

    private val argumentEvent = LiveDataFactory.create<String>()

    /**
     * Starts with an adapter built on an empty string and is replaced in onViewCreated when an
     * argument was given. The list, the scroll listener and the selection observer all take the
     * adapter current at that moment, so a later replacement reaches none of them.
     */
    @JvmField
    val adapterState = ValueSubject(HistoryAdapter(""))

    /** The adapter under the name the list callbacks read it by. */
    val historyAdapter: ValueSubject<HistoryAdapter> get() = adapterState

    private val queryEvent = LiveDataFactory.create<String>()

    private val startDateEvent = LiveDataFactory.create<String>()

    /** Pulls of the page's pull-to-refresh. */
    private val swipeRefreshEvents = EventEmitter<Unit>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        val view = inflater.inflate(R.layout.fragment_history, container, false)
        // id names the view reported as missing. It is dateRangePickerLayout if that view is
        // absent; otherwise it is recyclerView, set after that lookup fails and before the message
        // is built.
        var id = R.id.dateRangePickerLayout
        val dateRangePickerView = ViewBindings.findChildViewById<View>(view, R.id.dateRangePickerLayout)
        if (dateRangePickerView != null) {
            val dateRangePicker = DateRangePickerLayoutBinding.bind(dateRangePickerView)
            // The root is cast to the refreshing layout, so the layout's root view must be one.
            val layout = view as LottieAnimatorSwipeRefreshLayout
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                return FragmentHistoryBinding(layout, dateRangePicker, recyclerView)
            }
            id = R.id.recyclerView
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the "STRING" argument according to the requested type
            val type = String::class
            // type is fixed to String, so the String branch reads the argument. A missing key
            // gives null, and then nothing is pushed.
            val value: Any? = when (type) {
                String::class -> it.getString("STRING")
                Int::class -> it.getInt("STRING", 0)
                Double::class -> it.getDouble("STRING", 0.0)
                Boolean::class -> it.getBoolean("STRING", false)
                else -> if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelable("STRING", String::class.java)
                    } else {
                        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
                        it.getParcelable<Parcelable>("STRING") as? String
                    }
                } else {
                    null
                }
            }
            (value as? String)?.let { argument ->
                argumentEvent.onNext(argument)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding as FragmentHistoryBinding) {
            with(recyclerView) {
                // argumentEvent was filled in onCreate, so its value is present here. This
                // replacement must come before the adapter and scroll listener are set, or they
                // would keep the empty-string adapter.
                argumentEvent.getValue()?.let {
                    adapterState.onNext(HistoryAdapter(it))
                }

                adapter = adapterState.getValue()
                addOnScrollListener(
                    ScrollListener(
                        adapterState.getValue() as SelectableListAdapter<*>,
                        stateEvents
                    )
                )
            }
        }

        bindViewModel(viewModel)
        val dateRangePicker = (binding as FragmentHistoryBinding).dateRangePicker

        with(viewModel) {
            // Hands the fragment's dispose bag to the view model's session before any stream is
            // connected.
            session.accept(this@HistoryFragment.disposeBag)
            observe(refreshEvents) { refreshAction(it) }
            observe(emptyEvents) { emptyAction(it) }
            observe(swipeRefreshEvents) { swipeRefreshAction(it) }
            observe(retryEvents) { retryAction(it) }
            observe(stateEvents) { loadMoreAction(it) }
            observe(argumentEvent) { argumentAction(it) }
            observe(adapterState.getValue()!!.selectedEvent) { selectedAction(it) }
            observe(dateRangePicker.startDate.throttleClick(500L)) { startDateClickAction(it) }
            observe(dateRangePicker.endDate.throttleClick(500L)) { endDateClickAction(it) }
            observe(startDateEvent) { startDateEventAction(it) }
            observe(queryEvent) { queryAction(it) }
            // The search button uses a 0 ms window, unlike the 500 ms window on the date fields
            // and the 250 ms window on the filter layout.
            observe(LiveDataFactory.throttleClick(dateRangePicker.searchButton, 0L)) { searchAction(it) }
            observe(LiveDataFactory.throttleClick(dateRangePicker.filterLayout, 250L)) { filterAction(it) }
            observe(validator.errors) { validationErrorAction(it) }
        }

        with(binding as FragmentHistoryBinding) {
            observe(viewModel.dateFrom) { dateRangePicker.startDate.text = it }
            observe(viewModel.start) { dateRangePicker.endDate.text = it }
            observe(viewModel.hitHistory) { adapterState.getValue()?.setItems(it) }
            observe(viewModel.allHistory) { adapterState.getValue()?.addItems(it) }
            observe(viewModel.toastMessage) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            // Drives the root's refresh spinner, so the spinner stops only when the view model
            // emits false.
            observe(viewModel.refreshEvent) { (binding as FragmentHistoryBinding).root.isRefreshing = it }
            // A date field is shown as selected while its state is invalid.
            observe(viewModel.startDateState) { dateRangePicker.startDate.isSelected = !it.isValid }
            observe(viewModel.endDateState) { dateRangePicker.endDate.isSelected = !it.isValid }
        }
        with(binding as FragmentHistoryBinding) {
            observe(viewModel.selectedHistory) { CallbackDispatcher5(13, this@HistoryFragment).accept(it) }
            observe(viewModel.detailBottomSheet) { ActionHandler2(12, this@HistoryFragment).accept(it) }
            observe(viewModel.errorMessage) { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
            observe(viewModel.orderHistory) { adapterState.getValue()?.setOrderHistory(it) }
        }
        // A pull refreshes the page; a date field opens the picker on its date.
        (binding as FragmentHistoryBinding).root.setOnRefreshListener { swipeRefreshEvents.emit(Unit) }
        observe(viewModel.datePicker, EventDispatcher(12, this))
    }

    /** The date picked on the picker the view model opened (DatePickedHandler). */
    fun onDatePicked(date: String) = startDateEvent.onNext(date)

    fun getSafeContext(): Context = requireContext()

    fun packageContext(): Context = requireContext()

    /**
     * menuVisible turns true when the page is shown, so each showing pushes refreshEvents.
     * refreshAction is connected to those events only in onViewCreated.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            refreshEvents.onNext(Unit)
        }
    }
}
