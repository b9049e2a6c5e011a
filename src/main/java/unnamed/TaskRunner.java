/*
 * A Runnable whose work is chosen by the kind given at construction, with target cast to the type
 * that kind needs. Kinds 0 to 2 show a loading or empty layout on a fragment or dialog and keep
 * the screen on; the first two also wire throttled retry clicks. Kind 3 runs a job for a Context
 * on a newly built single-thread executor. Any other kind delivers a marked cache entry's values
 * to its delegate.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.button.MaterialButton;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseFragment2 target2 = (BaseFragment2) target;
                target2.showLoadingState(target2.loadingLayout);
                MaterialButton retryButton = target2.retryButton;
                if (retryButton != null) {
                    // Retry clicks are throttled against the fragment's lifecycle owner and sent
                    // to ClickHandler kind 0. A null button means no retry wiring is done.
                    LiveDataFactory.throttleClicks(retryButton, target2.getLifecycleOwner(), new ClickHandler(0, target2));
                }
                target2.setKeepScreenOn(true);
                return;
            }
            case 1: {
                BaseDialogFragment target3 = (BaseDialogFragment) target;
                target3.showLoadingState(target3.loadingLayout);
                MaterialButton retryButton2 = target3.retryButton;
                if (retryButton2 != null) {
                    // Same wiring as kind 0, but clicks go to CallbackDispatcher4 kind 1, which
                    // resubscribes the dialog's dismiss events.
                    LiveDataFactory.throttleClicks(retryButton2, target3.getLifecycleOwner(), new CallbackDispatcher4(1, target3));
                }
                target3.setKeepScreenOn(true);
                return;
            }
            case 2: {
                BaseFragment target4 = (BaseFragment) target;
                target4.showLoadingState(target4.emptyLayout);
                target4.setKeepScreenOn(true);
                return;
            }
            case 3: {
                Context target5 = (Context) this.target;
                // Core size 0, a maximum of 1 and an unbounded queue run tasks one at a time on a
                // single thread that is not kept once idle, because keep-alive is zero. A new
                // executor is built on each run.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ContextRunnable(2, target5));
                return;
            }
            default: {
                ExpiringCache.Entry entry = (ExpiringCache.Entry) target;
                entry.pending.set(null);
                Map handledValues = null;
                synchronized (entry) {
                    // Only a marked entry is delivered, and the mark is cleared under the entry's
                    // lock so that the same values are not sent twice.
                    if (entry.state.isMarked()) {
                        CacheValue cacheValue = (CacheValue) entry.state.getReference();
                        synchronized (cacheValue) {
                            CacheValue value = cacheValue;
                            // The values are copied while the value's lock is held and are wrapped
                            // read-only, so the delegate gets a snapshot that later writes cannot
                            // change.
                            handledValues = Collections.unmodifiableMap(new HashMap<>(value.values));
                        }
                        AtomicMarkableReference<CacheValue> atomicMarkableReference = entry.state;
                        atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
                    }
                }
                if (handledValues != null) {
                    ExpiringCache expiringCache = entry.owner;
                    // Delivery happens outside the entry's lock and passes the cache name, the
                    // snapshot and the entry key.
                    expiringCache.delegate.deliver(expiringCache.name, handledValues, entry.key);
                }
                return;
            }
        }
    }
}
