package unnamed

import android.app.Application
import com.evneren.hope4d.server.response.ContactUs

/**
 * The contact-us screen's view model (ContactUsActivity). refresh lists the CMS data's contacts
 * (without the WhatsApp bot entries, ContactFilter); a tap opens the contact by its kind
 * (callPhone, sendEmail, openWhatsApp, openWeChat, openTelegram, else openLink), a long tap copies
 * its value (selectedContactValue).
 */
class ContactUsViewModel(application: Application, val cmsRepository: CmsRepository) : BaseViewModel(application) {

    val sessionManager: CmsRepository get() = cmsRepository

    @JvmField
    val contactUsList = MutableLiveData<ArrayList<ContactUs?>>()

    val callPhone = EventEmitter<String>()
    val sendEmail = EventEmitter<String>()
    val openWhatsApp = EventEmitter<String>()
    val openWeChat = EventEmitter<String>()
    val openTelegram = EventEmitter<String>()
    val openLink = EventEmitter<String>()

    @JvmField
    val selectedContactValue = RelaySubject<String>()

    /** The screen's optional sections; this screen has none of them. */
    val extraInfoTextSection = ValueSubject<String>()
    val remarkSectionLiveData = ValueSubject<Any>()
    val promotionSectionLiveData = ValueSubject<Boolean>()
    val messageSectionLiveData = ValueSubject<Boolean>()
    val jobCodeSectionLiveData = ValueSubject<Boolean>()
    val phoneSectionLiveData = ValueSubject<Boolean>()
    val nameSectionLiveData = ValueSubject<Boolean>()

    fun refresh() = CallbackRouter(6, this).accept(Unit)

    fun hasData(list: List<ContactUs?>): Boolean = list.isNotEmpty()

    fun onItemClick(index: Int) = ActionConsumer(6, this).accept(index)

    fun onItemLongClick(index: Int) = DispatchConsumer(14, this).accept(index)
}
