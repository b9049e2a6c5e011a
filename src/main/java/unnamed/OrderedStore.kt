package unnamed

import androidx.lifecycle.SavedStateHandle as CloseableBuilder

import java.util.LinkedHashMap

class OrderedStore : CloseableViewModel() {

    /**
     * LinkedHashMap iterates entries in insertion order.
     */
    val entries = LinkedHashMap<String, CloseableBuilder>()

}
