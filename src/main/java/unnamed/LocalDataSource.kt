package unnamed

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/**
 * The app's DataStore preferences named [prefix]; on first use every key of the SharedPreferences
 * file of the same name moves in (DispatchingCallback kind 2 lists that migration).
 */
class LocalDataSource(val context: Context, val prefix: String) {

    @Suppress("UNCHECKED_CAST")
    val dataStore: DataStore<Preferences> by lazy {
        PreferenceDataStoreFactory.create(
            migrations = DispatchingCallback(2, this).invoke(context) as List<DataMigration<Preferences>>
        ) { context.preferencesDataStoreFile(prefix) }
    }
}
