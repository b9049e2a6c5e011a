/*
 * Shows a bottom-anchored, non-cancelable dialog of announcements: tabs in a RecyclerView, pages
 * in a ViewPager2 with a TabLayout indicator, a close image and a checkbox. onCreate reads the
 * list from the "LIST" argument and pushes it into a relay. onViewCreated wires that relay, the
 * tab adapter's item clicks and the checkbox into the Koin-resolved view model, then observes the
 * view model's tab list, page list and dismiss events back onto the views. bindingInflate must
 * have produced the binding first, because onViewCreated and onDestroyView both force-unwrap it as
 * TabScreenBinding.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.Announcements
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import kotlin.reflect.KClass

class AnnouncementDialogFragment : BaseDialogFragment() {
    /**
     * Filled in onCreate from the arguments, then bound as input to the view model in
     * onViewCreated.
     */
    val announcements = LiveDataFactory.createRelay<ArrayList<Announcements>>()

    val adapter = ValueSubject(AnnouncementTabAdapter())
    /**
     * When it holds a callback, onDestroyView unregisters it from the pager before the view is
     * torn down.
     */
    val pageChangeCallback = LiveDataFactory.createRelay<ViewPager2.OnPageChangeCallback>()
    val currentPage = ValueSubject<Int>(0)
    val doNotShowAgain = EventEmitter<Boolean>()
    /**
     * Resolved from the fragment's Koin scope against this fragment's viewModelStore on first
     * access; LazyThreadSafetyMode.NONE does no locking for that first access.
     */
    val viewModel: AnnouncementViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            AnnouncementViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }

    /**
     * Looks up each required child in turn and updates id just before each lookup, so the error
     * names the first missing view. For example, if the checkbox is absent, id holds
     * doNotShowAnnouncementCheckBox when its lookup returns null.
     */
    override fun bindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding? {
        val view = inflater.inflate(R.layout.dialog_fragment_home_announcement, container, false)
        var id = R.id.announcementTabRecyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.announcementTabRecyclerView)
        if (recyclerView != null) {
            id = R.id.closeImageView
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.closeImageView)
            if (imageView != null) {
                id = R.id.containerLayout
                // containerLayout is only checked for presence; it is not passed into the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.containerLayout) != null) {
                    id = R.id.doNotShowAnnouncementCheckBox
                    val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.doNotShowAnnouncementCheckBox)
                    if (checkBox != null) {
                        id = R.id.indicator
                        val indicator = ViewBindings.findChildViewById<TabLayout>(view, R.id.indicator)
                        if (indicator != null) {
                            id = R.id.viewPager
                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                            if (viewPager != null) {
                                return TabScreenBinding(
                                    view as LinearLayout,
                                    recyclerView,
                                    imageView,
                                    checkBox,
                                    indicator,
                                    viewPager
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the missing view; the null return after it is reached only
        // if raise returns.
        ThrowHelper.raise("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing is accepted, and the announcements relay stays empty.
        arguments?.let { bundle ->
            var data: ArrayList<Announcements>? = null
            val type: KClass<*> = Announcements::class
            // Announcements is not String, Int or CharSequence, so for this type only the
            // Parcelable branch can run; the else branch would read the raw bundle value.
            if (type != String::class && type != Int::class && type != CharSequence::class) {
                if (Parcelable::class.java.isAssignableFrom(Announcements::class.java)) {
                    // API 33 added the class-typed getParcelableArrayList overload; older releases
                    // use the untyped one.
                    data = if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getParcelableArrayList("LIST", Announcements::class.java)
                    } else {
                        bundle.getParcelableArrayList<Announcements>("LIST")
                    }
                }
            } else {
                val value = bundle.get("LIST")
                if (value is ArrayList<*>) {
                    data = value as ArrayList<Announcements>
                }
            }

            data?.let { announcement ->
                announcements.accept(announcement)
            }
        }

    }

    override fun onDestroyView() {
        if (pageChangeCallback.value != null) {
            (binding!! as TabScreenBinding).viewPager.unregisterOnPageChangeCallback(pageChangeCallback.value!!)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Re-applies bottom gravity to the dialog window every time the dialog starts.
        DialogSizer.applyGravity(
            this,
            Gravity.BOTTOM,
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer close the dialog; it closes through
        // dismissEvent, whose CallbackDispatcher kind 14 calls dismiss().
        setCancelable(false)

        (binding!! as TabScreenBinding).apply {

            recyclerView.adapter = adapter.value

            // Close-image clicks are throttled, and their subscription is tied to disposeBag();
            // ClickCallbackDispatcher kind 1 gets both this fragment and the binding.
            imageView.let { closeImageView ->
                LiveDataFactory.setThrottleClick(
                    closeImageView,
                    disposeBag(),
                    ClickCallbackDispatcher(1, this@AnnouncementDialogFragment, this)
                )
            }

        }

        setupViewModel(viewModel)
        val screenBinding = binding!! as TabScreenBinding

        viewModel.apply {
            // Hands this fragment's disposeBag to the view model through lifecycleRelay, ahead of
            // the bindings that follow.
            lifecycleRelay.accept(disposeBag())

            // The fragment's own list: inside apply, a bare "announcements" names the view
            // model's, which this branch feeds.
            bindInput(
                this@AnnouncementDialogFragment.announcements,
                CallbackDispatcher2(16, this)
            )

            // Tab item clicks go to CallbackDispatcher3 kind 17; adapter.value can be forced
            // non-null because the subject was created holding an adapter.
            bindInput(
                adapter.value!!.itemClickRelay,
                CallbackDispatcher3(17, this)
            )

            // The checkbox state and doNotShowAgain (the close button) both feed the view model's
            // "don't show again today" branch, DispatchConsumer kind 11.
            bindInput(CheckBoxCheckedObservable(screenBinding.checkBox), DispatchConsumer(11, this))
            bindInput(doNotShowAgain, DispatchConsumer(
                11, this
            ))
        }
        viewModel.apply {
            // Tab list updates are delivered to EventDispatcher kind 14 together with this
            // fragment.
            observe(tabListEvent, EventDispatcher(14, this@AnnouncementDialogFragment))
        }
        val pageBinding = binding!! as TabScreenBinding
        viewModel.apply {
            // The page binding is passed along with the fragment, so the kind 3 callback receives
            // both.
            observe(pageListEvent, BindingCallbackDispatcher(3, this@AnnouncementDialogFragment, pageBinding))
            observe(dismissEvent, CallbackDispatcher(14, this@AnnouncementDialogFragment))
        }

    }

}
