package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pager adapter of the walkthroughs, the blog, the announcements popup and the history tabs.
 * Each entry of pages is one page: a Fragment, or a supplier of one (BlogCategoryPage,
 * BlogPageImpl, SupplierTask, HistoryFragmentProvider) that is called when the page is built.
 * fragments and fragmentList are the same list under the names the screens use.
 */
class BlogPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    @JvmField
    val pages = ArrayList<Any>()

    val fragments: ArrayList<Any> get() = pages

    val fragmentList: ArrayList<Any> get() = pages

    override fun getItemCount(): Int = pages.size

    @Suppress("UNCHECKED_CAST")
    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        return if (page is Fragment) page else (page as () -> Any?).invoke() as Fragment
    }
}
