/*
 * Sets up the proxy choices for connecting to an address. The constructor picks the proxy list
 * once. hasNext reports whether a proxy remains at proxyIndex or a deferred route is queued.
 * RouteBucket pairs a route list with a cursor index.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.internal.Util;

public final class ProxySelection {
    public final Address address;
    public final Call call;
    /**
     * Routes put aside for later; hasNext stays true while this has entries, even after every
     * proxy is used.
     */
    public final ArrayList deferredRoutes = new ArrayList();
    public final Request request;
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

    public ProxySelection(Address address, Call call, Request request, boolean preferProxy) {
        this.address = address;
        this.call = call;
        this.request = request;
        this.preferProxy = preferProxy;
        // Both lists start empty so they are never null; socketAddresses stays empty in this
        // class.
        List emptyList = kotlin.collections.CollectionsKt.emptyList();
        this.proxies = emptyList;
        this.socketAddresses = emptyList;
        HttpUrl url = address.url();
        URI uri = url.uri();
        List list;
        // A URI without a host gets a direct connection without consulting the ProxySelector.
        if (uri.getHost() == null) {
            list = Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
        } else {
            List<Proxy> select = address.proxySelector().select(uri);
            // A null or empty answer from the selector also falls back to a direct connection.
            if (select != null && !select.isEmpty()) {
                list = Util.toImmutableList(select);
            } else {
                // No proxy offered by the selector: connect directly.
                list = Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
            }
        }
        this.proxies = list;
        this.proxyIndex = 0;
    }

    /**
     * Example: with one proxy and proxyIndex 1, this returns true only while deferredRoutes has
     * entries.
     */
    public final boolean hasNext() {
        return this.proxyIndex < this.proxies.size() || !this.deferredRoutes.isEmpty();
    }
}
