package unnamed

import android.widget.TextView
import com.evneren.hope4d.common.view.CustomSpinnerEditText

// Owners of TaskDispatcher branches (and ClickActionHandler 5, a contact-us look) that no screen
// or view model of this tree turns out to be: each is declared with just what its branch uses, for
// the screen that holds it to implement.

/** TaskDispatcher 9: a view model taking one text input. */
interface InputViewModel {
    val textInput: EventEmitter<String>

    /** CallbackDispatcher 13: the text entered. */
    val inputTextRelay: ValueSubject<String>
}

/** TaskDispatcher's last branch: a country field filled from the picked currency. */
interface CountryBinding {
    val countryInput: CustomSpinnerEditText
}

/** ClickActionHandler 5: a contact panel showing the WhatsApp contact. */
interface FragmentContactUsBinding {
    val contentBinding: ContactContentBinding
}

/** The contact panel's content: the WhatsApp contact's text. */
interface ContactContentBinding {
    val whatsappTextView: TextView
}
