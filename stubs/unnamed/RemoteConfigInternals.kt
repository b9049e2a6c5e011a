/*
 * Stand-in for the parts of Firebase Remote Config that its activate step touches, their members
 * under the minified names of the app's build (the served firebase-config 21.5.0 keeps them
 * private and has no rollouts yet): a is the A/B-testing handle, c the activated-configs cache
 * (c its cached task, b its storage file), j the rollouts publisher (b builds the state, c runs
 * the delivery, d holds the subscribers). SelectionAction.then is that step's continuation.
 */
package unnamed

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.FirebaseABTesting
import com.google.firebase.remoteconfig.internal.ConfigContainer
import org.json.JSONArray
import java.util.concurrent.Executor

class RemoteConfigInternals(@JvmField val a: FirebaseABTesting?, @JvmField val c: Cache, @JvmField val j: Publisher) {

    class Cache(@JvmField var c: Task<ConfigContainer?>?, @JvmField val b: Storage)

    class Storage(@JvmField val a: Context, @JvmField val b: String)

    class Publisher(@JvmField val b: StateFactory, @JvmField val c: Executor, @JvmField val d: MutableSet<Subscriber>)

    fun interface StateFactory {
        fun a(configs: ConfigContainer): Any
    }

    fun interface Subscriber {
        fun onRolloutsStateChanged(state: Any)
    }

    companion object {
        /** The experiments of the config's metadata as A/B-testing maps (one string map each). */
        @JvmStatic
        fun toExperimentInfoMaps(experiments: JSONArray): List<Map<String, String>> = (0 until experiments.length()).map { index ->
            val experiment = experiments.getJSONObject(index)
            experiment.keys().asSequence().associateWith { experiment.getString(it) }
        }
    }
}
