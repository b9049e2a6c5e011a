/*
 * Fetches the promotion list, shows it in rows and opens one promotion in a dialog. A successful
 * load goes both into promotionList and out on promotionFetched. PromotionAdapter redraws only
 * when a list is pushed into its promotionData, and its taps come out as positions for
 * onPromotionClicked. The dialog renders the HTML passed to it under "STRING".
 */
package unnamed

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonPromotion
import com.evneren.hope4d.server.response.Promotion
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The promotions screen: getPromotionList loads the list (promotionFetched, or the failure's
 * message on promotionFetchFailed); a tap hands the promotion's content to promotionContent
 * (ActionDispatcher kind 18).
 */
class PromotionViewModel(application: Application) : BaseViewModel(application) {

    override fun getScreenName(): String = "promotion"

    /**
     * Holds the last successful list; promotionFetched carries the same instance as a one-off
     * event.
     */
    val promotionList = ValueSubject<ArrayList<Promotion?>>()

    val promotionFetched = EventEmitter<ArrayList<Promotion?>>()

    /**
     * Fires only when handleError(info, false) returns true; a failure without a message emits an
     * empty string.
     */
    val promotionFetchFailed = EventEmitter<String>()

    val promotionContent = EventEmitter<String>()

    fun getPromotionList() {
        // Set before the request starts, so the loading state is on while it runs.
        loadingState.accept(LoadingState.DISPLAY_LOADING)
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(GeneralApi::class.java, baseUrl, 60L).getPromotionList(),
            { json: JsonPromotion ->
                val list = ArrayList<Promotion?>(json.data ?: ArrayList())
                // A reply whose data is null becomes an empty list, so both streams still fire;
                // the list is a copy of the reply's.
                promotionList.accept(list)
                promotionFetched.emit(list)
            },
            { info: ErrorInfo ->
                if (handleError(info, false)) promotionFetchFailed.emit(info.message ?: "")
            },
            true,
            baseUrl,
        )
    }

    /**
     * The position comes from PromotionAdapter.clickSubject and is not range-checked here; a row
     * tapped after it left the adapter gives -1 (RecyclerView.NO_POSITION).
     */
    fun onPromotionClicked(position: Int) = ActionDispatcher(18, this).accept(position)
}

/** The promotion rows: banner and title; a tap emits the row's position on clickSubject. */
class PromotionAdapter : RecyclerView.Adapter<PromotionAdapter.ViewHolder>() {

    val clickSubject = EventEmitter<Int>()

    /** The list shown; accepting a new one redraws the rows. */
    val promotionData = ValueSubject<ArrayList<Promotion?>>()

    private val items = ArrayList<Promotion?>()

    init {
        promotionData.subscribe {
            // Copies into items rather than keeping the accepted list, so later changes to that
            // list do not show until it is accepted again; notifyDataSetChanged then rebinds every
            // row.
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_promotion, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.imageView.setImageURI(item?.image)
        holder.titleTextView.text = item?.title
        // The listener is set again on each bind, and the position is read at tap time, so it
        // follows moves made since binding.
        holder.itemView.setOnClickListener { clickSubject.emit(holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: SimpleDraweeView = view.findViewById(R.id.promotionImageView)
        val titleTextView: TextView = view.findViewById(R.id.promotionTitleTextView)
    }
}

/** A promotion's content ("STRING", HTML) in a dialog with a close button. */
class PromotionDialogFragment : BaseDialogFragment() {

    class Binding(val rootView: LinearLayout, val closeImageView: ImageView, val contentWebView: WebView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_fragment_promotion, parent, false)
        return Binding(view as LinearLayout, view.findViewById(R.id.closeImageView), view.findViewById(R.id.contentWebView))
    }

    override fun onStart() {
        super.onStart()
        setSize(percentageWidth = 90, percentageHeight = 70)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as Binding
        // A missing argument loads an empty page rather than failing; the null base URL leaves
        // relative links in the content with nothing to resolve against.
        val content = arguments?.getString("STRING").orEmpty()
        binding.contentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        observe(throttleClick(binding.closeImageView, 500L)) { dismiss() }
    }
}
