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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.main.ui.activity.BlogActivity
import com.evneren.hope4d.server.response.Article
import com.evneren.hope4d.server.response.BlogCover
import com.evneren.hope4d.server.response.Category
import com.evneren.hope4d.server.response.ErrorInfo
import com.evneren.hope4d.server.response.JsonBlog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The blog screen (BlogActivity): the categories and articles from get-blog (blogCover; the screen
 * makes one tab per category with ActionDispatcher kind 5), the tab shown (selectedTab) and a
 * category picked elsewhere by its key (an ActionEvent on the app bus, TaskDispatcher kind 7).
 */
class BlogViewModel(application: Application, val tabSource: AppDatabase) : BaseViewModel(application) {

    override fun getScreenName(): String = "blog"

    val blogCover = ValueSubject<BlogCover>()

    /** Every article of the last reply, and the search text it was asked for. */
    val articles = ValueSubject<ArrayList<Article>>()

    val filteredArticles = EventEmitter<ArrayList<Article>>()

    val keyword = ValueSubject("")

    /** The number of tabs, once the tabs of a reply are set up. */
    val pageCount = EventEmitter<Int>()

    /** The tab the pager shows. */
    val selectedTab = ValueSubject(BlogActivity.DEFAULT_TAB)

    /** A category chosen by key from outside the screen; the screen turns the pager to it. */
    val selectedCategoryPosition = EventEmitter<Int>()

    /** The screen is up: the first load. */
    fun inputTemplateDialog() = fetchData()

    /** A swipe refresh. */
    fun errorDialog(event: Unit) = refresh()

    /** The retry button of the error layout. */
    fun retryDialog(event: Unit) = reset()

    /** An app event: a category key to show (TaskDispatcher kind 7). */
    fun inputTabLayoutSource(event: ActionEvent) = TaskDispatcher(7, this).accept(event)

    fun fetchData() {
        loadingState.accept(LoadingState.DISPLAY_LOADING)
        val baseUrl = getBaseUrl()
        request(
            ServiceFactory.create(GeneralApi::class.java, baseUrl, 60L).getBlog(keyword.value?.takeIf { it.isNotEmpty() }),
            { json: JsonBlog ->
                json.data?.let { cover ->
                    articles.accept(ArrayList(cover.articles.orEmpty().filterNotNull()))
                    blogCover.accept(cover)
                    pageCount.emit(cover.categories?.size ?: 0)
                }
            },
            { info: ErrorInfo -> handleError(info, true) },
            true,
            baseUrl,
        )
    }

    fun refresh() = fetchData()

    /** Clears the search text and loads every article again. */
    fun reset() {
        keyword.accept("")
        fetchData()
    }

    fun hasData(list: ArrayList<Article>?): Boolean = !list.isNullOrEmpty()
}

/**
 * One blog tab's page (kind 0): ArticleFragment with the articles of [category] ("LIST"); the
 * category with an empty key ("all") gets every article.
 */
class BlogCategoryPage(val kind: Int, val category: Category?, val articles: ArrayList<Article?>?) : () -> Fragment {
    override fun invoke(): Fragment {
        val key = category?.key.orEmpty()
        val list = ArrayList(articles.orEmpty().filterNotNull().filter { key.isEmpty() || it.category?.contains(key) == true })
        return ArticleFragment().apply { arguments = Bundle().apply { putParcelableArrayList("LIST", list) } }
    }
}

/** Keeps the view model's selected tab in step with the page the user swipes to. */
class BlogPageChangeCallback(val activity: BlogActivity, val categories: ArrayList<Category?>, val binding: BlogBinding) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.viewModel.selectedTab.accept(position)
    }
}

/** Each blog tab shows its category's label. */
class BlogTabConfigurationStrategy(val activity: BlogActivity, val binding: BlogBinding, val categories: ArrayList<Category?>) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = categories[position]?.label
    }
}

/**
 * The articles of one blog category ("LIST"); the list reaches the adapter through
 * CallbackDispatcher3 kind 19 and a tapped article opens through CallbackDispatcher kind 6.
 */
class ArticleFragment : BaseFragment() {

    class Binding(val rootView: RecyclerView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    val articleAdapter = ValueSubject(ArticleAdapter())

    val articles = ValueSubject<ArrayList<Article>>()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        Binding(inflater.inflate(R.layout.fragment_article_list, parent, false) as RecyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        arguments?.getParcelableArrayList<Article>("LIST")?.let { articles.accept(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as Binding).rootView.adapter = articleAdapter.value
        observe(articles, CallbackDispatcher3(19, this))
        observe(articleAdapter.value!!.itemClick, CallbackDispatcher(6, this))
    }
}

/** Blog article rows: title and description; a tap emits the article on itemClick. */
class ArticleAdapter : RecyclerView.Adapter<ArticleAdapter.ViewHolder>() {

    val itemClick = EventEmitter<Article>()

    private val items = ArrayList<Article>()

    fun replaceItems(list: List<Article>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.titleTextView.text = item.title
        holder.descriptionTextView.text = item.description
        holder.itemView.setOnClickListener { itemClick.emit(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.articleTitleTextView)
        val descriptionTextView: TextView = view.findViewById(R.id.articleDescriptionTextView)
    }
}

/** One article ("OBJECT"): its title and content (HTML), with a close button. */
class ArticleDialogFragment : BaseDialogFragment() {

    class Binding(val rootView: LinearLayout, val closeImageView: ImageView, val titleTextView: TextView, val contentWebView: WebView) :
        ViewBinding {
        override fun getRoot(): View = rootView
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_fragment_article, parent, false)
        return Binding(
            view as LinearLayout,
            view.findViewById(R.id.closeImageView),
            view.findViewById(R.id.titleTextView),
            view.findViewById(R.id.contentWebView),
        )
    }

    override fun onStart() {
        super.onStart()
        setSize(percentageWidth = 90, percentageHeight = 80)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as Binding
        @Suppress("DEPRECATION")
        val article = arguments?.getParcelable<Article>("OBJECT")
        binding.titleTextView.text = article?.title
        binding.contentWebView.loadDataWithBaseURL(null, article?.content.orEmpty(), "text/html", "UTF-8", null)
        observe(throttleClick(binding.closeImageView, 500L)) { dismiss() }
    }
}
