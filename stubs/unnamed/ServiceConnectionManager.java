package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Play Core's internal connection manager to a Play Store service (Play Core and the
 * Play Store are not here): it keeps the tasks waiting for the service and the calls that wait
 * for a connection. No Play Store service binds here, so the calls stay queued.
 */
public final class ServiceConnectionManager {
    public final Object lock = new Object();
    public final Set<TaskCompletionSource> pendingTasks = new HashSet<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final List<ServiceCallback> pendingCalls = new ArrayList<>();
    public final TaggedLogger logger;

    public ServiceConnectionManager(TaggedLogger logger) {
        this.logger = logger;
    }

    public static void startConnection(ServiceConnectionManager manager, ServiceCallback callback) {
        manager.logger.info("Initiate binding to the service.");
        manager.pendingCalls.add(callback);
    }
}
