package unnamed

import android.widget.EditText
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * The text of an edit text as a stream (RxBinding textChanges): the current text at subscription,
 * then each change. CustomSpinnerEditText.editTextHolder hands it to a view model.
 */
class EditTextHolder(private val editText: EditText) : Observable<CharSequence>() {
    override fun subscribeActual(observer: Observer<in CharSequence>) = editText.textChanges().subscribe(observer)
}
