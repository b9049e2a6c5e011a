/*
 * Keeps a key-value map seeded from the given map and pushes each update to any StateFlow or
 * LiveData registered for the same key.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateHandleStore {
    public final LinkedHashMap liveFlows;
    public final SavedStateUpdater updater;
    public final LinkedHashMap values;
    public final LinkedHashMap pendingValues = new LinkedHashMap();
    public final LinkedHashMap stateFlows = new LinkedHashMap();

    public SavedStateHandleStore(Map<String, ? extends Object> map) {
        // Copies the incoming map, so later changes to the caller's map are not seen here.
        this.values = new LinkedHashMap(map);
        this.liveFlows = new LinkedHashMap();
        this.updater = new SavedStateUpdater(1, this);
    }

    /**
     * Stores the value first, then notifies. A key with no registered flow or LiveData only
     * changes the map. Note the value comes before the key. MutableLiveData.setValue must run on
     * the main thread.
     */
    public final void update(Object value, String key) {
        this.values.put(key, value);
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = (kotlinx.coroutines.flow.MutableStateFlow) this.stateFlows.get(key);
        if (stateFlow != null) {
            stateFlow.setValue(value);
        }
        MutableLiveData liveFlow = (MutableLiveData) this.liveFlows.get(key);
        if (liveFlow != null) {
            liveFlow.setValue(value);
        }
    }
}
