package unnamed

import android.app.Application
import com.evneren.hope4d.server.response.Announcements

/**
 * The announcements popup: the announcements it was opened with (tabListEvent builds the tabs and
 * pages), the selected tab (pageListEvent turns the pager), and dismissEvent once the popup is
 * closed or "don't show again today" is ticked (DispatchConsumer kind 11 stores that choice in
 * cmsRepository's preferences).
 */
class AnnouncementViewModel(application: Application, @JvmField val cmsRepository: CmsRepository) :
    BaseViewModel(application) {

    override fun getScreenName(): String = "home_announcement"

    val announcements = ValueSubject<ArrayList<Announcements>>()

    val tabListEvent: ValueSubject<ArrayList<Announcements>> get() = announcements

    val selectedIndex = ValueSubject(0)

    val pageListEvent: ValueSubject<Int> get() = selectedIndex

    @JvmField
    val dismissEvent = MutableLiveData<Unit>()
}
