package unnamed

import android.app.Application
import com.evneren.hope4d.module.main.model.FontDisplaySizeModel

/**
 * The display and font size screen's view model (ChangeDisplayFontSizeActivity). Both sizes are
 * scales (0.9 to 1.1 in steps of 0.05, fontDisplaySize): the sliders and the -/+ steps move them,
 * the preview follows (the sample text for the font scale, the picture for the display scale), and
 * save stores them (the font scale and the density scale BaseActivity applies) and closes the
 * screen, which restarts the app.
 */
class FontSizeViewModel(application: Application, val cmsRepository: CmsRepository) : BaseViewModel(application) {

    /** The range and step of both scales. */
    @JvmField
    val fontDisplaySize = MutableLiveData<FontDisplaySizeModel>()
    val fontDisplaySizeRelay: MutableLiveData<FontDisplaySizeModel> get() = fontDisplaySize
    val displaySize: MutableLiveData<FontDisplaySizeModel> get() = fontDisplaySize
    val fontModelData: MutableLiveData<FontDisplaySizeModel> get() = fontDisplaySize

    /** The display scale chosen so far. */
    @JvmField
    val currentFontSize = MutableLiveData<Float>()
    val fontScale: MutableLiveData<Float> get() = currentFontSize
    val displaySizeLabelRelay: MutableLiveData<Float> get() = currentFontSize

    /** Where the display slider is to go (a step or the stored scale). */
    @JvmField
    val selectedFontSize = MutableLiveData<Float>()
    val newFontSize: MutableLiveData<Float> get() = selectedFontSize
    val displaySliderState: MutableLiveData<Float> get() = selectedFontSize
    val displaySizeRelay: MutableLiveData<Float> get() = selectedFontSize

    /** The font scale chosen so far. */
    val fontSizeData = ValueSubject<Float>()
    val fontSizeSlider: ValueSubject<Float> get() = fontSizeData
    val fontSizeLabelRelay: ValueSubject<Float> get() = fontSizeData

    /** Where the font slider is to go (a step or the stored scale). */
    val fontSliderState = ValueSubject<Float>()
    val displaySizeData: ValueSubject<Float> get() = fontSliderState
    val fontSizeRelay: ValueSubject<Float> get() = fontSliderState

    /** The sample text's size in pixels when the screen opened (start, current). */
    val fontSizeState = ValueSubject<Pair<Float, Float>>()

    /** The icon's and the picture's sizes in pixels when the screen opened. */
    val iconSizeState = ValueSubject<Pair<Float, Float>>()
    val imageSizeState = ValueSubject<Pair<Float, Float>>()
    val baseSizes: ValueSubject<Pair<Float, Float>> get() = imageSizeState

    /** The picture's size at the chosen display scale. */
    val scaledSizes = ValueSubject<Pair<Float, Float>>()

    /** The sample text's size in pixels at the chosen font scale. */
    val imageState = ValueSubject<Float>()
    val textSize: ValueSubject<Float> get() = imageState

    val displayText = ValueSubject<String>()

    /** Non-zero while the scale can still step down. */
    val fontTickEnabled = ValueSubject<Int>()
    val displayTickEnabled = ValueSubject<Int>()

    /** Saved: the screen closes and the app restarts. */
    val closeEvents = EventEmitter<Unit>()

    fun inputFontSizeDialog() = EventDispatcher(8, this).accept(Unit)

    fun clickDecreaseDisplay() = SelectionAction(9, this).accept(Unit)

    fun clickIncreaseDisplay() = DispatchConsumer(5, this).accept(Unit)

    fun displaySliderChange(value: Float) {
        CallbackDispatcher3(11, this).accept(value)
        displayTickEnabled.accept(if (value > (fontDisplaySize.value?.displayMin ?: 0f)) 1 else 0)
    }

    fun clickDecreaseFont() {
        val current = fontSizeData.value ?: return
        val model = fontDisplaySize.value ?: return
        if (current > model.fontMin) fontSliderState.accept(current - model.fontStep)
    }

    fun clickIncreaseFont() = CallbackDispatcher2(9, this).accept(Unit)

    fun fontSliderChange(value: Float) {
        DispatchCallback(7, this).accept(value)
        fontSizeState.value?.let { SwitchingCallback(7, this).accept(it.first * value) }
        fontTickEnabled.accept(if (value > (fontDisplaySize.value?.fontMin ?: 0f)) 1 else 0)
    }

    /** Stores both scales (BaseActivity applies them from the next screen on). */
    fun clickSave() {
        fontSizeData.value?.let { cmsRepository.preferences.put(it, CmsRepository.FONT_SCALE) }
        currentFontSize.value?.let { cmsRepository.preferences.put(it, CmsRepository.DENSITY_SCALE) }
        closeEvents.emit(Unit)
    }
}

/** The display scale's lower bound and step, under the names the step-down reads. */
val FontDisplaySizeModel.minSize: Float get() = displayMin
val FontDisplaySizeModel.stepSize: Float get() = displayStep
