package unnamed

import android.app.Application
import com.evneren.hope4d.base.CustomAppNameAndIcon

/**
 * The app name and icon screen's view model (CustomAppNameAndIconActivity): the four launcher
 * choices (appIconList), the current one (fragmentTitle, selectedIndex); a tap asks to confirm
 * (confirmEvent), and once confirmed the choice is kept and applied (applyIcon: the screen enables
 * its launcher entry and the app closes).
 */
class AppIconViewModel(application: Application, val pref: CmsRepository) : BaseViewModel(application) {

    /** The name of the launcher entry in use. */
    val fragmentTitle = ValueSubject<String>()
    val appIconList = ValueSubject<ArrayList<CustomAppNameAndIcon>>()
    val selectedIndex = ValueSubject(0)
    val confirmEvent = EventEmitter<Int>()
    val applyIcon = EventEmitter<Int>()

    fun loadIcons() {
        SwitchingCallback(9, this).accept(Unit)
        val names = appIconList.value.orEmpty().map { getApplication<Application>().getString(it.nameId) }
        selectedIndex.accept(names.indexOf(fragmentTitle.value).coerceAtLeast(0))
    }

    fun onIconClicked(index: Int) {
        selectedIndex.accept(index)
        confirmEvent.emit(index)
    }

    /** The confirmed choice is kept as the app name in use and applied. */
    fun onConfirmed() {
        val index = selectedIndex.value ?: return
        val choice = appIconList.value?.getOrNull(index) ?: return
        pref.saveAppIconTitle(getApplication<Application>().getString(choice.nameId))
        applyIcon.emit(index)
    }
}
