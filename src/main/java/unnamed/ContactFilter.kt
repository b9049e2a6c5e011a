package unnamed

import com.evneren.hope4d.server.response.ContactUs
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * kind selects the body: 0 tests a ContactUs, and any other value picks the CoroutineDispatcher out
 * of a coroutine context.
 */
internal class ContactFilter(@JvmField val kind: Int) : Function1<Any?, Any?> {
   override fun invoke(input: Any?): Any? {
      when (kind) {
         0 -> {
            // True for contacts without a value or with one of the WhatsApp keys
            val contact = input as ContactUs?
            val value = contact?.value
            if (contact == null || value == null || value.length == 0) {
               return true
            }
            return contact.key == "whatsapp_bot" || contact.key == "whatsapp_forgot" || contact.key == "whatsapp_otp"
         }
         else -> {
            // Non-element input throws ClassCastException, and other elements map to null.
            val element = input as CoroutineContext.Element
            return if (element is CoroutineDispatcher) element else null
         }
      }
   }
}
