/*
 * Shows a dialog of package ranks as a ViewPager2 with a tab indicator and a title. String and
 * cover arguments from the bundle are pushed into subjects in onCreate. In onViewCreated those
 * subjects and a setup event feed the Koin-resolved view model, and its dataState drives the
 * binding through BindingConsumer. A page-change callback kept in pageChangeListener is
 * unregistered from the pager in onDestroy. The dialog is resized to 90 percent width on every
 * resume.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.GetPackageInfoCover
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel

class PackageRankDialogFragment : BaseDialogFragment() {

    /**
     * NONE skips locking, so the first access must come from a single thread; the view model is
     * resolved from this fragment's own store, with no qualifier or parameters.
     */
    val viewModel: PackageRankViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: Fragment = this
        val viewModelStore = owner.viewModelStore
        val extras = defaultViewModelCreationExtras
        resolveViewModel(
            PackageRankViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    val stringData: ValueSubject<String> = SubjectFactory.create()
    val coverData: ValueSubject<GetPackageInfoCover> = SubjectFactory.create()
    /**
     * Read in onDestroy through currentValue to find the callback to unregister.
     */
    @JvmField
    val pageChangeListener: StateStream<ViewPager2.OnPageChangeCallback> = SubjectFactory.create()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding? {
        val view = inflater.inflate(R.layout.dialog_fragment_package_rank, container, false)
        // id follows the lookup in progress, so the error names the first view that is missing;
        // for example, if only the title is absent it reports R.id.titleTextView.
        var id = R.id.indicator
        val indicator = ViewLookup.findChildViewById(view, R.id.indicator) as TabLayout?
        if (indicator != null) {
            id = R.id.titleTextView
            val titleTextView = ViewLookup.findChildViewById(view, R.id.titleTextView) as MaterialTextView?
            if (titleTextView != null) {
                id = R.id.viewPager
                val viewPager = ViewLookup.findChildViewById(view, R.id.viewPager) as ViewPager2?
                if (viewPager != null) {
                    return PackageRankBinding(view as LinearLayout, indicator, titleTextView, viewPager)
                }
            }
        }
        // After reporting, null is returned instead of a binding.
        BindingErrors.reportMissingView("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            // Each argument is emitted only when present with the right type, so a missing key
            // leaves its subject empty.
            arguments.readArgument<String>("STRING")?.let { stringData.emit(it) }
            arguments.readArgument<GetPackageInfoCover>("OBJECT")?.let { coverData.emit(it) }
        }
    }

    override fun onDestroy() {
        // The listener is captured before super.onDestroy runs.
        val pageChangeListener = pageChangeListener
        super.onDestroy()
        // Any exception from the binding cast or from unregistering is swallowed, so destroy still
        // completes.
        try {
            if (pageChangeListener.currentValue() != null) {
                val viewPager = (binding as PackageRankBinding).viewPager
                viewPager.unregisterOnPageChangeCallback(pageChangeListener.currentValue()!!)
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume.
        DialogSizer.setWidthPercent(this, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViewModel(viewModel)
        val viewModel = viewModel
        // The current view state is emitted before the inputs are bound.
        viewModel.viewState.emit(getViewState())
        val setupEvent = setupEvent
        viewModel.bindInput(setupEvent, ViewModelConsumer(20, viewModel))
        viewModel.bindInput(stringData, ViewModelInputConsumer(19, viewModel))
        viewModel.bindInput(coverData, ViewModelDataConsumer(27, viewModel))
        val binding = binding as PackageRankBinding
        bindOutput(viewModel.dataState, BindingConsumer(5, this, binding))
        // The setup event is emitted last, after all three inputs and the dataState output are
        // bound.
        setupEvent.emit(Unit)
    }
}

/** Reads an argument of type [T] from the bundle, or null when it is missing or of another type. */
private inline fun <reified T : Any> Bundle.readArgument(key: String): T? {
    // Int, Double and Boolean use defaults of 0, 0.0 and false, so a missing key of those types
    // yields the default instead of null.
    val value: Any? = when (T::class) {
        String::class -> getString(key)
        Int::class -> getInt(key, 0)
        Double::class -> getDouble(key, 0.0)
        Boolean::class -> getBoolean(key, false)
        else -> if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
            // On API 33 and later the typed getParcelable is used; earlier versions use the
            // untyped call with a safe cast to T.
            if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(key, T::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(key) as? T
            }
        } else {
            // Types that are not listed and not Parcelable always read as null.
            null
        }
    }
    // The final safe cast turns a value of the wrong type into null rather than throwing.
    return value as? T
}

/** The rank table's inputs and output, each one kind of a callback class. */
typealias ViewModelConsumer = ActionHandler2

typealias ViewModelInputConsumer = ClickActionHandler

typealias ViewModelDataConsumer = ActionDispatcher2

typealias BindingConsumer = ActionConsumer2

/** The rank table's pages (ActionConsumer2 5): the title names the package of the page shown. */
class PageSetupCallback(
    private val binding: PackageRankBinding,
    private val fragment: PackageRankDialogFragment,
    private val packages: ArrayList<*>,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A position outside the list or a null name shows an empty title; for example, with 3
        // packages, position 5 shows "".
        binding.titleTextView.text = (packages.getOrNull(position) as com.evneren.hope4d.server.response.Package?)?.name.orEmpty()
    }
}

/** The rank table's page dots (ActionConsumer2 5): the tabs carry no text. */
class TabConfigurator : com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The tab is left as created, with no text or icon.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
}
