package unnamed

import android.app.Application
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.evneren.hope4d.R
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.base.SpinnerModelListData
import com.evneren.hope4d.base.SpinnerProviderModel
import com.evneren.hope4d.base.SpinnerProviderModelListData
import com.evneren.hope4d.common.activity.SpinnerPickerActivity
import com.evneren.hope4d.common.activity.SpinnerProviderPickerActivity
import com.google.android.material.textview.MaterialTextView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * The view model of SpinnerPickerActivity: the SpinnerModel shown (ActionHandler2's last branch
 * fills it), its title and rows. A chosen row goes out on the app event bus as SPINNER_SELECTION
 * with a SpinnerOutputModel (ClickActionHandler 27), then the screen closes.
 */
class SpinnerPickerViewModel(application: Application, @JvmField val database: AppDatabase) : BaseViewModel(application) {

    val viewContext = ValueSubject<Context>()
    val spinnerModel = ValueSubject<SpinnerModel>()
    val spinnerType = ValueSubject<String>()
    val titleId = ValueSubject<Int>()
    val itemList = ValueSubject<ArrayList<SpinnerModelListData>>()
    val finishEventInternal = EventEmitter<Unit>()

    /** The model under the name ClickActionHandler 27 reads its type from. */
    val adapter: ValueSubject<SpinnerModel> get() = spinnerModel

    /** The app event bus the choice is sent on. */
    val navigationEventInternal: AppDatabase get() = database

    val itemsOutput: ValueSubject<Int> get() = titleId
    val itemResultOutput: ValueSubject<ArrayList<SpinnerModelListData>> get() = itemList
    val selectedItemOutput: Observable<Boolean> get() = itemList.map { it.isNotEmpty() }
    val closeEvent: EventEmitter<Unit> get() = finishEventInternal
}

/**
 * The view model of SpinnerProviderPickerActivity: the providers of a draw date with their pools.
 * A chosen row goes out on the app event bus as SPINNER_SELECTION (SwitchingCallback 23), then
 * the screen closes.
 */
class SpinnerProviderPickerViewModel(application: Application, @JvmField val database: AppDatabase) : BaseViewModel(application) {

    val viewContext = ValueSubject<Context>()
    val spinnerProvider = ValueSubject<SpinnerProviderModel>()

    /** Set once the choice is sent: the screen closes. */
    val language = ValueSubject<Unit>()

    /** The app event bus the choice is sent on. */
    val actionManager: AppDatabase get() = database

    val providersOutput: Observable<String>
        get() = spinnerProvider.map { getApplication<Application>().getString(R.string.select_provider) }
    val selectedProviderOutput: Observable<ArrayList<SpinnerProviderModelListData>>
        get() = spinnerProvider.map { it.list ?: ArrayList() }
    val providerResultOutput: Observable<Boolean> get() = spinnerProvider.map { !it.list.isNullOrEmpty() }
    val closeEvent: ValueSubject<Unit> get() = language
}

// SpinnerPickerActivity's inputs and outputs

typealias SpinnerModelHandler = ActionHandler2
typealias ItemSelectionHandler = ClickActionHandler
typealias ItemResultHandler = CallbackDispatcher5

/** The picker's title. */
class ItemListRenderer(private val kind: Int, private val binding: SpinnerPickerBinding) : Consumer<Int> {
    override fun accept(value: Int) {
        binding.toolbarLayout.toolbar.title = binding.root.context.getString(value)
    }
}

/** The list shows when the model has rows. */
class SelectedItemRenderer(private val kind: Int, private val binding: SpinnerPickerBinding, private val activity: SpinnerPickerActivity) :
    Consumer<Boolean> {
    override fun accept(value: Boolean) {
        ViewDialogUtils.setVisibleOrHidden(binding.recyclerView, value, false)
    }
}

class SpinnerCloseHandler(private val kind: Int, private val activity: SpinnerPickerActivity) : Consumer<Unit> {
    override fun accept(value: Unit) = activity.finish()
}

// SpinnerProviderPickerActivity's inputs and outputs

typealias ProviderPositionHandler = SwitchingCallback
typealias ProviderListRenderer = ResultConsumer
typealias ProviderCloseHandler = CallbackRouter

/** The model to show. */
class ProviderModelHandler(private val kind: Int, private val viewModel: SpinnerProviderPickerViewModel) : Consumer<SpinnerProviderModel> {
    override fun accept(value: SpinnerProviderModel) = viewModel.spinnerProvider.accept(value)
}

/** One row per provider: the logos of its pools; a tap sends its position. */
class SelectedProviderRenderer(
    private val kind: Int,
    private val binding: ProviderPickerBinding,
    private val activity: SpinnerProviderPickerActivity,
) : Consumer<ArrayList<SpinnerProviderModelListData>> {
    override fun accept(value: ArrayList<SpinnerProviderModelListData>) {
        val layout = binding.providerListLayout
        layout.removeAllViews()
        val density = activity.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val size = (40 * density).toInt()
        value.forEachIndexed { index, row ->
            val rowView = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                setBackgroundResource(R.drawable.bg_list_item)
                contentDescription = row.items?.firstOrNull()?.category
                setOnClickListener { activity.selectedPosition.emit(index) }
            }
            rowView.addView(MaterialTextView(activity).apply {
                text = row.items?.firstOrNull()?.category
                setTextColor(activity.getColor(R.color.color_primary_text))
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            })
            row.items.orEmpty().forEach { pool ->
                val logo = ImageView(activity).apply { layoutParams = LinearLayout.LayoutParams(size, size) }
                Glide.with(logo).load(pool.imgUrl).into(logo)
                rowView.addView(logo)
            }
            layout.addView(rowView)
        }
    }
}

/** The rows show when the date has providers. */
class ProviderResultHandler(
    private val binding: ProviderPickerBinding,
    private val activity: SpinnerProviderPickerActivity,
    private val kind: Int,
) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        ViewDialogUtils.setVisibleOrHidden(binding.providerListLayout, value, false)
    }
}
