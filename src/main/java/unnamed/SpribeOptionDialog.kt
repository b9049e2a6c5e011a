/*
 * Shows a cancelable dialog with demo and play buttons for an EventProduct passed in its
 * arguments. createBinding inflates the layout and builds the binding from the two buttons.
 * onCreate reads the product from the OBJECT argument into the product relay. onViewCreated wires
 * both buttons to close the dialog.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.EventProduct
import com.google.android.material.button.MaterialButton
import kotlin.reflect.KClass

class SpribeOptionDialog : BaseDialogFragment() {

    /**
     * Receives the product read in onCreate; nothing is posted when the argument is absent or of
     * another type.
     */
    val product: ValueRelay<EventProduct> = createRelay()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): UiBinding? {
        val view = inflater.inflate(R.layout.dialog_fragment_spribe_option, parent, false)
        // missingId tracks which lookup is pending, so the error names the first missing button:
        // demoButton until it is found, then playButton.
        var missingId = R.id.demoButton
        val demoButton = findChildViewById(view, R.id.demoButton) as MaterialButton?
        if (demoButton != null) {
            missingId = R.id.playButton
            val playButton = findChildViewById(view, R.id.playButton) as MaterialButton?
            if (playButton != null) {
                return SpribeOptionBinding(view as LinearLayout, demoButton, playButton)
            }
        }
        throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // read the product passed under the "OBJECT" key
        arguments?.let { args ->
            val type: KClass<*> = EventProduct::class
            // The branch depends on type, which is fixed to EventProduct. The value therefore
            // comes from the Parcelable path when EventProduct is Parcelable, and is null
            // otherwise.
            val value: Any? = when (type) {
                String::class -> args.getString("OBJECT")
                Int::class -> args.getInt("OBJECT", 0)
                Double::class -> args.getDouble("OBJECT", 0.0)
                Boolean::class -> args.getBoolean("OBJECT", false)
                else -> if (Parcelable::class.java.isAssignableFrom(EventProduct::class.java)) {
                    // The typed Bundle.getParcelable overload exists from API 33. Older versions
                    // use the untyped call and a safe cast, which yields null for an object of any
                    // other type.
                    if (Build.VERSION.SDK_INT >= 33) {
                        readParcelableObject(args)
                    } else {
                        args.getParcelable<Parcelable>("OBJECT") as? EventProduct
                    }
                } else {
                    null
                }
            }
            (value as? EventProduct)?.let { product.post(it) }
        }
    }

    /** The "OBJECT" argument as an EventProduct (API 33 typed read). */
    private fun readParcelableObject(args: Bundle): EventProduct? = args.getParcelable("OBJECT", EventProduct::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        // The cast relies on createBinding having returned a SpribeOptionBinding. Both buttons
        // only dismiss, and their clicks are observed with the view lifecycle owner.
        with(binding as SpribeOptionBinding) {
            demoButton.observeClick(viewLifecycleOwner) {
                dismiss()
            }
            playButton.observeClick(viewLifecycleOwner) {
                dismiss()
            }
        }
    }
}
