package unnamed

import androidx.datastore.core.ReadScope

/** DataStore's read scope over data of any type. */
typealias StorageReadScope = ReadScope<Any?>
