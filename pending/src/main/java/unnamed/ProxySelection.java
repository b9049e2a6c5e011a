package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the proxy list for one address and a position in it. hasNext stays true while proxies
 * remain or deferred routes are queued.
 */
public final class ProxySelection {
    public final TargetAddress address;
    public final CallHandle call;
    public final ArrayList deferredRoutes = new ArrayList();
    public final CallRequest request;
    public final boolean preferProxy;
    public List<? extends Proxy> proxies;
    public int proxyIndex;
    public List<? extends InetSocketAddress> socketAddresses;

    public static final class RouteBucket {
        public int index;
        public final ArrayList routes;

        public RouteBucket(ArrayList arrayList) {
            this.routes = arrayList;
        }
    }

    public ProxySelection(TargetAddress address, CallHandle call, CallRequest request, boolean preferProxy) {
        this.address = address;
        this.call = call;
        this.request = request;
        this.preferProxy = preferProxy;
        // Placeholder values until the proxy list is resolved below.
        List emptyList = EmptyItems.INSTANCE;
        this.proxies = emptyList;
        this.socketAddresses = emptyList;
        UrlSpec url = address.url;
        URI uri = url.toUri();
        List list;
        // ProxySelector rejects a URI without a host, so such URLs connect directly.
        if (uri.getHost() == null) {
            list = ReadOnlyLists.of(new Proxy[]{Proxy.NO_PROXY});
        } else {
            List<Proxy> select = address.proxySelector.select(uri);
            if (select != null && !select.isEmpty()) {
                list = ReadOnlyLists.copyOf(select);
            } else {
                // No proxy offered by the selector: connect directly.
                list = ReadOnlyLists.of(new Proxy[]{Proxy.NO_PROXY});
            }
        }
        // The list always holds at least one entry, NO_PROXY if nothing else, so hasNext starts
        // true.
        this.proxies = list;
        this.proxyIndex = 0;
    }

    public final boolean hasNext() {
        return this.proxyIndex < this.proxies.size() || !this.deferredRoutes.isEmpty();
    }
}
