/*
 * Produces a value on invoke according to kind and the target it was built with. Kind 0 registers
 * a back-press callback on an activity, and kind 1 builds a package details fragment with its
 * arguments set. Every other kind builds a result through a RemoteFetcher under that fetcher's
 * monitor. Kinds 0 and 1 create a new object on each invoke.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

// Supplies a value chosen by kind.
public final class SupplierTask implements Function0 {
    public final int kind;
    public final Object target;

    public SupplierTask(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj1 = this.target;
        switch (i) {
            case 0: {
                ComponentActivity componentActivity = (ComponentActivity) obj1;
                BackPressedCallback callback = new BackPressedCallback();
                // Each invoke adds another callback to the dispatcher.
                componentActivity.getOnBackPressedDispatcher().addCallback(callback);
                return callback;
            }
            case 1: {
                com.evneren.hope4d.server.response.Package pkg = (com.evneren.hope4d.server.response.Package) obj1;
                Fragment fragment = new PackageSelectionDetailsFragment();
                Bundle bundle = new Bundle();
                // The fragment receives the package under OBJECT and a true flag under BOOLEAN.
                bundle.putParcelable("OBJECT", pkg);
                bundle.putBoolean("BOOLEAN", true);
                fragment.setArguments(bundle);
                return fragment;
            }
            default: {
                RemoteFetcher fetcher = (RemoteFetcher) obj1;
                Encoding encoding = fetcher.encoding;
                ThreadGuard.check();
                // Resolve and create run under the fetcher's monitor. ThreadGuard.check is called
                // once before the lock is taken and once inside it.
                synchronized (fetcher) {
                    encoding.getClass();
                    ThreadGuard.check();
                    ConfigSettings settings = fetcher.settings;
                    FetchResult result = fetcher.resolve(new FetchRequest(settings.endpoint, settings.params, encoding));
                    ResultHolder holder = new ResultHolder(result);
                    // settings is read again after resolve instead of reusing the earlier
                    // reference.
                    ConfigSettings currentSettings = fetcher.settings;
                    boolean z = true;
                    // The share flag is true only when sharing is enabled and the policy is not
                    // NEVER. Example: sharing enabled with NEVER still passes false.
                    if (!fetcher.sharingEnabled || fetcher.sharePolicy == SharePolicy.NEVER) {
                        z = false;
                    }
                    return currentSettings.create(holder, z, fetcher.listener);
                }
            }
        }
    }
}
