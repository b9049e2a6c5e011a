package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * A click consumer chosen by kind: 0 is a bottom sheet's retry button (TaskRunner kind 0),
 * which the sheet hears as noInternetEvents; 17 closes PackageSelectionFragment once the package is
 * saved.
 */
class ClickHandler(val kind: Int, val target: Any) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> (target as BaseFragment2).noInternetEvents.emit(Unit)
            17 -> (target as PackageSelectionFragment).dismiss()
        }
    }
}
