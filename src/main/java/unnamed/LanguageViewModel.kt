package unnamed

import android.app.Application

/**
 * The change-language screen's view model (ChangeLanguageActivity). A tap on English, Malay or
 * Chinese stores its code ("en", "ms", "cn") as the app language, moves the tick and tells the
 * screen (selectedLanguage), which recreates itself so BaseActivity applies the locale. Leaving the
 * screen after a change restarts the app (languageChanged), so every screen shows the language.
 */
class LanguageViewModel(application: Application, val cmsRepository: CmsRepository) : BaseViewModel(application) {

    /** The ticks in the order english, malay, chinese. */
    val languageTick = ValueSubject<Triple<Boolean, Boolean, Boolean>>()

    /** The code just chosen. */
    val selectedLanguage = EventEmitter<String>()
    val languageUpdateEventInternal: EventEmitter<String> get() = selectedLanguage
    val languageCode: EventEmitter<String> get() = selectedLanguage

    /** true once a language was chosen on this screen. */
    val languageChanged = ValueSubject(false)

    /** Shows the tick of the stored language. */
    fun inputLanguageDialog() = showTick(cmsRepository.languageCode())

    fun clickChineseLanguage() = ActionDispatcher2(9, this).accept(Unit)

    fun clickEnglishLanguage() = ClickActionHandler(7, this).accept(Unit)

    fun clickMalayLanguage() = ResultConsumer(7, this).accept(Unit)

    /** Stores [code] as the app language and moves the tick to it. */
    fun handleLanguageChange(code: String) {
        cmsRepository.preferences.put(code, CmsRepository.LANGUAGE)
        languageChanged.accept(true)
        showTick(code)
    }

    fun setLanguage(code: String) = handleLanguageChange(code)

    fun selectLanguage(code: String) = handleLanguageChange(code)

    private fun showTick(code: String) = languageTick.accept(Triple(code == "en", code == "ms", code == "cn"))
}
