package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.Announcements
import com.jakewharton.rxbinding4.widget.checkedChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Consumer

/** Shows ([visible] true) or hides (GONE) this view. */
fun View.setVisible(visible: Boolean) = setVisibleOrHidden(visible, false)

/** The announcement titles above the popup's pager; a tap emits the position on itemClickRelay. */
class AnnouncementTabAdapter : RecyclerView.Adapter<AnnouncementTabAdapter.ViewHolder>() {

    val itemClickRelay = EventEmitter<Int>()

    private val items = ArrayList<Announcements>()

    /** The tab shown as selected. */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun replaceItems(list: List<Announcements>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_announcement_tab, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleTextView.text = items[position].title
        holder.titleTextView.isSelected = position == selectedPosition
        holder.titleTextView.setOnClickListener { itemClickRelay.emit(holder.bindingAdapterPosition) }
    }

    class ViewHolder(val titleTextView: TextView) : RecyclerView.ViewHolder(titleTextView)
}

/** One page of the announcements pager: AnnouncementFragment with the announcement as "OBJECT". */
class BlogPageImpl(val announcement: Announcements) : () -> Fragment {
    override fun invoke(): Fragment = AnnouncementFragment().apply {
        arguments = android.os.Bundle().apply { putParcelable("OBJECT", announcement) }
    }
}

/** The popup's page callback: keeps currentPage and the selected title in step with the pager. */
class PageChangeListener(val fragment: AnnouncementDialogFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.currentPage.accept(position)
        fragment.adapter.value?.selectedPosition = position
    }
}

/** The popup's page dots carry no text. */
typealias AnnouncementTabStrategy = HowToBetTabConfiguration

/** The close button (kind 1): closes with the "don't show again today" box's state. */
class ClickCallbackDispatcher(val kind: Int, val fragment: AnnouncementDialogFragment, val binding: TabScreenBinding) :
    Consumer<Unit> {
    override fun accept(t: Unit) {
        fragment.doNotShowAgain.accept(binding.checkBox.isChecked)
    }
}

/** The selected title (kind 3): turns the pager to that announcement. */
class BindingCallbackDispatcher(val kind: Int, val fragment: AnnouncementDialogFragment, val binding: TabScreenBinding) :
    Consumer<Int> {
    override fun accept(position: Int) {
        binding.viewPager.currentItem = position
        fragment.adapter.value?.selectedPosition = position
    }
}

/** The ticks of a check box after it is shown (its current state is not emitted). */
class CheckBoxCheckedObservable(val view: CompoundButton) : Observable<Boolean>() {
    override fun subscribeActual(observer: Observer<in Boolean>) {
        view.checkedChanges().skipInitialValue().subscribe(observer)
    }
}

/** The video page's loading layout stays up until the player page has loaded. */
class VideoWebChromeClient(val binding: FragmentHomeAnnouncementContentBinding) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, progress: Int) {
        binding.loadingLayout.setVisibleOrHidden(progress < 100, false)
    }
}
