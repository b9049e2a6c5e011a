package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

/**
 * Saves state for the registry. Kind 1 saves a SavedStateHandleStore's values as the parallel
 * "keys" and "values" lists that SavedStateHandle restores from.
 */
public final class SavedStateUpdater implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object target;

    public SavedStateUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Bundle saveState() {
        SavedStateHandleStore store = (SavedStateHandleStore) this.target;
        ArrayList<Object> keys = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        for (Object entry : store.values.entrySet()) {
            keys.add(((Map.Entry) entry).getKey());
            values.add(((Map.Entry) entry).getValue());
        }
        return BundleKt.bundleOf(new Pair<>("keys", keys), new Pair<>("values", values));
    }
}
