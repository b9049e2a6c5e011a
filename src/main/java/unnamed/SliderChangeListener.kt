package unnamed

import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Action

/** Passes each value the slider takes to [emitter] (CallbackDispatcher's slider source). */
class SliderChangeListener(val emitter: ObservableEmitter<Any>) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (!emitter.isDisposed) emitter.onNext(value)
    }
}

/** Takes [listener] off [slider] when the slider source's subscription ends. */
class SliderListenerRemover(val slider: Slider, val listener: Slider.OnChangeListener) : Action {
    override fun run() {
        slider.removeOnChangeListener(listener)
    }
}
