package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evneren.hope4d.module.account.model.ReferralModel

/**
 * The My Referral tabs' pages: one page per ReferralModel, its fragment, in list order.
 */
class ViewPagerAdapter(activity: FragmentActivity, private val items: List<ReferralModel>) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position].fragment
}
