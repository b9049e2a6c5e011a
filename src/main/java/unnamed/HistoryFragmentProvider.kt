package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evneren.hope4d.server.response.HistoryMasterDataCover

/**
 * One page of the history pager (BlogPagerAdapter calls it when the page is built): a
 * HistoryFragment for the cover's history type, passed as its "STRING" argument.
 */
class HistoryFragmentProvider(val kind: Int, val cover: HistoryMasterDataCover) : () -> Fragment {
    override fun invoke(): Fragment = HistoryFragment().apply {
        arguments = Bundle().apply { putString("STRING", cover.key) }
    }
}

/** The history tabs' titles (one per HistoryMasterDataCover): DispatchCallback's tab strategy. */
typealias ActionStrategy = DispatchCallback
