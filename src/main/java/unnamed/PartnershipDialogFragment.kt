/*
 * Shows a dialog listing partnerships passed in through the fragment arguments, where tapping an
 * item opens a URL and the close button dismisses the dialog. onCreate reads the list into
 * partnershipList, and onCreateView inflates the layout and attaches the adapter to the recycler
 * view. onViewCreated then routes the list, item clicks and close clicks into the view model's
 * outputs. The fragment subscribes to those same outputs to fill the adapter, open the URL or
 * dismiss.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.Partnership
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.reflect.KClass

class PartnershipDialogFragment : BaseDialogFragment() {

    val viewModel: PartnershipViewModel by viewModel()

    /**
     * A BehaviorSubject replays its last value, so the list emitted in onCreate still reaches the
     * subscription made later in onViewCreated.
     */
    val partnershipList: BehaviorSubject<ArrayList<Partnership>> = BehaviorSubject.create()

    /**
     * Created with an adapter already present, so adapter.value is set when onCreateView attaches
     * it and when onViewCreated reads its itemClick.
     */
    val adapter: BehaviorSubject<PartnershipAdapter> = BehaviorSubject.createDefault(PartnershipAdapter())

    /** The adapter under the name the list branch (ActionDispatcher2 kind 18) reads. */
    val menuAdapter: BehaviorSubject<PartnershipAdapter> get() = adapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_fragment_home_partnership, container, false)
        // Holds the ID of the lookup in progress, so the exception names the first absent view.
        // For example, if closeImageView is found but the recycler view is not, the message names
        // partnershipRecyclerView.
        var missingId = R.id.closeImageView
        val closeImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.closeImageView)
        if (closeImageView != null) {
            missingId = R.id.partnershipRecyclerView
            val partnershipRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.partnershipRecyclerView)
            if (partnershipRecyclerView != null) {
                val binding = FragmentHomePartnershipBinding(
                    view as LinearLayout, closeImageView, partnershipRecyclerView
                )
                partnershipRecyclerView.addItemDecoration(LinearLayoutSetup())
                partnershipRecyclerView.adapter = adapter.value
                return binding
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            var list: ArrayList<Partnership>? = null
            val type: KClass<*> = Partnership::class
            // Partnership is not String, Int or CharSequence, so the Parcelable branch below is
            // the one taken for it.
            if (type != String::class && type != Int::class && type != CharSequence::class) {
                if (Parcelable::class.java.isAssignableFrom(Partnership::class.java)) {
                    // The typed getter is only available from API 33
                    if (Build.VERSION.SDK_INT >= 33) {
                        list = it.getParcelableArrayList(LIST, Partnership::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        val parcelableArrayList = it.getParcelableArrayList<Partnership>(LIST)
                        if (parcelableArrayList != null) {
                            list = parcelableArrayList
                        }
                    }
                }
            } else {
                @Suppress("DEPRECATION")
                val value = it.get(LIST)
                // If the key is absent or holds something other than a list, list stays null and
                // nothing is emitted.
                if (value is ArrayList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    list = value as ArrayList<Partnership>
                }
            }
            // With no arguments or no readable list, partnershipList never emits and the adapter
            // keeps its current data.
            if (list != null) {
                partnershipList.onNext(list)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setSize(percentageWidth = 90, percentageHeight = 70)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)// attaching binding-model
        // This cast assumes that binding holds the object returned by onCreateView.
        val binding = this.binding as FragmentHomePartnershipBinding

        viewModel.lifecycleSubject.onNext(lifecycleEvents())
        viewModel.rxSubscribe(partnershipList) {
            viewModel.partnershipListOutput.onNext(it)
        }
        // Item clicks go to openUrlOutput, which the fragment turns into openUrl calls below.
        viewModel.rxSubscribe(adapter.value!!.itemClick) {
            viewModel.openUrlOutput.onNext(it)
        }
        // Close clicks pass through throttleClick with a 500 ms window before they reach
        // dismissOutput.
        viewModel.rxSubscribe(throttleClick(binding.closeImageView, 500L)) {
            viewModel.dismissOutput.onNext(Unit)
        }

        rxSubscribe(viewModel.partnershipListOutput) {
            adapter.value?.setData(it)
        }
        rxSubscribe(viewModel.openUrlOutput) {
            openUrl(it)
        }
        rxSubscribe(viewModel.dismissOutput) {
            dismiss()
        }
    }

    companion object {
        private const val LIST = "LIST"
    }
}
