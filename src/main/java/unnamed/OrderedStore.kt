/*
 * A view model that holds SavedStateHandle entries by string key, kept in insertion order.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle

import java.util.LinkedHashMap

class OrderedStore : CloseableViewModel() {

    val entries = LinkedHashMap<String, SavedStateHandle>()

}
