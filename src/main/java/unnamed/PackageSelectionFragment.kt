/*
 * A non-cancelable dialog in which the user picks a package from a list and a swipeable pager of
 * package pages with indicator dots. createBinding inflates the layout and checks each required
 * child in turn. onViewCreated then feeds fragment events (start, dismiss, list selection, proceed
 * clicks, close) into the Koin-resolved view model and observes its outputs, emitting the start
 * event last. When the view model sends a package list, ProceedCallback rebuilds the pager and
 * reports each page change back through selectPackage, and PackageConfirmListener turns a confirm
 * into a close event.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import com.google.android.material.tabs.TabLayoutMediator

class PackageSelectionFragment : BaseDialogFragment() {
   /**
    * Resolved on first read from this fragment's own ViewModelStore and Koin scope; NONE mode does
    * no locking, and the first read is in onViewCreated.
    */
   @JvmField
   val viewModel: Lazy<PackageSelectionViewModel> = lazy(LazyThreadSafetyMode.NONE) {
      val viewModelStore = this@PackageSelectionFragment.viewModelStore
      val fragment: Fragment = this@PackageSelectionFragment
      val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
      val koinScope = fragment.getKoinScope()
      resolveViewModel(
         PackageSelectionViewModel::class, viewModelStore, null,
         defaultViewModelCreationExtras, null, koinScope, null
      )
   }
   /**
    * One adapter for the fragment's life; its selectionEvents feed the view model.
    */
   @JvmField
   val packageAdapter: ValueSubject<PackageAdapter> = ValueSubject(PackageAdapter())
   /**
    * Fed by PackageConfirmListener on confirm and forwarded to the view model in onViewCreated.
    */
   @JvmField
   val closeEvents: EventRelay<Unit> = EventRelay()

   /** The page callback of the package pages on show. */
   var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

   override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ScreenBinding? {
      // Back presses and outside taps do not dismiss the dialog.
      setCancelable(false)
      val view: View = inflater.inflate(R.layout.dialog_fragment_package_selection, group, false)
      // missingId follows the view being looked up, so the failure message names the first one
      // absent: if the indicator exists but the list doesn't, it names packageRecyclerView.
      var missingId: Int = R.id.indicator
      val indicator = ViewLookup.findChild(view, R.id.indicator) as TabLayout?
      if (indicator != null) {
         missingId = R.id.packageRecyclerView
         val packageRecyclerView = ViewLookup.findChild(view, R.id.packageRecyclerView) as RecyclerView?
         if (packageRecyclerView != null) {
            missingId = R.id.proceedButton
            val proceedButton = ViewLookup.findChild(view, R.id.proceedButton) as MaterialButton?
            if (proceedButton != null) {
               missingId = R.id.viewPager
               val viewPager = ViewLookup.findChild(view, R.id.viewPager) as ViewPager2?
               if (viewPager != null) {
                  return PackageSelectionBinding(view as LinearLayout, indicator, packageRecyclerView, proceedButton, viewPager)
               }
            }
         }
      }

      ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
      return null
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      val recyclerView: RecyclerView = (binding as PackageSelectionBinding).packageRecyclerView
      recyclerView.layoutManager = LinearLayoutManager(requireContext())
      // Stops touches from being split across child rows, so two fingers cannot act on two package
      // rows at once.
      recyclerView.isMotionEventSplittingEnabled = false
      recyclerView.adapter = packageAdapter.value
      setupViewModel(viewModel.value)

      // Inputs
      val inputBinding = binding as PackageSelectionBinding
      val inputViewModel = viewModel.value
      inputViewModel.pageShown.accept(pageOwner())
      inputViewModel.subscribeTo(startEvents, ActionHandler(18, inputViewModel))
      inputViewModel.subscribeTo(dismissEvents, EventDispatcher(19, inputViewModel))
      inputViewModel.subscribeTo(packageAdapter.value!!.selectionEvents, SelectionAction(21, inputViewModel))
      inputViewModel.subscribeTo(LiveDataFactory.debounce(inputBinding.proceedButton, 500L), CallbackDispatcher2(24, inputViewModel))
      inputViewModel.subscribeTo(closeEvents, CallbackDispatcher3(25, inputViewModel))

      // Outputs
      val outputBinding = binding as PackageSelectionBinding
      val outputViewModel = viewModel.value
      // Each observer pairs a view model stream with a handler bound to this fragment;
      // ProceedCallback also gets the binding so it can rebuild the pager.
      observe(outputViewModel.refreshIndicators, SwitchingCallback(16, this))
      observe(outputViewModel.betOneStateEvent, ProceedCallback(1, this, outputBinding))

      val stateViewModel = viewModel.value
      observe(stateViewModel.showProgress, ActionConsumer(19, this))
      observe(stateViewModel.clickEvents, ClickHandler(17, this))

      // Emitted last, so the ActionHandler subscribed above receives it, and whatever the view
      // model sends in response finds its observers already registered.
      startEvents.accept(Unit)
   }
}

/**
 * The packages of the rank in view as pages of PackageSelectionDetailsFragment (SupplierTask kind
 * 1), one indicator dot each; the page in view is the package chosen.
 */
class ProceedCallback(
   private val kind: Int,
   private val fragment: PackageSelectionFragment,
   private val binding: PackageSelectionBinding,
) : io.reactivex.rxjava3.functions.Consumer<ArrayList<com.evneren.hope4d.server.response.Package?>> {

   override fun accept(packages: ArrayList<com.evneren.hope4d.server.response.Package?>) {
      // A fresh adapter for each list, built on the child fragment manager and this fragment's
      // lifecycle, so the pages belong to this dialog.
      val pagerAdapter = BlogPagerAdapter(fragment.childFragmentManager, fragment.lifecycle)
      // Each package, null included, becomes one page.
      packages.forEach { pagerAdapter.pages.add(SupplierTask(1, it)) }
      binding.viewPager.adapter = pagerAdapter
      // Without removing the previous callback, each new list would add another, and every page
      // change would call selectPackage once per stale callback.
      fragment.pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
      val callback = object : ViewPager2.OnPageChangeCallback() {
         override fun onPageSelected(position: Int) {
            fragment.viewModel.value.selectPackage(position)
         }
      }
      fragment.pageChangeCallback = callback
      binding.viewPager.registerOnPageChangeCallback(callback)
      // The empty tab configurator leaves the tabs unlabeled, so the indicator shows one plain dot
      // per page, kept in step with the pager.
      TabLayoutMediator(binding.indicator, binding.viewPager) { _, _ -> }.attach()
      // Reports the page in view at once, so the view model holds a selection before any swipe.
      fragment.viewModel.value.selectPackage(binding.viewPager.currentItem)
   }
}

/** The package confirmation (ActionConsumer kind 19): proceed sends the chosen package. */
class PackageConfirmListener(private val fragment: PackageSelectionFragment) : DialogCallback {
   /**
    * Only signals closing; the CallbackDispatcher3 subscription made in onViewCreated passes it to
    * the view model.
    */
   override fun onConfirm() = fragment.closeEvents.accept(Unit)
}
