package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.getKoin

/**
 * The base of the app's bottom sheets (shown with ViewDialogUtils.showFragment). A sheet supplies
 * its binding through createBinding or createViewBinding, styles itself in onCreate (setupStyle,
 * initFragment or setupToolbar) and wires its view model with observeViewModel.
 */
abstract class BaseFragment2 : ProgressFragment() {

    var binding: ViewBinding? = null

    val resourceHolder: kotlin.Lazy<ResourceHolder> = lazy { getKoin().get<ResourceHolder>() }

    /** Emitted when the no-internet layout's retry button is tapped. */
    val noInternetEvents = EventEmitter<Unit>()

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = createViewBinding(inflater, container)

    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.evneren.hope4d.R.id.noInternetRetryButton)?.setOnClickListener { noInternetEvents.emit(Unit) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Gives the sheet the app's bottom-sheet look; initFragment and setupToolbar are the same. */
    fun setupStyle() = setStyle(DialogFragment.STYLE_NORMAL, com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog)

    fun initFragment() = setupStyle()

    fun setupToolbar() = setupStyle()

    fun close() = dismiss()

    fun screenContext(): Context = requireContext()

    fun <T : Any> createSubject(): StateStream<T> = LiveDataFactory.create()

    fun <T : Any> observe(stream: Observable<T>, onNext: Consumer<in T>) {
        disposeBag.add(stream.subscribe(onNext, IgnoreErrorConsumer))
    }

    /**
     * Wires the view model's base streams to this sheet: messages (ActionHandler 0), dialog
     * messages (CallbackDispatcher3 2), the loading state (ActionDispatcher2 2), string-resource
     * messages (DispatchConsumer 1) and progress (CallbackDispatcher2 3, finishRefresh).
     */
    fun observeViewModel(viewModel: BaseViewModel) {
        observe(viewModel.errorMessage, ActionHandler(0, this))
        observe(viewModel.dialogMessage, CallbackDispatcher3(2, this))
        observe(viewModel.loadingState, ActionDispatcher2(2, this))
        observe(viewModel.errorMessageRes, DispatchConsumer(1, this))
        observe(viewModel.progress, CallbackDispatcher2(3, this))
    }

    /** Ends a swipe refresh; [progress] is the view model's progress value. */
    fun finishRefresh(progress: Int) {
        swipeRefreshLayout?.isRefreshing = false
    }
}
